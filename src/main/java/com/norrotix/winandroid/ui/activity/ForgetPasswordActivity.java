/*
 * Runs the password reset screen: the user asks for an SMS code, then submits phone, code and a
 * new password typed twice. Both buttons go to onViewClicked, which checks the inputs and passes
 * LoginModel's requests through BaseActivity's loadNet to an RxSimpleObserver. A successful code
 * request starts a 60-second countdown that locks the get-code button, and a successful reset
 * hides the keyboard and closes the screen. mCountDownTimer is shared by the click handler and
 * onDestroy, which cancels it.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RxSimpleObserver;
import com.norrotix.winandroid.library.util.ToastUtlis;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.code)
    AppCompatEditText mCode;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.password)
    AppCompatEditText mPassword;
    @BindView(R.id.cp_pass)
    AppCompatEditText mCpPass;
    @BindView(R.id.change)
    CardView mChange;
    private LoginModel mLoginModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleLeftIcon.setImageResource(R.mipmap.ic_back);
        // The toolbar title is left blank, so only the back icon shows.
        setToolbarTitle("");
        // ViewProviders keeps the same LoginModel across configuration changes of this activity.
        mLoginModel = ViewModelProviders.of(this).get(LoginModel.class);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_forget_password;
    }

    @OnClick({R.id.get_code, R.id.change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code: // 发送验证码
                // Only the character count is checked: exactly 11 passes, and for example a
                // 10-character entry shows a toast and sends nothing.
                if (mPhone.getText().length() != 11) {
                    ToastUtlis.showShort("手机号格式不正确");
                    return;
                }
                loadNet(mLoginModel.sendCode(mPhone.getText().toString()))
                        .subscribe(new RxSimpleObserver<BaseData<Object>>() {
                            @Override
                            public void onSucceed(BaseData<Object> baseData) {
                                // Any earlier timer is cancelled first so that two countdowns
                                // never update the button at once.
                                if (mCountDownTimer != null) {
                                    mCountDownTimer.cancel();
                                }
                                // Runs 60000 ms in 1000 ms ticks; the label shows whole seconds by
                                // integer division, for example 59400 ms left shows 59.
                                mCountDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {

                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // The button is disabled on every tick, including the
                                        // first one at start, and only onFinish enables it again.
                                        mGetCode.setEnabled(false);
                                        mGetCode.setText(millisUntilFinished / 1000 + "秒后可重发");
                                    }

                                    @Override
                                    public void onFinish() {
                                        mGetCode.setEnabled(true);
                                        mGetCode.setText("获取验证码");
                                    }
                                };
                                mCountDownTimer.start();
                            }
                        });
                break;
            // The checks run in order, and the first one that fails shows its toast and stops, so
            // no request is sent until all pass.
            case R.id.change: // 修改密码
            {
                if (mPhone.getText().length() != 11) {
                    ToastUtlis.showShort("手机号格式不正确");
                    return;
                }
                // The code must be exactly 6 characters and the password at least 6; a 5-character
                // password is rejected.
                if (mCode.getText().length() != 6) {
                    ToastUtlis.showShort("验证码格式不正确");
                    return;
                }
                if (mPassword.getText().length() < 6) {
                    ToastUtlis.showShort("密码格式不正确");
                    return;
                }

                // Compares the two password strings exactly, so any difference in case or spacing
                // fails.
                if (!mPassword.getText().toString().equals(mCpPass.getText().toString())) {
                    ToastUtlis.showShort("两次密码不一致");
                    return;
                }

                loadNet(mLoginModel.resetPassWord
                        (mPhone.getText().toString(), mCode.getText().toString(), mPassword.getText().toString()))
                        .subscribe(new RxSimpleObserver<BaseData>() {
                            @Override
                            public void onSucceed(BaseData baseData) {
                                // The keyboard is hidden before finish so it does not stay open
                                // over the previous screen.
                                KeyboardUtils.hideSoftInput(mContext);
                                finish();
                            }
                        });
            }
            break;
        }
    }

    /**
     * Null until the first successful code request, which is why both users of the field check for
     * null.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onDestroy() {
        // Cancelled before destruction so that no tick updates mGetCode after the activity is
        // gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
