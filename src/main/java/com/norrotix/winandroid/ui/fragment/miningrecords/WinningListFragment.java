/*
 * Shows the user's winning blocks in two lists: unpicked wins in mRecycleView and picked ones in
 * mRecycleView1. getData fetches pages through WinningListViewModel and sorts each row into one
 * list by its picked flag. The page index comes from the combined row count. Picking an unpicked
 * row sends a pick request and, on success, reloads from page one. After each page the unpicked
 * count goes to the host activity when it implements OnDotCountLisenter.
 */
package com.norrotix.winandroid.ui.fragment.miningrecords;

import android.app.Activity;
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
import com.norrotix.winandroid.bean.AwardBlocksBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.base.BaseFragment;
import com.norrotix.winandroid.library.net.RxSimpleObserver;
import com.norrotix.winandroid.ui.adapter.WinningListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 中奖列表
 */
public class WinningListFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.recycleView1)
    RecyclerView mRecycleView1;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    private WinningListViewModel mViewModel;
    /**
     * Holds unpicked wins. They alone drive the count reported to the host activity.
     */
    private List mList = new ArrayList<>();
    /**
     * Holds picked wins; its rows still count toward the page index.
     */
    private List mPickedList = new ArrayList<>();
    private WinningListAdapter mAdapter;
    boolean isRefresh;
    private WinningListAdapter mPickedAdapter;
    /**
     * Kept as a field and given only to mAdapter, so only unpicked rows can start a pick.
     */
    private WinningListAdapter.getLisenter mGetLisenter;
    /**
     * Stays null unless the host activity implements OnDotCountLisenter, in which case unpicked
     * counts are simply not reported.
     */
    private OnDotCountLisenter mCountLisenter;


    public static WinningListFragment newInstance() {
        return new WinningListFragment();
    }


    @Override
    public void initView(Bundle saveInstanceState) {
        // getData and the pick handler both call this view model.
        mViewModel = ViewModelProviders.of(this).get(WinningListViewModel.class);
    }

    @Override
    public void initData() {
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView1.setNestedScrollingEnabled(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView1.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.parting_line));
        // One decoration object draws the divider in both lists.
        mRecycleView.addItemDecoration(decoration);
        mRecycleView1.addItemDecoration(decoration);
        mAdapter = new WinningListAdapter(mList);
        mPickedAdapter = new WinningListAdapter(mPickedList);
        mRecycleView1.setAdapter(mPickedAdapter);
        mRecycleView.setAdapter(mAdapter);
        // A pick sends the row's account id. On success the loading layout is shown and the list
        // reloads from page one, and the loadNet action in getData hides that layout again.
        mGetLisenter = (bean, position) -> {
            loadNet(mViewModel.PickAward(bean.getAccountId())).subscribe(new RxSimpleObserver<BaseData<AwardBlocksBean>>() {
                @Override
                public void onSucceed(BaseData<AwardBlocksBean> response) {
                    setLayoutLoad(View.VISIBLE);
                    isRefresh = true;
                    getData();
                }
            });
        };
        mAdapter.setGetLisenter(mGetLisenter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof OnDotCountLisenter){
            mCountLisenter = (OnDotCountLisenter) activity;
        }
    }

    @Override
    public void getData() {
        if (isRefresh) {
            if (mList == null) {
                return;
            }
            mList.clear();
            // Both lists are emptied on refresh, so the combined count below restarts at zero.
            mPickedList.clear();
        }
        // Rows in both lists count here, at ten per page. For example, 10 rows give index 1, which
        // is sent as page 2.
        int pageIndex = (mList.size() + mPickedList.size()) / 10;
        // The action given as loadNet's third argument ends refresh and load-more and hides the
        // loading layout that a pick shows.
        loadNet(mViewModel.awardBlocks(pageIndex), disposable -> {
        }, () -> {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            setLayoutLoad(View.GONE);
        }).subscribe(new RxSimpleObserver<BaseData<AwardBlocksBean>>() {
            @Override
            public void onSucceed(BaseData<AwardBlocksBean> response) {
                List<AwardBlocksBean.BlocksBean> blocks = response.getData().getBlocks();
                if (blocks != null) {
                    for (AwardBlocksBean.BlocksBean blocksBean : blocks) {
                        // Each row goes into exactly one list, chosen by its picked flag.
                        if (!blocksBean.isHasPicked()) {
                            mList.add(blocksBean);
                        } else {
                            mPickedList.add(blocksBean);
                        }
                    }
                }
                // The reported count covers all unpicked rows loaded so far, not only this page's;
                // for example, pages with 4 and then 2 unpicked rows report 4 and then 6.
                if (mCountLisenter != null) mCountLisenter.onDotCountlisneter(mList.size());
                // A page under ten rows, or none at all, ends load-more until the next refresh.
                if (blocks == null || blocks.size() < 10) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                mAdapter.notifyDataSetChanged();
                mPickedAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public int setLayoutId() {
        return R.layout.winning_list_fragment;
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
        // The lists are only emptied, since a recreated view wraps these same lists again.
        mList.clear();
        mPickedList.clear();
        unbinder.unbind();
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

    /**
     * Implemented by a host activity that wants the number of unpicked wins after each loaded
     * page.
     */
    public interface OnDotCountLisenter{
        void onDotCountlisneter(int count);
    }
}
