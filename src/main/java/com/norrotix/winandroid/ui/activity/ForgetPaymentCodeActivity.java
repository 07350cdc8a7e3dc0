/*
 * Runs a two-step payment-password reset. First a phone number and an SMS code are checked, then a
 * numeric code view collects the new password twice before it is sent. Clicks in onViewClicked
 * call ForgetPaymentCodeModel to send and to verify the SMS code, and a successful verification
 * advances mViewFlipper. The passWord field carries the first password entry into the second
 * submission of mAsStatus; null means the next entry counts as the first. Views are bound in
 * onCreate after super.onCreate, and the click handlers and listeners use them from then on.
 */
package com.norrotix.winandroid.ui.activity;

import android.animation.ObjectAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.library.util.Prompt;
import com.norrotix.winandroid.library.util.TSnackbar;
import com.norrotix.winandroid.library.util.ToastUtlis;
import com.norrotix.winandroid.library.widget.inputpassword.BaseNumberCodeView;
import com.norrotix.winandroid.library.widget.inputpassword.ExpandGridView;
import com.norrotix.winandroid.library.widget.inputpassword.normal.NumberCodeView;
import com.norrotix.winandroid.library.widget.inputpassword.status.CustomStatusView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ForgetPaymentCodeActivity extends BaseActivity {


    @BindView(R.id.phone)
    AppCompatEditText mPhone;
    @BindView(R.id.code)
    AppCompatEditText mCode;
    @BindView(R.id.get_code)
    TextView          mGetCode;
    @BindView(R.id.register)
    CardView          mRegister;
    @BindView(R.id.as_status)
    NumberCodeView    mAsStatus;
    @BindView(R.id.headline)
    TextView          mHeadline;
    @BindView(R.id.msg)
    TextView          mMsg;
    @BindView(R.id.viewFlipper)
    ViewFlipper       mViewFlipper;
    /**
     * Obtained per activity through ViewModelProviders, so the same instance is returned while
     * this activity's scope lives.
     */
    ForgetPaymentCodeModel mModel;
    /**
     * Holds the first password entry until the confirming entry arrives; it is reset to null on a
     * mismatch or a failed submission, which restarts the two-entry cycle.
     */
    String passWord;

    @Override
    public void initView(Bundle savedInstanceState) {
        mModel = ViewModelProviders.of(this).get(ForgetPaymentCodeModel.class);
    }

    @Override
    public void initData() {
        setToolbarTitle("");

        // Runs each time the user completes an entry in the code view; whether passWord is null
        // decides if this entry is the first one or the confirmation.
        mAsStatus.setOnOkClickLisenter(new BaseNumberCodeView.OnOkClickLisenter() {

            @Override
            public void onOkClickLisenter(String pwd, ExpandGridView expandGridView, CustomStatusView customStatusView) {
                // First entry: keep it, clear the view so the same widget can take the
                // confirmation, and retitle the page.
                if (passWord == null) {
                    //不要忘了将之前的密码清除
                    mAsStatus.restoreViews();

                    passWord = pwd;

                    setupStatus("请再次确认", "修改密码");
                } else if (passWord != null) {
                    //两次密码一致，提交数据
                    if (passWord.equals(pwd)) {

                        // Hiding the keypad grid while the status view shows loading keeps the
                        // user from typing during the request.
                        expandGridView.setVisibility(View.INVISIBLE);

                        customStatusView.loadLoading();

                        // Observed with this activity as lifecycle owner, so the result is
                        // delivered only while the activity is active.
                        mModel.resetPayPassword(passWord).observe(ForgetPaymentCodeActivity.this,
                                new SimpleObserver<BaseData>() {
                                    @Override
                                    protected void onSucceed(BaseData data) {

                                        customStatusView.loadSuccess();
                                        // The activity closes from the status view's load
                                        // callback, whatever isOk holds, so it ends after the
                                        // success display rather than at once.
                                        customStatusView.setOnLoadLisenter(isOk -> {
                                            finish();
                                        });
                                    }

                                    @Override
                                    protected void onFailure(BaseData data, String msg) {
                                        // A failed reset discards the first entry as well, so the
                                        // user must type the password twice again, and the server
                                        // message becomes the page message.
                                        TSnackbar.make(mAsStatus, msg, TSnackbar.LENGTH_SHORT, 0)
                                                .setPromptThemBackground(Prompt.ERROR).show();
                                        mAsStatus.restoreViews();
                                        passWord = null;
                                        setupStatus(msg, "设置密码");
                                    }
                                });
                    } else {
                        //不要忘了将之前的密码清除
                        mAsStatus.restoreViews();
                        // Mismatch: both entries are dropped; the next entry is treated as a new
                        // first one.
                        passWord = null;

                        TSnackbar.make(mAsStatus, "两次密码不一致重新输入", TSnackbar.LENGTH_SHORT, 0)
                                .setPromptThemBackground(Prompt.ERROR).show();

                        setupStatus("两次密码不一致重新输入", "修改密码");
                    }
                }
            }
        });
    }

    /**
     * Swaps the headline and message texts immediately and animates the alpha of the activity's
     * root layout through the keyframes 0.1, 0 and 1.0 over 1000 ms, so the page dims to fully
     * transparent and then fades back in.
     */
    final void setupStatus(String msg, String headline) {
        //开启动画
        ViewGroup vg = findViewById(android.R.id.content);
        // The first child of android.R.id.content is the root of the layout set by setContentView,
        // so the whole page fades, not only the two text views.
        View content = vg.getChildAt(0);

        ObjectAnimator animator = ObjectAnimator.ofFloat(content, "alpha", 0.1f, 0, 1.0f);
        animator.setDuration(1000);
        animator.start();

        mHeadline.setText(headline);
        mMsg.setText(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这句千万别漏了
        ButterKnife.bind(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_forget_payment_code;
    }


    @Override
    public void getData() {

    }

    @OnClick({R.id.get_code, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // Only the length is checked: exactly 11 characters passes, whatever they are.
                if (mPhone.getText().length() != 11) {
                    ToastUtlis.showShort("手机号不正确");
                } else {
                    setLayoutLoad(View.VISIBLE);
                    // Clicks on get_code stay off until the request fails or the countdown
                    // completes, so no second code request can start meanwhile.
                    mGetCode.setClickable(false);
                    mModel.getCode(mPhone.getText().toString()).observe(this,
                            new SimpleObserver<BaseData>() {
                                @Override
                                public void onChanged(@Nullable BaseData data) {
                                    // Runs the base dispatch first, then hides the loading layer
                                    // for every result, success or failure alike.
                                    super.onChanged(data);
                                    setLayoutLoad(View.GONE);
                                }

                                @Override
                                protected void onSucceed(BaseData data) {
                                    // intervalRange(0, 60, 0, 1 s) emits 0 through 59, the first
                                    // at once and then one per second, so the label counts 60 down
                                    // to 1 (num 0 gives 60, num 59 gives 1) and completes after
                                    // the last value.
                                    Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .doOnNext(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long num) throws Exception {
                                                    long count = 60L - num;
                                                    mGetCode.setText("重新获取(" + count + ")");
                                                }
                                            })
                                            .doOnComplete(new Action() {
                                                @Override
                                                public void run() throws Exception {
                                                    mGetCode.setEnabled(true);
                                                    mGetCode.setClickable(true);
                                                    mGetCode.setText("获取验证码");
                                                }
                                            }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
                                }

                                @Override
                                protected void onFailure(BaseData data, String msg) {
                                    ToastUtlis.showShort(msg);
                                    // On failure the button is clickable again at once, with no
                                    // countdown.
                                    mGetCode.setClickable(true);

                                }
                            });
                }

                break;
            case R.id.register:
                // The keyboard is hidden before validation, so it closes whether or not the checks
                // below pass.
                KeyboardUtils.hideSoftInput(this);
                if (mPhone.getText().length() != 11) {
                    ToastUtlis.showShort("手机号不正确");
                } else if (mCode.getText().length() != 6) {
                    ToastUtlis.showShort("验证码格式不正确");
                } else {
                    setLayoutLoad(View.VISIBLE);
                    mModel.verifySmsCode(mPhone.getText().toString(), mCode.getText().toString()).observe
                            (this, new SimpleObserver<BaseData>() {
                        @Override
                        public void onChanged(@Nullable BaseData data) {
                            super.onChanged(data);
                            setLayoutLoad(View.GONE);
                        }

                        @Override
                        protected void onSucceed(BaseData data) {
                            // Moves the flipper to its next child, leaving the phone and code
                            // page; the code view's listener drives the rest of the flow.
                            mViewFlipper.showNext();
                            KeyboardUtils.hideSoftInput(ForgetPaymentCodeActivity.this);
                        }

                        @Override
                        protected void onFailure(BaseData data, String msg) {
                            // On failure the page stays as it is, so the user can correct the code
                            // or request a new one.
                            ToastUtlis.showShort(msg);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
