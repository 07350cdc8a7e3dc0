/*
 * Shows the planet market screen with the same dark toolbar style as the star screen, plus a
 * right-hand toolbar action that opens StarListActivity. initData and getData are empty, so all
 * the setup happens in initView.
 */
package com.norrotix.winandroid.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;

public class StarMarketActivity extends BaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("星球市场");
        mTitle.setBackgroundColor(0xFF201924);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        mTitleText.setTextColor(Color.WHITE);
        mTitleLeftIcon.setImageResource(R.drawable.left_light);
        // The right-hand toolbar text also acts as the button that opens the planet list.
        mTitleRightText.setText("星球列表");
        mTitleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StarMarketActivity.this, StarListActivity.class));
            }
        });
    }

    @Override
    public void initData() {


    }

    @Override
    public void getData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_star_market;
    }
}
