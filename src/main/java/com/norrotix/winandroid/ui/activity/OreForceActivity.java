/*
 * Shows a scrollable page whose title bar background fades from transparent to opaque as the user
 * scrolls down. initData starts the background at alpha 0 and installs a scroll listener that maps
 * the vertical offset onto the 0 to 255 alpha range.
 */
package com.norrotix.winandroid.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;

public class OreForceActivity extends BaseActivity {


    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.titles)
    LinearLayout mTitles;

    @Override
    public void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void getData() {

    }


    @Override
    public void initData() {
        // The layout must give the titles view a background, or this call fails. The background
        // starts fully transparent.
        mTitles.getBackground().setAlpha(0);

        // Fade in the title bar background over the first dp_64 of scrolling
        mScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Example: if dp_64 is 128 px, scrollY 32 gives percent 0.25 and alpha 63. scrollY 128
            // gives percent 1 and alpha 255, and anything past that stays at 255.
            if (scrollY <= getResources().getDimensionPixelOffset(R.dimen.dp_64)) {
                float percent = (float) scrollY / getResources().getDimensionPixelOffset(R.dimen.dp_64);
                if (percent >= 1) {
                    mTitles.getBackground().setAlpha(255);
                } else {
                    mTitles.getBackground().setAlpha((int) (255 * percent));
                }
            } else {
                mTitles.getBackground().setAlpha(255);
            }
        });

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_ore_force;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
