/*
 * Checks the three fields on the screen, then sends the old and new password through
 * LoginModel.changePassWord and watches the returned LiveData. A loading layout is shown when the
 * request starts and hidden on every emitted value. On success the keyboard is hidden and the
 * activity closes. Views come from ButterKnife in onCreate, and the model is fetched in initView.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.library.util.ToastUtlis;

/**
 * Changes the login password: the current password, then the new one twice.
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.old_password)
    EditText mOldPassword;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.cp_pass)
    EditText mCpPass;
    @BindView(R.id.change)
    CardView mChange;

    private LoginModel mLoginModel;

    @Override
    public int setLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("修改登录密码");
        // ViewModelProviders scopes the model to this activity, so the same LoginModel instance
        // survives a configuration change.
        mLoginModel = ViewModelProviders.of(this).get(LoginModel.class);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and the click on R.id.change through
        // ChangePasswordActivity_ViewBinding, after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void getData() {

    }

    @OnClick(R.id.change)
    public void onViewClicked() {
        // Checks run in order and stop at the first failure, so a 5-character old password is
        // rejected here even if the new ones also differ. Length counts characters only, so any
        // six characters pass.
        if (mOldPassword.getText().length() < 6) {
            ToastUtlis.showShort("原密码格式不正确");
            return;
        } else if (mPassword.getText().length() < 6) {
            ToastUtlis.showShort("密码格式不正确");
            return;
        } else if (!mPassword.getText().toString().equals(mCpPass.getText().toString())) {
            ToastUtlis.showShort("两次密码不一致");
            return;
        }
        setLayoutLoad(View.VISIBLE);
        mLoginModel.changePassWord(mOldPassword.getText().toString(), mPassword.getText().toString()).observe(this, new SimpleObserver<BaseData>() {
            @Override
            public void onChanged(@Nullable BaseData data) {
                // Runs SimpleObserver's own handling first, then hides the loading layout, so the
                // layout is hidden for every emitted value whatever its outcome.
                super.onChanged(data);
                setLayoutLoad(View.GONE);
            }

            @Override
            protected void onSucceed(BaseData data) {
                ToastUtlis.showShort("修改成功");
                KeyboardUtils.hideSoftInput(ChangePasswordActivity.this);
                finish();
            }
        });
    }
}
