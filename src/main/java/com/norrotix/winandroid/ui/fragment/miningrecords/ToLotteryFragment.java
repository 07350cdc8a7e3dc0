/*
 * Shows pending blocks ten per page and reloads them when a row's countdown calls back. Refresh,
 * load-more and that countdown callback all lead to getData. getData stops the adapter's timers,
 * fetches a page through the LiveData that ToLotteryViewModel returns and, on success, appends the
 * rows and drops any whose wait is zero. mLoaded, not mList's size, picks the next page, because
 * the dropped rows were still part of what the server sent. isRe spaces out countdown-triggered
 * reloads by at least eight seconds.
 */
package com.norrotix.winandroid.ui.fragment.miningrecords;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.norrotix.winandroid.bean.WaitBlockBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.base.BaseFragment;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.ui.adapter.HomePizzaStarAdapter;
import com.norrotix.winandroid.ui.adapter.ToLotteryAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists blocks still waiting for their draw. Each row's countdown timer is held in the adapter's
 * mTimers.
 */
public class ToLotteryFragment extends BaseFragment implements OnRefreshLoadMoreListener {


    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Minimum gap in milliseconds between two countdown-triggered reloads that isRe lets through.
     */
    private final int RUN_TIME = 8000;
    /**
     * Time of the last isRe call; it starts at 0, so the first call finds a gap far above RUN_TIME
     * and passes.
     */
    private long lastClickTime;

    public static ToLotteryFragment newInstance() {
        return new ToLotteryFragment();
    }

    private ToLotteryViewModel mViewModel;
    Unbinder unbinder;
    List<WaitBlockBean.BlocksBean> mList = new ArrayList<>();
    /**
     * Rows the server has sent since the last refresh, zero-wait ones included; pages count them.
     */
    private int mLoaded;
    private ToLotteryAdapter mAdapter;
    boolean isRefresh;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(ToLotteryViewModel.class);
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
    public void initView(Bundle saveInstanceState) {

    }

    /**
     * Reports whether the previous call came less than RUN_TIME ago, and records this call either
     * way. For example, calls at 0 s, 5 s and 12 s give false, true, true: the 5 s call moved the
     * mark even though it was rejected.
     */
    public boolean isRe() {
        long now = System.currentTimeMillis();
        long elapsed = now - lastClickTime;
        boolean rapid = elapsed < RUN_TIME;
        lastClickTime = now;
        return rapid;
    }

    @Override
    public void initData() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.parting_line));
        mRecycleView.addItemDecoration(decoration);
        mAdapter = new ToLotteryAdapter(mList);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // The first load comes from this automatic refresh through onRefresh.
        mRefreshLayout.autoRefresh();
        mRecycleView.setAdapter(mAdapter);
        // A row's countdown reports back here, and the list is then reloaded from page one unless
        // another countdown did so within RUN_TIME.
        mAdapter.setOnCountDownLisenter(new HomePizzaStarAdapter.CountDownLisenter() {
            @Override
            public void onCountDownLisenter() {
                if (isRe()) {//如果多点
                    return;
                }
                isRefresh = true;
                getData();
            }
        });
    }

    @Override
    public synchronized void getData() {
        if (isRefresh) {
            if (mList == null) {
                return;
            }
            mList.clear();
            // mLoaded restarts along with the list, so the refresh asks for page one.
            mLoaded = 0;
            mAdapter.notifyDataSetChanged();
        }
        // The adapter's timers are stopped and dropped before every load, refresh or not, so no
        // old countdown keeps running while the rows change.
        for (CountDownTimer countDownTimer : mAdapter.mTimers) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        mAdapter.mTimers.clear();
        // Example: a page of 10 in which 3 rows have zero wait leaves 7 rows shown but mLoaded at
        // 10, giving index 1, sent as page 2; counting mList instead would ask for page 1 again.
        int pageIndex = mLoaded / 10;
        LiveData<BaseData<WaitBlockBean>> liveData = mViewModel.getList(pageIndex);
        // Each call observes the fresh LiveData that the view model returns, tied to this
        // fragment's lifecycle.
        liveData.observe(this, new SimpleObserver<BaseData<WaitBlockBean>>() {

            @Override
            public void onChanged(@Nullable BaseData<WaitBlockBean> response) {
                super.onChanged(response);
                // Runs before any check, so even a null reply ends the refresh indicator.
                mRefreshLayout.finishRefresh();
                if (response == null || response.getData() == null) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                List<WaitBlockBean.BlocksBean> blocks = response.getData().getBlocks();
                // Only a full page of ten leaves load-more enabled; a short, empty or missing list
                // ends paging.
                if (blocks != null && blocks.size() >= 10) {
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            protected void onSucceed(BaseData<WaitBlockBean> response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                List<WaitBlockBean.BlocksBean> blocks = response.getData().getBlocks();
                if (blocks == null) {
                    return;
                }
                mList.addAll(blocks);
                // Counted before the zero-wait filter, so mLoaded matches the server's paging.
                mLoaded += blocks.size();
                // The filter walks the whole list, not only the new rows; an Iterator is used
                // because removing from a List inside a for-each loop throws
                // ConcurrentModificationException.
                Iterator<WaitBlockBean.BlocksBean> iterator = mList.iterator();
                while (iterator.hasNext()) {
                    WaitBlockBean.BlocksBean blocksBean = iterator.next();
                    if (blocksBean.getWaitSeconds() == 0) {
                        iterator.remove();
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.to_lottery_fragment;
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
        // The timers are cancelled here too, because a CountDownTimer keeps running until it is
        // cancelled, even after the view is gone.
        if (mAdapter.mTimers != null) {
            for (CountDownTimer countDownTimer : mAdapter.mTimers) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
            mAdapter.mTimers.clear();
            mAdapter.mTimers = null;
            mAdapter = null;
        }
        unbinder.unbind();
    }


}
