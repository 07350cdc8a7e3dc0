/*
 * Shows a mining dashboard screen: a list of blocks still counting down, a list of opened blocks,
 * a three-column grid of token statistics and several headline figures, all filled from one
 * home-count request. initData hands the fragment's own lists to the adapters and then calls
 * getData. getData cancels the countdown adapter's running timers and observes a fresh LiveData
 * from PizzaStarViewModel; a successful reply refills those lists in place and notifies the
 * adapters. Pull-to-refresh and the wait-block adapter's countdown callback both re-enter getData,
 * and the waiting-block count is pushed into the activity-scoped MainViewModel so other screens of
 * the activity can read it.
 */
package com.norrotix.winandroid.ui.fragment.main;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.MsgBean;
import com.norrotix.winandroid.bean.StarHomeCoutBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.base.BaseFragment;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.library.util.Prompt;
import com.norrotix.winandroid.library.util.TSnackbar;
import com.norrotix.winandroid.mvp.ui.TopUpActivity;
import com.norrotix.winandroid.ui.activity.AnnounceActivity;
import com.norrotix.winandroid.ui.activity.OreForceActivity;
import com.norrotix.winandroid.ui.activity.StarActivity;
import com.norrotix.winandroid.ui.activity.StarMarketActivity;
import com.norrotix.winandroid.ui.activity.StarMinesActivity;
import com.norrotix.winandroid.ui.activity.WebActivity;
import com.norrotix.winandroid.ui.adapter.HomePizzaStarAdapter;
import com.norrotix.winandroid.ui.adapter.HomePizzaStarInfoAdapter;
import com.norrotix.winandroid.ui.adapter.OpenedBlocksAdapter;
import com.norrotix.winandroid.util.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PizzaStarFragment extends BaseFragment {
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.glview)
    RecyclerView mGlview;
    @BindView(R.id.iv_fold)
    ImageView mIvFold;
    @BindView(R.id.rl_fold)
    RelativeLayout mRlFold;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.star)
    LinearLayout mStar;
    @BindView(R.id.ore_force)
    LinearLayout mOreForce;
    @BindView(R.id.top_up)
    LinearLayout mTopUp;
    @BindView(R.id.bazaar)
    LinearLayout mBazaar;
    @BindView(R.id.star_mines)
    ImageView mStarMines;
    @BindView(R.id.vf)
    ViewFlipper mVf;
    /**
     * Set in onCreateView and released in onDestroyView, only after the countdown timers have been
     * cancelled.
     */
    Unbinder unbinder;
    @BindView(R.id.recycleViewOpenedBlocks)
    RecyclerView mRecycleViewOpenedBlocks;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.TodayMinerNum)
    TextView mTodayMinerNum;
    @BindView(R.id.YesterdayPisPiz)
    TextView mYesterdayPisPiz;
    @BindView(R.id.AverageProfitGusd)
    TextView AverageProfitGusd;
    @BindView(R.id.YesterdayPisPizRmb)
    TextView YesterdayPisPizRmb;
    @BindView(R.id.AverageProfitRmb)
    TextView AverageProfitRmb;

    /**
     * Backs the statistics grid; getData clears and refills it with six entries, which the
     * three-column grid lays out as two rows.
     */
    private ArrayList<MsgBean> mMsgBeans = new ArrayList<>();
    /**
     * Backs the countdown list; only blocks whose wait is not zero are put here.
     */
    private List<StarHomeCoutBean.WaitBlocksBean> mWaitBlocks = new ArrayList<>();
    private List<StarHomeCoutBean.OpenedBlocksBean> mOpenedBlocks = new ArrayList<>();

    /**
     * Scoped to this fragment, while mMainViewModel below is scoped to the host activity and so is
     * shared with the activity's other fragments.
     */
    private PizzaStarViewModel mViewModel;
    private HomePizzaStarAdapter mHomePizzaStarAdapter;
    private HomePizzaStarInfoAdapter mHomePizzaStarInfoAdapter;
    private OpenedBlocksAdapter mAdapter;
    private MainViewModel mMainViewModel;

    public static PizzaStarFragment newInstance() {
        return new PizzaStarFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title bar comes from BaseFragment; it is restyled here with white text, a gradient
        // background and a right-hand link.
        setToolbarTitle("披萨星球");
        mTitleText.setTextColor(Color.WHITE);
        mView.findViewById(R.id.title).setBackground(getResources().getDrawable(R.drawable.bg_pizza_star_title_gradient));
        mTitleRightText.setText("挖矿规则");
        // The right-hand title text opens WebActivity, passing the rules page address in the "url"
        // extra.
        mTitleRightText.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), WebActivity.class).putExtra("url", "https://m.starnews.example/Home/Brief"));
        });
    }

    @Override
    public void initData() {
        // Both view models must exist before getData runs, since its success path writes into
        // mMainViewModel.
        mViewModel = ViewModelProviders.of(this).get(PizzaStarViewModel.class);
        mMainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);

        // Turning off nested scrolling lets the outer refresh container scroll the whole page
        // instead of this list scrolling on its own.
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The same divider instance is also added to the opened-blocks list further down, so both
        // lists share one line drawable.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.parting_line));
        mRecycleView.addItemDecoration(dividerItemDecoration);
        mHomePizzaStarAdapter = new HomePizzaStarAdapter(mWaitBlocks);
        mRecycleView.setAdapter(mHomePizzaStarAdapter);

        // When the adapter reports that a countdown has finished, the screen reloads so expired
        // blocks drop out, unless UserUtils.isRe() returns true.
        mHomePizzaStarAdapter.setOnCountDownLisenter(() -> {
            if (UserUtils.isRe()) return;
            getData();
        });

        mRecycleViewOpenedBlocks.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleViewOpenedBlocks.addItemDecoration(dividerItemDecoration);
        mAdapter = new OpenedBlocksAdapter(mOpenedBlocks);
        mRecycleViewOpenedBlocks.setAdapter(mAdapter);

        mGlview.setNestedScrollingEnabled(false);
        mGlview.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mHomePizzaStarInfoAdapter = new HomePizzaStarInfoAdapter(mMsgBeans);
        mGlview.setAdapter(mHomePizzaStarInfoAdapter);

        // Rotates between 0 and 8 degrees around the image centre; CycleInterpolator(4) runs a
        // sine wave four times per 1000 ms pass, so the angle swings between -8 and +8 degrees
        // four times a second, repeating forever as a wobble.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 8, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new CycleInterpolator(4f));
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000);
        mStarMines.startAnimation(rotateAnimation);
        // Starts cycling through the flipper's child views at its configured interval.
        mVf.startFlipping();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });


        // The loading layer stays visible until the first reply reaches onChanged in getData,
        // which hides it.
        setLayoutLoad(View.VISIBLE);
        getData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Timers are cancelled before the views are unbound so that no running countdown keeps
        // ticking against detached views.
        for (CountDownTimer timer : mHomePizzaStarAdapter.mTimers) {
            if (timer != null)
                timer.cancel();
        }
        mHomePizzaStarAdapter.mTimers.clear();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * BaseFragment inflates this layout in onCreateView before ButterKnife binds it.
     */
    @Override
    public int setLayoutId() {
        return R.layout.pizza_star_fragment;
    }

    @Override
    public void getData() {
        // Cancels and forgets the timers from the previous list before any new data arrives, so
        // repeated refreshes do not pile up running countdowns.
        for (CountDownTimer timer : mHomePizzaStarAdapter.mTimers) {
            if (timer != null)
                timer.cancel();
        }
        mHomePizzaStarAdapter.mTimers.clear();
        // Each call observes a new LiveData tied to the fragment's lifecycle; the view model
        // cancels its previous request, so only the latest call's observer can fire.
        mViewModel.getHomeCount().observe(this, new SimpleObserver<BaseData>() {
            @Override
            public void onChanged(@Nullable BaseData baseData) {
                // Runs for success and failure alike, because the view model sets a value in both
                // cases; either way, the loading layer is hidden and any pull-to-refresh spinner
                // is stopped.
                super.onChanged(baseData);
                setLayoutLoad(View.GONE);
                mRefreshLayout.finishRefresh();
            }

            @Override
            protected void onSucceed(BaseData data) {
                // A reply whose payload is null or not a StarHomeCoutBean changes nothing on
                // screen.
                if (!(data.getData() instanceof StarHomeCoutBean)) return;
                StarHomeCoutBean homeBean = (StarHomeCoutBean) data.getData();
                // The grid order is fixed: three PIZ figures on the first row, three PIS figures
                // on the second.
                mMsgBeans.clear();
                mMsgBeans.add(new MsgBean("PIZ发行量", homeBean.getTotalPiz()));
                mMsgBeans.add(new MsgBean("PIZ流通量", homeBean.getPizIssueRatio()));
                // Shown as a ratio string, for example a formatted rate of 25 gives "1:25".
                mMsgBeans.add(new MsgBean("$兑换比例", "1:" + UserUtils.formatMoney(homeBean.getGusdPiz())));
                mMsgBeans.add(new MsgBean("PIS发行量", homeBean.getTotalPis()));
                mMsgBeans.add(new MsgBean("PIS流通量", homeBean.getPisIssueRatio()));
                mMsgBeans.add(new MsgBean("PIS分红池", homeBean.getJinliAwardPoolTotalGusd() + " $"));
                // Appending an empty string turns each value into text; if a getter returns an
                // int, passing it directly would make setText treat the number as a resource id.
                mTodayMinerNum.setText(homeBean.getTodayMinerNum() + "");
                mYesterdayPisPiz.setText(homeBean.getYesterdayPisPiz() + "");
                YesterdayPisPizRmb.setText("PIZ(约" + homeBean.getYesterdayPisPizRmb() + "CNY)");
                AverageProfitGusd.setText(homeBean.getAverageProfitGusd() + "");
                AverageProfitRmb.setText("GUSD(约" + homeBean.getAverageProfitRmb() + "CNY)");
                mHomePizzaStarInfoAdapter.notifyDataSetChanged();
                // Publishes the waiting-block count to the activity-scoped view model, where other
                // observers of MainViewModel can pick it up.
                mMainViewModel.mWaitPickBlockCount.setValue(homeBean.getWaitPickBlockNum());


                // Opened blocks are replaced wholesale rather than merged with the previous reply.
                mOpenedBlocks.clear();
                mOpenedBlocks.addAll(homeBean.getOpenedBlocks());
                mAdapter.notifyDataSetChanged();

                mWaitBlocks.clear();
                List<StarHomeCoutBean.WaitBlocksBean> waitBlocks = homeBean.getWaitBlocks();
                // Drops blocks whose wait is already zero, editing the list held by the reply bean
                // itself; for waits of 30, 0 and 12 seconds, the adapter receives only the 30 and
                // 12 second blocks.
                for (Iterator<StarHomeCoutBean.WaitBlocksBean> iterator = waitBlocks.iterator(); iterator.hasNext(); ) {
                    StarHomeCoutBean.WaitBlocksBean next = iterator.next();
                    if (next.getWaitSeconds() == 0)
                        iterator.remove();
                }
                mWaitBlocks.addAll(waitBlocks);
                mHomePizzaStarAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(BaseData data, String msg) {
                // The error message is shown in a short snackbar anchored to the countdown list.
                TSnackbar.make(mRecycleView, msg, TSnackbar.LENGTH_SHORT).setPromptThemBackground(Prompt.ERROR).show();
            }
        });
    }


    @OnClick(R.id.tv_more)
    public void onViewClicked() {
        // The "more" text opens the announcements screen without any check.
        startActivity(new Intent(getContext(), AnnounceActivity.class));
    }

    @OnClick({R.id.star, R.id.ore_force, R.id.bazaar})
    public void onViewClicked(View view) {
        // When UserUtils.whetherOpen() returns true, none of these three targets is opened.
        if (UserUtils.whetherOpen()) return;
        switch (view.getId()) {
            case R.id.bazaar:
                startActivity(new Intent(getContext(), StarMarketActivity.class));
                break;
            case R.id.ore_force:
                startActivity(new Intent(getContext(), OreForceActivity.class));
                break;
            case R.id.star:
                startActivity(new Intent(getContext(), StarActivity.class));
                break;
        }
    }

    @OnClick({R.id.top_up, R.id.star_mines})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.star_mines:
                startActivity(new Intent(getContext(), StarMinesActivity.class));
                break;
            case R.id.top_up:
                startActivity(new Intent(getContext(), TopUpActivity.class));
                break;
        }
    }
}
