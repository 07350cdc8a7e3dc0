/*
 * Hosts a two-page pager of mine fragments under a toolbar with two red count badges. The cart
 * badge (mTitleRightText) shows the row count of the mine table in TramcarDatabase, which initDot
 * reads off the main thread whenever the activity resumes or MainMineFragment reports a change.
 * The second badge shows a count that the fragment pushes through onWaitDotCountLisenter. The two
 * toolbar icons open the mining records and the cart. A new intent with an "index" extra switches
 * the page and makes both fragments reload.
 */
package com.norrotix.winandroid.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.db.TramcarDatabase;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.ui.fragment.mine.MainMineFragment;
import com.norrotix.winandroid.ui.fragment.mine.UpcomingMineFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StarMinesActivity extends BaseActivity implements MainMineFragment.OnDotCountLisenter {


    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Both fragments are created together in initData, so a non-null mMainMineFragment means
     * mUpcomingMineFragment is set too.
     */
    private MainMineFragment mMainMineFragment;
    private UpcomingMineFragment mUpcomingMineFragment;
    /**
     * Second badge; initData looks it up by id rather than binding it, and sizes it there to the
     * same 15dp square as the cart badge.
     */
    private TextView mTitleRightText2;

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("星际矿场");
        //购物车
        mTitleRightText.setText("1");
        // The "1" set just above is only a starting value; initDot overwrites it from the database
        // on every resume.
        mTitleRightText.setTextColor(Color.WHITE);
        mTitleRightText.setBackgroundResource(R.drawable.dot_red);
        mTitleRightText.setTextSize(8);

        // Shrinks the badge to a 15dp square, 9dp from the top and 18dp from the right; the cast
        // needs the badge's parent to be a RelativeLayout, or it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleRightText.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dp_9), getResources().getDimensionPixelOffset(R.dimen.dp_18), 0);
        mTitleRightText.setLayoutParams(layoutParams);


        mTitleRightText.setGravity(Gravity.CENTER);
        mTitleRightText.setVisibility(View.VISIBLE);

        mTitleRightIcon.setImageResource(R.drawable.planet_shoppingcart);
        mTitleRightIcon2.setImageResource(R.drawable.planet_records);


        mTitleRightIcon2.setOnClickListener(v -> {
            //矿场记录
            startActivity(new Intent(StarMinesActivity.this, MiningRecordsActivity.class));
        });


        mTitleRightIcon.setOnClickListener(v -> {
            //购物车
            startActivity(new Intent(StarMinesActivity.this, MineCarActivity.class));
        });

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_star_mines;
    }

    @Override
    public void getData() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // -1 marks a missing extra and leaves the page and data as they are; 0 and 1 pick the main
        // and upcoming pages, in the order initData gives the adapter.
        int index = intent.getIntExtra("index", -1);
        if (index == -1) {
            return;
        }
        mViewPager.setCurrentItem(index, false);
        // Null here means initData has not run yet, so there is nothing to refresh.
        if (mMainMineFragment != null) {
            mMainMineFragment.getData();
            mUpcomingMineFragment.getData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounting on each resume picks up changes made to the table while another screen was in
        // front.
        initDot();
    }

    @Override
    public void onDotCountLisenter() {
        initDot();
    }

    @Override
    public void onWaitDotCountLisenter(int count) {
        // A count of 0 hides the badge rather than showing "0"; a count of 3 shows "3".
        if (count == 0) {
            mTitleRightText2.setVisibility(View.GONE);
            return;
        }
        mTitleRightText2.setVisibility(View.VISIBLE);
        mTitleRightText2.setText(count + "");
    }

    @SuppressLint("CheckResult")
    void initDot() {
        // Reads the row count on an IO thread and sets the badge on the main thread;
        // bindToLifecycle drops the result if the activity is torn down first. The emitter never
        // completes, so the one emitted value is the only event.
        Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            long count = TramcarDatabase.getInstance(this).getMinsDao().getCount();
            emitter.onNext(count);
        }).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    if (count == 0) {
                        mTitleRightText.setVisibility(View.GONE);
                    } else {
                        mTitleRightText.setVisibility(View.VISIBLE);

                    }
                    // The text is set even when the badge is hidden, so the view always holds the
                    // latest count.
                    mTitleRightText.setText(count + "");
                });
    }


    @Override
    public void initData() {

        mTitleRightText2 = (TextView) findViewById(R.id.title_right_text2);
        mTitleRightText2.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleRightText2.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        layoutParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dp_6), getResources().getDimensionPixelOffset(R.dimen.dp_8), 0);
        mTitleRightText2.setTextSize(8);

        mTitleRightText2.setBackgroundResource(R.drawable.dot_red);
        mTitleRightText2.setLayoutParams(layoutParams);


        mMainMineFragment = MainMineFragment.newInstance();
        mUpcomingMineFragment = UpcomingMineFragment.newInstance();

        // Titles and fragments are parallel arrays: position 0 is the main mine page and 1 the
        // upcoming page, and both the adapter and the tab layout index into them.
        final String[] titles = {"主矿场", "即开区块"};
        final Fragment[] fragments = {mMainMineFragment, mUpcomingMineFragment};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Passing the same titles makes the tab labels match the pager's page titles.
        mTabLayout.setViewPager(mViewPager, titles);

    }


}
