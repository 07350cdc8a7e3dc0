/*
 * Shows a paged list of account records with pull-to-refresh and load-more, and asks
 * RechargeRecordModel for ten records per page. Both gestures set isRefresh and call getData. A
 * refresh first empties mList, so the next page index is worked out from the current list size.
 * Each response appends its records to mList, which the adapter holds directly, and closes the
 * refresh or load-more state. A short or empty page turns off further loading.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.RechargeBean;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.ui.adapter.RechargeRecordAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * title         : RechargeRecordActivity 充提兑换记录页面
 */
public class RechargeRecordActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Obtained through ViewModelProviders, so the same model is reused across configuration
     * changes of this activity.
     */
    private RechargeRecordModel mModel;

    @Override
    public int setLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("充提兑换记录");
        mModel = ViewModelProviders.of(this).get(RechargeRecordModel.class);

    }

    private RechargeRecordAdapter mAdapter;
    /**
     * Shared with mAdapter by reference: the adapter is built on this list, so records are added
     * here and then notifyDataSetChanged is called, rather than passing a new list.
     */
    List<RechargeBean.AccountsBean> mList=new ArrayList<>();

    @Override
    public void initData() {
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.parting_line));
        mRecycleView.addItemDecoration(dividerItemDecoration);//添加分割线
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));//初始化 RecyclerView，写法和 ListView 一样
        mAdapter = new RechargeRecordAdapter(mList);
        mRecycleView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts the first load through onRefresh, so the list is filled without a user gesture.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getData() {
        // On refresh the list is cleared before the page index is computed below, so a refresh
        // always asks for the first page.
        if (isRefresh)
        {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // The page index is the number of full pages already held, for example 20 records give
        // 20/10 = 2, which the model sends as PageIndex 3.
        mModel.getList(mList.size()/10).observe(this, new SimpleObserver<BaseData<RechargeBean>>() {
            @Override
            public void onChanged(@Nullable BaseData<RechargeBean> data) {
                super.onChanged(data);
                // Called for every response, success or failure, so the refresh spinner never
                // stays open.
                mRefreshLayout.finishRefresh();
                    List<RechargeBean.AccountsBean> accounts = data.getData() == null ? null : data.getData().getAccounts();
                    // Fewer than ten records, or none, means the server has no further page, for
                    // example a reply of 7 records. Load-more is then closed with no more data.
                    if (accounts==null||accounts.size()<10){
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }else {
                        mRefreshLayout.finishLoadMore();
                    }
            }
            @Override
            protected void onSucceed(BaseData<RechargeBean> data) {
                List<RechargeBean.AccountsBean> accounts = data.getData().getAccounts();
                if (accounts != null) {
                    mList.addAll(accounts);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Keeps the current list, so the next page is appended after the records already shown.
        isRefresh = false;
        getData();
    }
    //下拉刷新
     boolean isRefresh;
    /**
     * Refresh path: isRefresh = true makes getData clear the list first.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        getData();
    }
}
