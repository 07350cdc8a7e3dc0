/*
 * Registration screen. It first requests an SMS code for an 11-character phone number, then runs a
 * 60-second countdown on the code button. After that it checks the form and submits it through
 * RegisterModel. On success it returns the phone number to the caller with result code 11 and
 * closes. The loading layer is shown before each request and hidden in the observer's onChanged.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.library.util.ToastUtlis;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

//注册页面
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.code)
    EditText mCode;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.register)
    CardView mRegister;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.cp_pass)
    EditText mCpPass;
    @BindView(R.id.invitation_code)
    EditText mInvitationCode;

    private RegisterModel mModel;
    @Override
    public int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("");
    }

    @Override
    public void initData() {
        // The model is created here, so the click handlers rely on initData having run before the
        // user can tap.
        mModel = ViewModelProviders.of(this).get(RegisterModel.class);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getData() {

    }

    @OnClick({R.id.get_code, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // Only the text length is checked, so any 11 characters pass. With any other
                // length the tap is ignored with no message.
                if (mPhone.getText().length() != 11)
                    return;
                // Disabled until the request fails or the countdown ends, so a second code cannot
                // be requested meanwhile.
                mGetCode.setEnabled(false);
                setLayoutLoad(View.VISIBLE);
                mModel.getCode(mPhone.getText().toString()).observe(this, new SimpleObserver<BaseData<Object>>() {
                    @Override
                    public void onChanged(@Nullable BaseData<Object> data) {
                        super.onChanged(data);
                        setLayoutLoad(View.GONE);
                    }

                    @Override
                    protected void onSucceed(BaseData<Object> data) {
                        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 to 59, the first at once and
                        // then one per second. The label therefore counts 60 down to 1, and
                        // completion re-enables the button about 59 seconds later.
                        // bindUntilEvent(DESTROY) disposes the timer when the activity is
                        // destroyed, so no view is touched after that.
                        Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long elapsedSeconds) throws Exception {
                                        mGetCode.setText("重新获取(" + (60 - elapsedSeconds) + ")");
                                    }
                                })
                                .doOnComplete(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        mGetCode.setEnabled(true);
                                        mGetCode.setText("获取验证码");
                                    }
                                })
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe();
                    }

                    @Override
                    protected void onFailure(BaseData<Object> data, String msg) {
                        // Re-enabled here because no countdown starts on failure.
                        mGetCode.setEnabled(true);
                        ToastUtlis.showShort(msg);
                    }
                });
                break;

            case R.id.register:
                // The checks run in order and the first one that fails shows its toast and stops.
                // The code must be exactly 6 characters, and the password at least 6. The
                // confirmation must match the password exactly, and the invitation code must not
                // be empty.
                if (mPhone.getText().length() != 11) {
                    ToastUtlis.showShort("手机格式不正确");
                    return;
                } else if (mCode.getText().length() != 6) {
                    ToastUtlis.showShort("验证码格式不正确");
                    return;
                } else if (mPassword.getText().length() < 6) {
                    ToastUtlis.showShort("密码格式不正确");
                    return;
                }else if (!mPassword.getText().toString().equals(mCpPass.getText().toString())){
                    ToastUtlis.showShort("两次密码不一致");
                    return;
                }else if (mInvitationCode.getText().length()==0){
                    ToastUtlis.showShort("邀请码为空");
                    return;
                }
                setLayoutLoad(View.VISIBLE);
                // Captured as final so the success callback returns the number that was actually
                // submitted, even if the field changes while the request is in flight.
                final String phone = mPhone.getText().toString();
                mModel.verifySmsCode(phone, mCode.getText().toString(), mPassword.getText().toString(),mInvitationCode.getText().toString()).observe(this, new SimpleObserver<BaseData>() {
                    @Override
                    public void onChanged(@Nullable BaseData data) {
                        super.onChanged(data);
                        setLayoutLoad(View.GONE);
                    }

                    @Override
                    protected void onSucceed(BaseData data) {
                        // Result code 11 with the "phone" extra lets the calling screen pick up
                        // the registered number.
                        setResult(11, new Intent().putExtra("phone", phone));
                        finish();
                    }

                    @Override
                    protected void onFailure(BaseData data, String msg) {
                        ToastUtlis.showShort(msg);
                    }

                });
                break;
        }
    }

}
