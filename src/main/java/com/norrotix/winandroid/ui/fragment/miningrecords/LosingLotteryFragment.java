/*
 * Pages through failed blocks ten at a time in a pull-to-refresh list. initData attaches an
 * adapter over mList and starts an automatic refresh. onRefresh and onLoadMore set isRefresh and
 * call getData, which works out the page from the rows already held, fetches it through
 * LosingLotteryViewModel and appends the result. mList is the one list used by both the adapter
 * and the paging arithmetic, so it is only cleared or appended to.
 */
package com.norrotix.winandroid.ui.fragment.miningrecords;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.FailBlockBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.base.BaseFragment;
import com.norrotix.winandroid.library.net.RxSimpleObserver;
import com.norrotix.winandroid.ui.adapter.LosingLotteryAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LosingLotteryFragment extends BaseFragment implements OnRefreshLoadMoreListener {


    /**
     * Obtained in onActivityCreated; getData reads it, so a load must not start before that
     * callback has run.
     */
    private LosingLotteryViewModel mViewModel;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    private ArrayList<FailBlockBean.BlocksBean> mList = new ArrayList<>();
    private LosingLotteryAdapter mAdapter;
    /**
     * Set by onRefresh and cleared by onLoadMore just before each getData call; getData reads it
     * to decide whether to start again from the first page.
     */
    boolean isRefresh;

    public static LosingLotteryFragment newInstance() {
        return new LosingLotteryFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(LosingLotteryViewModel.class);
    }

    @Override
    public void initView(Bundle saveInstanceState) {

    }

    @Override
    public void initData() {
        // mRecycleView and mRefreshLayout are bound in onCreateView, so this setup needs that
        // binding to have run first.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.parting_line));
        mRecycleView.addItemDecoration(decoration);
        mAdapter = new LosingLotteryAdapter(mList);
        mRecycleView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The first page arrives through the refresh listener set just above, as a refresh with
        // isRefresh true.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void getData() {
        // A refresh empties the list first, so the page index worked out below drops to zero.
        if (isRefresh) {
            // onDestroyView only clears mList, so this guard does not stop a refresh.
            if (mList == null) {
                return;
            }
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        // Pages hold ten rows, so the next zero-based page is the row count divided by ten; for
        // example 20 rows give index 2, which the view model sends as page 3.
        int pageIndex = mList.size() / 10;
        loadNet(mViewModel.getFailBlocks(pageIndex), disposable -> {
        }, () -> {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }).subscribe(new RxSimpleObserver<BaseData<FailBlockBean>>() {
            @Override
            public void onSucceed(BaseData<FailBlockBean> response) {
                List<FailBlockBean.BlocksBean> blocks = response.getData().getBlocks();
                if (blocks != null) {
                    mList.addAll(blocks);
                }
                // A page shorter than ten rows, or no list at all, is taken as the last one, so
                // load-more stays off until the next refresh.
                if (blocks == null || blocks.size() < 10) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.losing_lottery_fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        /*** 绑定视图 */
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is cleared but kept, so the rebuilt view's adapter and refresh use it again.
        if (mList != null) {
            mList.clear();
        }
        unbinder.unbind();
    }
}
