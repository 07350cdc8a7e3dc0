/*
 * Changes the payment password in three entries typed on one NumberCodeView keypad. First the
 * current password is checked with the server, then a new password is entered, then it is entered
 * again and both are sent. isPassWord, oldPassWord and passWord track the step, and the single OK
 * listener reads them to decide what a finished entry means. setupStatus fades the screen and
 * swaps the headline and message between steps. The forget-password link opens
 * ForgetPaymentCodeActivity and closes this screen.
 */
package com.norrotix.winandroid.ui.activity;

import android.animation.ObjectAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.library.util.Prompt;
import com.norrotix.winandroid.library.util.TSnackbar;
import com.norrotix.winandroid.library.widget.inputpassword.BaseNumberCodeView;
import com.norrotix.winandroid.library.widget.inputpassword.ExpandGridView;
import com.norrotix.winandroid.library.widget.inputpassword.normal.NumberCodeView;
import com.norrotix.winandroid.library.widget.inputpassword.status.CustomStatusView;

public class ChangeTransactionPasswordActivity extends BaseActivity {


    @BindView(R.id.as_status)
    NumberCodeView mAsStatus;
    @BindView(R.id.headline)
    TextView mHeadline;
    @BindView(R.id.msg)
    TextView mMsg;
    @BindView(R.id.forget_password)
    TextView mForgetPassword;
    ChangeDealPasswordModel mModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("");
        mModel = ViewModelProviders.of(this).get(ChangeDealPasswordModel.class);
    }

    @Override
    public void initData() {
        // Every completed entry arrives here. While a request runs, gridView is hidden and
        // customStatusView shows the loading, success or failure state.
        mAsStatus.setOnOkClickLisenter(new BaseNumberCodeView.OnOkClickLisenter() {
            @Override
            public void onOkClickLisenter(String code, ExpandGridView gridView, CustomStatusView customStatusView) {
                // isPassWord is false until the current password has been verified, so this entry
                // is checked as the old password.
                if (!isPassWord) {
                    gridView.setVisibility(View.INVISIBLE);
                    customStatusView.loadLoading();
                    mModel.checkPayPassword(code).observe(ChangeTransactionPasswordActivity.this, new SimpleObserver<BaseData>() {
                        @Override
                        protected void onSucceed(BaseData data) {
                            customStatusView.loadSuccess();
                            // The state moves to the new-password step only after the success
                            // animation reports through onLoadStatus. Its result flag is not read.
                            customStatusView.setOnLoadLisenter(new CustomStatusView.OnLoadLisenter() {
                                @Override
                                public void onLoadStatus(boolean result) {
                                    mAsStatus.restoreViews();
                                    isPassWord = true;
                                    // The verified entry is kept so it can be sent with the new
                                    // password later.
                                    oldPassWord = code;
                                    mForgetPassword.setVisibility(View.GONE);
                                    setupStatus("请输入新的支付密码", "修改密码");
                                }
                            });


                        }

                        @Override
                        protected void onFailure(BaseData data, String message) {
                            customStatusView.loadFailure();
                            customStatusView.setOnLoadLisenter(new CustomStatusView.OnLoadLisenter() {
                                @Override
                                public void onLoadStatus(boolean result) {
                                    // On failure the keypad is reset and the state is unchanged,
                                    // so the next entry is checked as the old password again.
                                    mAsStatus.restoreViews();
                                    TSnackbar.make(mAsStatus, message, TSnackbar.LENGTH_SHORT, 0)
                                            .setPromptThemBackground(Prompt.ERROR).show();
                                }
                            });
                        }
                    });
                } else {
                    // After verification, isPassWord is true and oldPassWord is set. If passWord
                    // is still null, this test is false and control falls to the bottom, which
                    // stores the first new entry. If passWord is set, the inner test is also false
                    // and the entry is treated as the confirmation.
                    if (oldPassWord == null || !isPassWord || passWord != null) {
                        if (oldPassWord == null || !isPassWord || passWord == null) {
                            return;
                        }
                        // Example: a first entry of 123456 and a second of 654321 differ. passWord
                        // is cleared so the next entry counts as a new first entry, while
                        // oldPassWord is kept.
                        if (!passWord.equals(code)) {
                            mAsStatus.restoreViews();
                            passWord = null;
                            TSnackbar.make(mAsStatus, "两次密码不一致重新输入", TSnackbar.LENGTH_SHORT, 0)
                                    .setPromptThemBackground(Prompt.ERROR).show();
                            setupStatus("两次密码不一致重新输入", "修改密码");
                            return;
                        }
                        gridView.setVisibility(View.INVISIBLE);
                        customStatusView.loadLoading();
                        // Reaching here means code equals passWord, so the confirmed new password
                        // is sent with the verified old one.
                        mModel.setupDealPassWord(oldPassWord, passWord).observe(ChangeTransactionPasswordActivity.this, new SimpleObserver<BaseData>() {
                            @Override
                            protected void onSucceed(BaseData data) {

                                customStatusView.loadSuccess();
                                customStatusView.setOnLoadLisenter(new CustomStatusView.OnLoadLisenter() {
                                    @Override
                                    public void onLoadStatus(boolean result) {
                                        // The screen closes only once the success animation has
                                        // finished.
                                        finish();
                                    }
                                });

                            }

                            @Override
                            protected void onFailure(BaseData data, String message) {
                                TSnackbar.make(mAsStatus, message, TSnackbar.LENGTH_SHORT, 0)
                                        .setPromptThemBackground(Prompt.ERROR).show();
                                mAsStatus.restoreViews();
                                // After a server failure, the flow returns to the first
                                // new-password entry. The old password is kept and is not checked
                                // again.
                                passWord = null;
                                setupStatus(message, "修改密码");
                            }
                        });
                        return;
                    }
                    mAsStatus.restoreViews();
                    // Stores the first new-password entry to compare with the confirmation.
                    passWord = code;
                    setupStatus("请再次确认", "修改密码");
                }
            }
        });
    }

    boolean isPassWord = false;
    String oldPassWord = null;
    String passWord = null;
    String cpPassWord = null;

    final void setupStatus(String msg, String headline) {

        // Animates the alpha of the content root's first child from 0.1 down to 0, then up to 1,
        // over one second. The texts below change at the start of the fade.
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
        return R.layout.activity_change_transaction_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the bound fields and the forget-password click handler through
        // ChangeTransactionPasswordActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.forget_password)
    public void onViewClicked() {
        startActivity(new Intent(this, ForgetPaymentCodeActivity.class));
        // finish removes this screen from the back stack, so leaving the next screen does not
        // return here.
        finish();
    }
}
