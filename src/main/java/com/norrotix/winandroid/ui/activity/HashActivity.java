/*
 * Shows a paged list of BTC block entries fetched by WinnerModel.getHashList, with pull-to-refresh
 * and load-more from SmartRefreshLayout. Both gestures call getData, and the isRefresh flag they
 * set first decides whether mList is cleared before the page number is derived from its size.
 * mList is given to HashAdapter together with the hash from the intent, later appended to, and
 * followed by notifyDataSetChanged.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.BtcBean;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RxSimpleObserver;
import com.norrotix.winandroid.ui.adapter.HashAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HashActivity extends BaseActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.recycleView)
    RecyclerView      mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set by onRefresh and onLoadMore just before getData, so getData knows whether to start from
     * an empty list.
     */
    boolean isRefresh;
    private HashAdapter mAdapter;
    /**
     * Holds every loaded block; its size drives the page number of the next request.
     */
    private ArrayList<Object> mList = new ArrayList<>();
    private WinnerModel mWinnerModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("BTC哈希值");
        mWinnerModel = ViewModelProviders.of(this).get(WinnerModel.class);
    }


    @Override
    public void initData() {
        // getStringExtra yields null when the intent carries no "hash" extra, and the adapter then
        // receives null.
        String hash = getIntent().getStringExtra("hash");
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration
                .VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.parting_line));
        mRecycleView.addItemDecoration(dividerItemDecoration);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HashAdapter(mList, hash);
        mRecycleView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // autoRefresh triggers onRefresh, so the first page loads through the same path as a
        // pull-to-refresh.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_hash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void getData() {
        if (isRefresh) {
            mList.clear();
        }
        // Pages hold 10 items: an empty list asks for page 0, and 20 loaded items ask for page 2.
        int page = mList.size() / 10;
        loadNet(mWinnerModel.getHashList(page), v -> {
        }, () -> {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }).subscribe(new RxSimpleObserver<BaseData<BtcBean>>() {
            @Override
            public void onSucceed(BaseData<BtcBean> baseData) {
                BtcBean data = baseData.getData();
                List<BtcBean.BlocksBean> blocks = data.getBlocks();
                if (blocks != null) {
                    // 填充数据
                    mList.addAll(blocks);
                }
                // A missing block list or fewer than 10 blocks means the last page was reached, so
                // further load-more is turned off.
                if (blocks == null || blocks.size() < 10) {
                    // 没有更多的数据
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh clears the list in getData, so the request asks for page 0.
        isRefresh = true;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more keeps the list, so the next page is derived from the items loaded so far.
        isRefresh = false;
        getData();
    }
}
