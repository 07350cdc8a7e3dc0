/*
 * Lists the user's followers, fetched from the server ten at a time, inside a SmartRefreshLayout.
 * Pull-to-refresh and load-more each set isRefresh and call getData. getData derives the page from
 * how many rows are already held and appends the results to mList, the list the adapter shows.
 * onChanged closes the layout's refresh and load-more states, and an empty list after appending
 * shows an invite page.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.MinerBean;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.ui.adapter.MinerAdapter;
import com.norrotix.winandroid.util.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

// 我的矿工
public class MinerActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The refresh callbacks set this just before calling getData. When true, getData clears mList
     * first, so the page restarts at zero.
     */
    boolean isRefresh;
    private MinerModel mModel;
    private List<MinerBean.FollowersBean> mList;
    private MinerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_miner;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setToolbarTitle("我的矿工");


        mModel = ViewModelProviders.of(this).get(MinerModel.class);

    }

    @Override
    public void initData() {

        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mRefreshLayout.autoRefresh();

        mList = new ArrayList<>();


        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.parting_line));//设置自己的分割线
        mRecycleView.addItemDecoration(dividerItemDecoration);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MinerAdapter(mList);
        mRecycleView.setAdapter(mAdapter);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        getData();
    }

    @Override
    public void getData() {
        if (isRefresh) {
            mList.clear();
        }


        // The page comes from the rows already held, at ten per page. For example, 25 rows give
        // page 2, and after a refresh clears the list the page is 0.
        int page = mList.size() / 10;
        mModel.getMinerList(page).observe(this, new SimpleObserver<BaseData<MinerBean>>() {

            @Override
            public void onChanged(@Nullable BaseData<MinerBean> minerBeanBaseData) {
                super.onChanged(minerBeanBaseData);
                mRefreshLayout.finishRefresh();

                MinerBean data = minerBeanBaseData.getData();
                List<MinerBean.FollowersBean> followers = data == null ? null : data.getFollowers();

                // A page of ten or more rows means more may follow. Fewer rows, or no data, ends
                // load-more; for example, 7 followers marks no more data.
                if (followers != null && followers.size() >= 10) {
                    mRefreshLayout.finishLoadMore();
                } else {

                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }

            }

            @Override
            protected void onSucceed(BaseData<MinerBean> minerBeanBaseData) {

                mList.addAll(minerBeanBaseData.getData().getFollowers());

                mAdapter.notifyDataSetChanged();

                // This check runs after appending, so the invite page appears only when the whole
                // list is still empty.
                if (mList.size() == 0) {
                    setupErrorPage(R.drawable.default_page, "暂时没有矿工", "邀请矿工", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // As 我的 -> 邀请好友 does, with the invite url of the stored info.
                            startActivity(new Intent(MinerActivity.this, InviteFriendsActivity.class).putExtra("url", UserUtils.getInfo().getInviteUrl()));
                        }
                    });
                }
            }
        });
    }
}
