/*
 * Shows the winner of one mined block, whose id comes in the "MineBlockId" extra. WinnerModel
 * fetches the block detail, and onSucceed fills the avatar, nick name, time, BTC hash, block
 * height, member count and participant list. The response is kept in mData so that, once it has
 * arrived, the two clickable views can open HashActivity with the hash and LuckyCodeActivity with
 * the block id.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.BlockDetailBean;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RxSimpleObserver;
import com.norrotix.winandroid.ui.adapter.ParticipationAdapter;

import java.util.ArrayList;
import java.util.List;

public class WinnerActivity extends BaseActivity {

    @BindView(R.id.Avatar)
    ImageView mAvatar;
    @BindView(R.id.NickName)
    TextView mNickName;
    @BindView(R.id.Time)
    TextView mTime;
    @BindView(R.id.BtcHash)
    TextView mBtcHash;
    @BindView(R.id.lock_hash)
    TextView mLockHash;
    @BindView(R.id.BtcBlockNo)
    TextView mBtcBlockNo;
    @BindView(R.id.MembersCount)
    TextView mMembersCount;
    @BindView(R.id.winner_number)
    TextView mWinnerNumber;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    private WinnerModel mModel;

    /**
     * Null until the request succeeds; the click handler checks it before reading from it.
     */
    private BaseData<BlockDetailBean> mData;

    private ParticipationAdapter mAdapter;

    /**
     * The adapter holds this same list, so onSucceed fills it in place and then notifies the
     * adapter.
     */
    private List<BlockDetailBean.MembersBean> mMembers = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("挖中者");
        // getData uses mModel, so it must be set before initData calls getData.
        mModel = ViewModelProviders.of(this).get(WinnerModel.class);

    }

    @Override
    public void initData() {

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.parting_line));
        mRecycleView.addItemDecoration(dividerItemDecoration);


        // The list gets its empty adapter before getData runs, so the response always has an
        // adapter to notify.
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ParticipationAdapter(mMembers);
        mRecycleView.setAdapter(mAdapter);
        // Nested scrolling is off, so the list passes no nested scroll events to an enclosing
        // scrolling parent.
        mRecycleView.setNestedScrollingEnabled(false);
        getData();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_winner;
    }

    @Override
    public void getData() {
        loadNet(mModel.getData(getIntent().getStringExtra("MineBlockId"))).subscribe(new RxSimpleObserver<BaseData<BlockDetailBean>>() {
            @Override
            public void onSucceed(BaseData<BlockDetailBean> data) {
                WinnerActivity.this.mData = data;
                // If the avatar fails to load, ic_head is shown instead.
                Glide.with(mContext).load(data.getData().getAvatar()).apply(new RequestOptions().circleCrop().error(R.mipmap.ic_head)).into(mAvatar);
                mNickName.setText(data.getData().getNickName());
                mTime.setText("挖矿时间：" + data.getData().getTime());
                mBtcHash.setText(data.getData().getBtcHash());
                mBtcBlockNo.setText("区块高度：" + data.getData().getBtcBlockNo());
                mMembersCount.setText("本次参与人次：" + data.getData().getMembersCount());
                mMembers.addAll(data.getData().getMembers());
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick({R.id.lock_hash, R.id.winner_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lock_hash:
                // Before data arrives, the hash screen opens with an empty hash rather than
                // reading from a null mData.
                startActivity(new Intent(this, HashActivity.class).putExtra("hash", mData == null ? "" : mData.getData().getBtcHash()));
                break;
            case R.id.winner_number:
                // Without data there is no block id, so the lucky-code screen is not opened.
                if (mData == null) {
                    return;
                }
                startActivity(new Intent(this, LuckyCodeActivity.class).putExtra("MineBlockId", mData == null ? "" : mData.getData().getMineBlockId()));
                break;
            default:
                break;
        }
    }
}
