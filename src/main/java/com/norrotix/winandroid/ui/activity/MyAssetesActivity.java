/*
 * Shows the user's asset totals and two coin lists, and fetches them again from the server on
 * every onResume. initView gets MyAssetesModel and styles the title bar. initData sets up two
 * RecyclerViews, each with an AsstesAdapter over a list the activity owns, so a refresh changes
 * those lists in place and then notifies the adapter. getData shows the loading layout, observes
 * the LiveData of a new request, hides the loading layout when any result arrives, and on success
 * fills the text fields and both lists. Tapping a row in either list opens AssetDetailsActivitry
 * with that row's coin as the "data" extra.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.AsstesBean;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.ui.adapter.AsstesAdapter;
import com.norrotix.winandroid.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAssetesActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.TotalPIZ)
    TextView mTotalPIZ;
    @BindView(R.id.TotalRMB)
    TextView mTotalRMB;
    @BindView(R.id.piz)
    TextView mPiz;
    @BindView(R.id.pis)
    TextView mPis;
    @BindView(R.id.LockPiz)
    TextView mLockPiz;
    @BindView(R.id.YesterdayPisPiz)
    TextView mYesterdayPisPiz;
    @BindView(R.id.pizList)
    RecyclerView mPizList;
    /**
     * Kept for the activity's lifetime by ViewModelProviders; each getAssetesList call starts a
     * new request and returns new LiveData.
     */
    private MyAssetesModel mModel;
    private AsstesAdapter mAsstesAdapter;
    /**
     * Backing list of mAsstesAdapter on mRecycleView. It is created at declaration so the adapter
     * can wrap it in initData before any data arrives.
     */
    private List<AsstesBean.CoinAssetsBean> mCoinAssets = new ArrayList<>();
    /**
     * Backing list of mAdapter on mPizList, filled from getTopCoinAssets.
     */
    private List<AsstesBean.CoinAssetsBean> mPizBeanList;
    private AsstesAdapter mAdapter;


    @Override
    public void initView(Bundle savedInstanceState) {
        mModel = ViewModelProviders.of(this).get(MyAssetesModel.class);
        ImmersionBar.with(this).statusBarDarkFont(false).init();

        setToolbarTitle("我的资产");
        mTitleText.setTextColor(Color.WHITE);
        mTitleLeftIcon.setImageResource(R.drawable.left_light);
        findViewById(R.id.title).setBackground(getResources().getDrawable(R.drawable.bg_pizza_star_title_gradient));
        mTitleRightText.setText("充值兑换记录");
        // The right title text opens RechargeRecordActivity.
        mTitleRightText.setOnClickListener(v -> startActivity(new Intent(MyAssetesActivity.this, RechargeRecordActivity.class)));
    }

    @Override
    public void initData() {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.parting_line));
        mRecycleView.addItemDecoration(itemDecoration);
        // Turns off nested scrolling for this list; mPizList gets the same setting below.
        mRecycleView.setNestedScrollingEnabled(false);

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mPizList.setLayoutManager(new LinearLayoutManager(this));
        mPizList.setNestedScrollingEnabled(false);

        mPizBeanList = new ArrayList<>();
        mAdapter = new AsstesAdapter(mPizBeanList);
        mPizList.setAdapter(mAdapter);
        mAsstesAdapter = new AsstesAdapter(mCoinAssets);
        mRecycleView.setAdapter(mAsstesAdapter);

        // The listener receives the tapped item t, and only its coin value is passed on.
        mAsstesAdapter.setItemClickListener((view, position, t) -> startActivity(new Intent(MyAssetesActivity.this, AssetDetailsActivitry.class).putExtra("data",t.getCoin())));
        mAdapter.setItemClickListener((view, position, t) -> startActivity(new Intent(MyAssetesActivity.this, AssetDetailsActivitry.class).putExtra("data",t.getCoin())));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again each time the screen comes back to the foreground, for example after
        // returning from RechargeRecordActivity or AssetDetailsActivitry.
        getData();
    }

    @Override
    public void getData() {
        // Show the loading layout until the request returns
        setLayoutLoad(View.VISIBLE);
        mModel.getAssetesList().observe(this, new SimpleObserver<BaseData<AsstesBean>>() {
            @Override
            public void onChanged(@Nullable BaseData<AsstesBean> asstesBeanBaseData) {
                // Runs for every result, success or failure, so the loading layout is hidden
                // either way once the superclass has handled the result.
                super.onChanged(asstesBeanBaseData);
                setLayoutLoad(View.GONE);
            }

            @Override
            protected void onSucceed(BaseData<AsstesBean> data) {
                mPis.setText(UserUtils.formatMoneytwo(data.getData().getPIS()) + "≈¥" +
                        UserUtils.formatMoneytwo(data.getData().getPISRmb()));
                mTotalRMB.setText("≈¥" + UserUtils.formatMoneytwo(data.getData().getTotalRMB()));
                mPiz.setText("" + UserUtils.formatMoneytwo(data.getData().getGamePIZ()));
                mTotalPIZ.setText("" + UserUtils.formatMoneytwo(data.getData().getTotalPIZ()));
                mCoinAssets.addAll(data.getData().getCoinAssets());
                mAsstesAdapter.notifyDataSetChanged();
                mYesterdayPisPiz.setText(UserUtils.formatMoneytwo(data.getData().getYesterdayPisPiz()) + "≈¥" + UserUtils.formatMoney(data.getData().getYesterdayPisPizRmb()));
                mLockPiz.setText("" + UserUtils.formatMoneytwo(data.getData().getLockPiz()));
                // The list is cleared before it is refilled, so repeated onResume fetches end with
                // one copy of the server's coin list rather than adding rows each time.
                mCoinAssets.clear();
                mCoinAssets.addAll(data.getData().getCoinAssets());
                // The top-coin list is replaced the same way, then mAdapter redraws.
                mPizBeanList.clear();
                mPizBeanList.addAll(data.getData().getTopCoinAssets());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_assetes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
