/*
 * Lets the user request an SMS code for a new phone number, then submit that number with the code
 * to change the account's mobile. Clicks on the two bound views arrive in onViewClicked. It checks
 * the input lengths, shows a loading layer and observes the LiveData returned by ChangePhoneModel.
 * The loading layer is hidden when a result is delivered. A successful code request locks the
 * get-code view for a 60-second countdown. A successful change records the new number and closes
 * the screen two seconds later.
 */
package com.norrotix.winandroid.ui.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.library.util.ToastUtlis;
import com.norrotix.winandroid.util.UserUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ChangePhoneActivity extends BaseActivity {


    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.register)
    CardView mRegister;
    @BindView(R.id.phone)
    AppCompatEditText mPhone;
    @BindView(R.id.code)
    AppCompatEditText mCode;

    /**
     * Null until initData runs. ViewModelProviders keeps one instance per activity, so the same
     * model is returned on later lookups.
     */
    private ChangePhoneModel mModel;


    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("");
    }

    @Override
    public void initData() {
        mModel = ViewModelProviders.of(this).get(ChangePhoneModel.class);
    }

    @Override
    public void getData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_change_phone;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // ChangePhoneActivity_ViewBinding. The view fields stay null before this call.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.get_code, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // Only the length is checked, not the characters. A 10-character entry gets a
                // toast and sends no request.
                if (mPhone.getText().length() != 11) {
                    ToastUtlis.showShort("手机号不正确");
                    return;
                }
                setLayoutLoad(View.VISIBLE);
                // Blocks a second code request while this one is pending. Clickability comes back
                // in onFailure or when the countdown completes.
                mGetCode.setClickable(false);
                mModel.getCode(mPhone.getText().toString()).observe(this, new SimpleObserver<BaseData>() {
                    @Override
                    public void onChanged(@Nullable BaseData data) {
                        // The loading layer is hidden for every value delivered, after the
                        // superclass has handled it.
                        super.onChanged(data);
                        setLayoutLoad(View.GONE);
                    }

                    @Override
                    protected void onSucceed(BaseData data) {
                        // intervalRange(0, 60, 0, 1 s) emits 0 through 59: the first value
                        // immediately, then one per second. doOnComplete runs after the 60th value
                        // and restores the label and clickability. bindUntilEvent(DESTROY) stops
                        // the countdown when the activity is destroyed.
                        Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void accept(Long elapsedSeconds) throws Exception {
                                // Shows the seconds left. For example, elapsedSeconds 0 shows 60
                                // and elapsedSeconds 59 shows 1.
                                mGetCode.setText("重新获取(" + (60 - elapsedSeconds) + ")");
                            }
                        }).doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                mGetCode.setClickable(true);
                                mGetCode.setText("获取验证码");
                            }
                        }).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe();
                    }

                    @Override
                    protected void onFailure(BaseData data, String message) {
                        ToastUtlis.showShort(message);
                        mGetCode.setClickable(true);
                    }
                });
                break;
            case R.id.register:
                // Same 11-character check as for the code request. The code field must also be
                // exactly 6 characters long.
                if (mPhone.getText().length() != 11) {
                    ToastUtlis.showShort("手机号不正确");
                    return;
                }

                if (mCode.getText().length() != 6) {
                    ToastUtlis.showShort("验证码格式不正确");
                    return;
                }
                // Unlike get_code, the register view is not disabled here.
                setLayoutLoad(View.VISIBLE);
                mModel.changeMobile(mPhone.getText().toString(), mCode.getText().toString()).observe(this, new SimpleObserver<BaseData>() {
                    @Override
                    public void onChanged(@Nullable BaseData data) {
                        super.onChanged(data);
                        setLayoutLoad(View.GONE);
                    }

                    @Override
                    protected void onSucceed(BaseData data) {
                        ToastUtlis.showShort("修改成功");
                        // The number is read again from the input field at the moment of success.
                        UserUtils.setPhone(mPhone.getText().toString());
                        // finish runs after a two-second delay. bindToLifecycle disposes the timer
                        // at the lifecycle end event matching the subscription, so finish is not
                        // called after that.
                        Observable.timer(2, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                finish();
                            }
                        });
                    }

                    @Override
                    protected void onFailure(BaseData data, String message) {
                        // Only a toast is shown. The loading layer was already hidden in
                        // onChanged, and the register view was never disabled.
                        ToastUtlis.showShort(message);
                    }
                });

                break;
        }
    }


}
