/*
 * Settings screen that shows the app version name and offers two actions. One opens
 * AccountActivity; the other logs out by clearing the stored user data and closing every activity.
 * It then starts MainActivity fresh.
 */
package com.norrotix.winandroid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.util.UserUtils;

//设置页面
public class SettingActivity extends BaseActivity {
    @BindView(R.id.account)
    LinearLayout mAccount;
    @BindView(R.id.unlogin)
    LinearLayout mUnlogin;
    @BindView(R.id.versionsName)
    TextView mVersionsName;

    @Override
    public int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("设置");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Read from the installed package at run time, so the text always matches the running
        // build.
        mVersionsName.setText(AppUtils.getAppVersionName());
    }

    @Override
    public void getData() {

    }

    @OnClick({R.id.account, R.id.unlogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account:
                startActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.unlogin:
                // Stored user data is cleared before any screen is restarted, so MainActivity
                // starts without the old session.
                UserUtils.clearAll();
                // Closing activities does not happen at once, so this activity can still launch
                // MainActivity on the next line.
                ActivityUtils.finishAllActivities();
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }
}
