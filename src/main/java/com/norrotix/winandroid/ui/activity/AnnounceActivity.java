/*
 * Latest-results screen with two lists: blocks still waiting to open and blocks already opened.
 * initData sets up both RecyclerViews and adapters over the activity's own lists, obtains
 * WinnerModel, then calls getData. getData subscribes to the model's latest request and fills both
 * lists in one success callback. Tapping an opened block opens WinnerActivity.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.StarHomeCoutBean;
import com.norrotix.winandroid.bean.latestBean;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RxSimpleObserver;
import com.norrotix.winandroid.ui.adapter.HomePizzaStarAdapter;
import com.norrotix.winandroid.ui.adapter.TransactionAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnnounceActivity extends BaseActivity {
    @BindView(R.id.to_announced_list)
    RecyclerView mToAnnouncedList;
    @BindView(R.id.transaction_list)
    RecyclerView mTransactionList;
    /**
     * Backs TransactionAdapter; getData appends to it and then notifies that adapter.
     */
    private List<StarHomeCoutBean.OpenedBlocksBean> mOpenedBlocks = new ArrayList<>();
    private TransactionAdapter mTransactionAdapter;
    private HomePizzaStarAdapter mHomePizzaStarAdapter;
    /**
     * Backs HomePizzaStarAdapter; after each load it holds only entries whose wait time is not
     * zero.
     */
    List<StarHomeCoutBean.WaitBlocksBean> mList = new ArrayList<>();
    private WinnerModel mModel;

    @Override
    public int setLayoutId() {
        return R.layout.activity_announce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("最新揭晓");
        // mTitleRightText comes from BaseActivity; here the right-hand title text is styled black
        // and bold.
        mTitleRightText.setTextColor(Color.BLACK);
        mTitleRightText.getPaint().setFakeBoldText(true);
    }


    @Override
    public void initData() {
        // One decoration instance with the parting_line drawable divides both lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.parting_line));
        mToAnnouncedList.setLayoutManager(new LinearLayoutManager(this));
        mToAnnouncedList.addItemDecoration(dividerItemDecoration);
        mHomePizzaStarAdapter = new HomePizzaStarAdapter(mList);
        mToAnnouncedList.setAdapter(mHomePizzaStarAdapter);

        mTransactionList.setLayoutManager(new LinearLayoutManager(this));
        mTransactionList.addItemDecoration(dividerItemDecoration);
        mTransactionAdapter = new TransactionAdapter(mOpenedBlocks);
        mTransactionList.setAdapter(mTransactionAdapter);
        // The listener ignores position and item, so every row opens the same WinnerActivity with
        // no extras.
        mTransactionAdapter.setItemClickListener((view, position, item) -> {
            startActivity(new Intent(this,WinnerActivity.class));
        });
        // Must be assigned before getData, which calls mModel.getLatest().
        mModel = ViewModelProviders.of(this).get(WinnerModel.class);
        getData();
    }

    @Override
    public void getData() {
        loadNet(mModel.getLatest())
                .subscribe(new RxSimpleObserver<BaseData<latestBean>>() {
                    @Override
                    public void onSucceed(BaseData<latestBean> data) {
                        // Results are appended rather than replacing earlier ones, so a repeated
                        // getData adds to what is already listed.
                        mList.addAll(data.getData().getWaitBlocks());
                        // blocks that are no longer waiting are not shown
                        Iterator<StarHomeCoutBean.WaitBlocksBean> iterator = mList.iterator();
                        while (iterator.hasNext()) {
                            // Removal goes through the iterator because calling mList.remove
                            // inside this loop would throw ConcurrentModificationException. For
                            // example, wait seconds 30, 0, 12 leave 30 and 12.
                            if (iterator.next().getWaitSeconds() == 0)
                                iterator.remove();
                        }
                        mHomePizzaStarAdapter.notifyDataSetChanged();
                        // Opened blocks are appended without any filtering.
                        mOpenedBlocks.addAll(data.getData().getOpenedBlocks());
                        mTransactionAdapter.notifyDataSetChanged();
                    }
                });
    }
}
