/*
 * Reads the block id from the intent, asks WinnerModel for that block's bet details, and shows
 * them as two labeled texts and two RecyclerViews. The lists are created with the activity and
 * handed to their adapters, so loading just appends to them and notifies. initView must set mModel
 * before initData, which configures the lists and then calls getData().
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.BlockBetDetailBean;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RxSimpleObserver;
import com.norrotix.winandroid.ui.adapter.MembersAdapter;
import com.norrotix.winandroid.ui.adapter.WinnersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A block's lucky codes, loaded by the "MineBlockId" extra: the lucky number, the winning bets and
 * every member's bets.
 */
public class LuckyCodeActivity extends BaseActivity {

    @BindView(R.id.LuckyNumber)
    TextView mLuckyNumber;
    @BindView(R.id.BtcBlockNo)
    TextView mBtcBlockNo;
    @BindView(R.id.winners)
    RecyclerView mWinners;
    @BindView(R.id.members)
    RecyclerView mMembers;
    private WinnerModel mModel;

    private WinnersAdapter mWinnersAdapter;
    private MembersAdapter mMembersAdapter;
    /**
     * Passed to WinnersAdapter in initData and filled in getData.
     */
    private List<BlockBetDetailBean.WinnersBean> mWinnerList = new ArrayList<>();
    private List<BlockBetDetailBean.MembersBean> mMemberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("幸运号码");
        mModel = ViewModelProviders.of(this).get(WinnerModel.class);
    }

    @Override
    public void initData() {
        // A RecyclerView needs a layout manager to place items, and both lists use a vertical
        // LinearLayoutManager.
        mWinners.setLayoutManager(new LinearLayoutManager(this));
        mWinnersAdapter = new WinnersAdapter(mWinnerList);
        mWinners.setAdapter(mWinnersAdapter);
        mMembers.setLayoutManager(new LinearLayoutManager(this));
        mMembersAdapter = new MembersAdapter(mMemberList);
        mMembers.setAdapter(mMembersAdapter);
        // Loading starts only after both adapters exist, since onSucceed notifies them.
        getData();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_lucky_code;
    }

    @Override
    public void getData() {
        // A missing extra yields null, which is passed on to getLuckyCode unchanged.
        loadNet(mModel.getLuckyCode(getIntent().getStringExtra("MineBlockId"))).subscribe(new RxSimpleObserver<BaseData<BlockBetDetailBean>>() {
            @Override
            public void onSucceed(BaseData<BlockBetDetailBean> data) {
                mLuckyNumber.setText("幸运号码：" + data.getData().getLuckyNumber());
                mBtcBlockNo.setText("区块高度：" + data.getData().getBtcBlockNo());
                // Entries are appended rather than replacing what is there. Nothing clears the
                // lists first, so a second getData() would add the same items again.
                mWinnerList.addAll(data.getData().getWinners());
                mWinnersAdapter.notifyDataSetChanged();
                mMemberList.addAll(data.getData().getMembers());
                mMembersAdapter.notifyDataSetChanged();
            }
        });
    }
}
