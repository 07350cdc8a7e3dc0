/*
 * Screen that only supplies the activity_task layout; it leaves every BaseActivity hook empty.
 */
package com.norrotix.winandroid.ui.activity;

import android.os.Bundle;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;

public class TaskActivity extends BaseActivity {


    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    public void getData() {

    }

}
