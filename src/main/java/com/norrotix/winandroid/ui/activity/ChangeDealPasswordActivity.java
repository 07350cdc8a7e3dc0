/*
 * Sets the payment password in two passes over the same keypad. The first six digits are held in
 * passWord while the screen asks for them again, and only a matching second entry is sent to
 * ChangeDealPasswordModel. A null passWord marks the first pass; every mismatch or server failure
 * nulls it, so the user restarts with a fresh pair. On success the cached UserInfo is marked as
 * having a pay password, and the screen closes when the tick animation ends.
 */
package com.norrotix.winandroid.ui.activity;

import android.animation.ObjectAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.UserInfo;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.library.util.Prompt;
import com.norrotix.winandroid.library.util.TSnackbar;
import com.norrotix.winandroid.library.widget.inputpassword.BaseNumberCodeView;
import com.norrotix.winandroid.library.widget.inputpassword.ExpandGridView;
import com.norrotix.winandroid.library.widget.inputpassword.normal.NumberCodeView;
import com.norrotix.winandroid.library.widget.inputpassword.status.CustomStatusView;
import com.norrotix.winandroid.util.UserUtils;

/**
 * Sets the first payment password: entered twice, then sent with an empty old password.
 */
public class ChangeDealPasswordActivity extends BaseActivity {

    @BindView(R.id.as_status)
    NumberCodeView mAsStatus;
    @BindView(R.id.headline)
    TextView mHeadline;
    @BindView(R.id.msg)
    TextView mMsg;
    ChangeDealPasswordModel mModel;
    /**
     * The first entry, or null while waiting for it.
     */
    String passWord;

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("");
        mModel = ViewModelProviders.of(this).get(ChangeDealPasswordModel.class);
    }

    @Override
    public void initData() {
        mAsStatus.setOnOkClickLisenter(new BaseNumberCodeView.OnOkClickLisenter() {
            @Override
            public void onOkClickLisenter(String code, ExpandGridView gridView, CustomStatusView customStatusView) {
                if (passWord == null) {
                    // The first entry is cleared from the boxes before the second pass; the status
                    // view needs nothing, because no request was started.
                    mAsStatus.restoreViews();
                    passWord = code;
                    setupStatus("请再次确认", "设置密码");
                } else if (passWord.equals(code)) {
                    gridView.setVisibility(View.INVISIBLE);
                    customStatusView.loadLoading();
                    mModel.setupDealPassWord("", passWord).observe(ChangeDealPasswordActivity.this, new SimpleObserver<BaseData>() {
                        @Override
                        protected void onSucceed(BaseData data) {
                            // The cached info now has a pay password, so checkout no longer
                            // sends the user here.
                            UserInfo info = UserUtils.getInfo();
                            info.setHasPayPassword(true);
                            UserUtils.setInfoJson(new Gson().toJson(info));
                            customStatusView.loadSuccess();
                            // The listener fires at the end of the success animation, so finish()
                            // waits until the tick has been fully drawn.
                            customStatusView.setOnLoadLisenter(result -> finish());
                        }

                        @Override
                        protected void onFailure(BaseData data, String message) {
                            TSnackbar.make(mAsStatus, message, TSnackbar.LENGTH_SHORT, 0)
                                    .setPromptThemBackground(Prompt.ERROR).show();
                            // The spinner is still running at this point; restoreViews stops it
                            // through the status view's reset and brings the keypad back, and the
                            // server's message replaces the line under the headline.
                            mAsStatus.restoreViews();
                            passWord = null;
                            setupStatus(message, "设置密码");
                        }
                    });
                } else {
                    // On a mismatch the first entry is dropped and the pair starts again.
                    mAsStatus.restoreViews();
                    passWord = null;
                    TSnackbar.make(mAsStatus, "两次密码不一致重新输入", TSnackbar.LENGTH_SHORT, 0)
                            .setPromptThemBackground(Prompt.ERROR).show();
                    setupStatus("两次密码不一致重新输入", "设置密码");
                }
            }
        });
    }

    final void setupStatus(String msg, String headline) {
        // Fades the activity's own layout, the content frame's first child, from 0.1 to 0 and back
        // to 1 over one second, so the new text comes in as the layout fades back. A TSnackbar
        // shown just before is added after this child and is not faded.
        ObjectAnimator animator = ObjectAnimator.ofFloat(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0), "alpha", 0.1F, 0.0F, 1.0F);
        animator.setDuration(1000);
        animator.start();
        mHeadline.setText(headline);
        mMsg.setText(msg);
    }

    @Override
    public void getData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_change_deal_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
