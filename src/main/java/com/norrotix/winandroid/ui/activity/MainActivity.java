package com.norrotix.winandroid.ui.activity;

import android.os.Bundle;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.ui.fragment.main.MainFragment;

/**
 * Main screen: hosts MainFragment and its three tabs. PizzaStarFragment and MeFragment share
 * MainViewModel through this activity.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // After a recreation the fragment manager restores MainFragment by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, MainFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void getData() {

    }
}
