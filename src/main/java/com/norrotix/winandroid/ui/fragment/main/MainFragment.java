/*
 * Hosts the three main tabs (a news tab, a galaxy tab and the Me tab) in a CustomViewPager driven
 * by a CommonTabLayout. initData builds the fragments and tab entries, routes tab taps to pager
 * pages, and routes page changes back to the tab bar and the status bar font. It opens on the
 * middle page. Views are bound in onCreateView and unbound in onDestroyView, and initData relies
 * on them being bound.
 */
package com.norrotix.winandroid.ui.fragment.main;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.TabEntity;
import com.norrotix.winandroid.library.base.BaseFragment;
import com.norrotix.winandroid.library.widget.CustomViewPager;
import com.norrotix.winandroid.util.UserUtils;

import java.util.ArrayList;

public class MainFragment extends BaseFragment {
    Unbinder unbinder;

    @BindView(R.id.container)
    CustomViewPager mViewPager;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public void initData() {
        // The three fragments are created once per initData call and kept in this array, so the
        // pager adapter hands back the same instances by index.
        final Fragment[] fragments = new Fragment[]{
                PizzaFrontPageFragment.newInstance(),
                PizzaStarFragment.newInstance(),
                MeFragment.newInstance()
        };
        // Tab order must match the fragment array: entry i selects page i, and each entry has its
        // own selected and normal icon.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("披萨头条",
                R.mipmap.home_page_tabar_icon_pizza_news_selected,
                R.mipmap.pizza_galaxy_tabar_icon_pizza_news_normal));
        tabEntities.add(new TabEntity("披萨星系",
                R.mipmap.pizza_galaxy_tabar_icon_galaxy_selected,
                R.mipmap.home_page_tabar_icon_galaxy_normal));
        tabEntities.add(new TabEntity("我的",
                R.mipmap.me_tabar_icon_me_selected,
                R.mipmap.home_page_tabar_icon_me_normal));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping tab 0 does not switch pages: it calls UserUtils.whetherOpen and then
                // puts the tab highlight back on the pager's current page. For example, from page
                // 2 the bar snaps back to tab 2.
                if (position == 0) {//点击第一个跳转
                    UserUtils.whetherOpen();
                    tabLayout.setCurrentTab(mViewPager.getCurrentItem());
                } else {
                    mViewPager.setCurrentItem(position, false);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.setScanScroll(false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // The status bar font is only switched above KitKat: page 1 gets light text, while
                // pages 0 and 2 get dark text.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    //切换状态栏字体颜色
                    if (position == 1) {
                        ImmersionBar.with(getActivity()).statusBarDarkFont(false).init();
                    } else {
                        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
                    }
                }

                // Keeps the tab bar in step whenever the pager's page changes.
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // Starts on page 1, the galaxy tab, without animation; moving off the default page fires
        // onPageSelected, which sets the status bar font and the tab.
        mViewPager.setCurrentItem(1, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This MainViewModel is scoped to the fragment itself, so it is a different instance from
        // the activity-scoped one MeFragment observes.
        mViewModel = ViewModelProviders.of(this).get(MainViewModel.class);
    }

    private MainViewModel mViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills mViewPager and tabLayout on the view returned by super.onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; a second unbind on the same binding throws, so it must
        // pair with one bind per view.
        unbinder.unbind();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public int setLayoutId() {
        return R.layout.main_fragment;
    }

    @Override
    public void getData() {
    }
}
