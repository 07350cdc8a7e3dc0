/*
 * Shows mining records as three swipeable pages, backed by ToLotteryFragment, WinningListFragment
 * and LosingLotteryFragment, under a tab strip, and keeps a count badge on the middle tab.
 * initData builds the fragment and title arrays in the same order, gives them to a pager adapter
 * and links the tab strip to the pager. The WinningListFragment callback then sets or hides the
 * badge on tab 1 and copies the count into a static field on MeFragment.
 */
package com.norrotix.winandroid.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.ui.fragment.main.MeFragment;
import com.norrotix.winandroid.ui.fragment.miningrecords.LosingLotteryFragment;
import com.norrotix.winandroid.ui.fragment.miningrecords.ToLotteryFragment;
import com.norrotix.winandroid.ui.fragment.miningrecords.WinningListFragment;

public class MiningRecordsActivity extends BaseActivity implements WinningListFragment.OnDotCountLisenter {


    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("挖矿记录");
    }

    @Override
    public void getData() {

    }


    @Override
    public void initData() {
        // Index i names fragments[i], because getItem and getPageTitle read both arrays with the
        // same position, so the two arrays must keep the same order and length.
        String[] title = new String[]{"待开区块", "挖中区块", "未中区块"};



        Fragment[] fragments = new Fragment[]{ToLotteryFragment.newInstance(), WinningListFragment.newInstance(), LosingLotteryFragment.newInstance()};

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
                return title[position];
            }
        });
        // Links the strip to the pager with these titles, so tapping a tab changes the page and
        // swiping moves the indicator.
        mTabLayout.setViewPager(mViewPager, title);
        // Sets the badge spacing for tab 1, the tab that onDotCountlisneter updates.
        mTabLayout.setMsgMargin(1, 10, 0);

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_mining_records;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * A count of 0 hides the tab-1 badge, and any other value, e.g. 3, shows it with that number;
     * the value is also stored in MeFragment's static field.
     */
    @Override
    public void onDotCountlisneter(int num) {
        MeFragment.WaitPickBlockNum = num;
        if (num == 0) {
            mTabLayout.hideMsg(1);
        } else {
            mTabLayout.showMsg(1, num);
        }

    }
}
