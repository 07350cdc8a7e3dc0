/*
 * Shown when the login has expired: it clears the stored user data as soon as it opens, then
 * offers two ways out. Cancel and the back button both close every activity and restart
 * MainActivity. Confirm closes every activity and starts MainActivity with LoginActivity on top of
 * it.
 */
package com.norrotix.winandroid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.util.UserUtils;

public class LandExpirationActivity extends AppCompatActivity {

    @BindView(R.id.cancel)
    CardView mCancel;
    @BindView(R.id.confirm)
    CardView mConfirm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_land_expiration);
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        // Clearing happens on open, so every exit path leaves the user logged out.
        UserUtils.clearAll();

    }

    @OnClick({R.id.cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                ActivityUtils.finishAllActivities();
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.confirm:
                ActivityUtils.finishAllActivities();
                // startActivities puts LoginActivity above MainActivity, so leaving the login
                // screen lands on the main screen.
                startActivities(new Intent[]{new Intent(this, MainActivity.class), new Intent(this, LoginActivity.class)});
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ActivityUtils.finishAllActivities();
        startActivity(new Intent(this, MainActivity.class));

    }
}
