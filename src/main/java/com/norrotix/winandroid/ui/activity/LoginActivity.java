/*
 * Validates the phone and password, logs in through LoginModel, and on success stores the returned
 * token and the phone with UserUtils before closing. Register and forgot-password open other
 * activities. Registration is started for a result so that the phone number it returns can be
 * filled in. Click handling relies on the ButterKnife binding from onCreate and on mLoginModel
 * being set in initData before any click.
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.loginBean;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.library.util.ToastUtlis;
import com.norrotix.winandroid.util.UserUtils;

//登录页面
public class LoginActivity extends BaseActivity {

    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.login)
    CardView mLogin;
    @BindView(R.id.to_register)
    TextView mToRegister;
    @BindView(R.id.forget_password)
    TextView mForgetPassword;

    private LoginModel mLoginModel;

    @Override
    public int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("登录");
    }

    @Override
    public void initData() {
        // The click handler uses this model, so it must be set before the user can tap login.
        mLoginModel = ViewModelProviders.of(this).get(LoginModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterActivity answers 11 with the registered mobile, which fills the form.
        if (resultCode == 11 && data != null) {
            mPhone.setText(data.getStringExtra("phone"));
        }
    }

    @OnClick({R.id.login, R.id.to_register, R.id.forget_password})
    public void onViewClicked(View view) {
        // One handler serves all three ids bound in LoginActivity_ViewBinding, and the view id
        // picks the branch.
        switch (view.getId()) {
            case R.id.login:
                // The phone must be exactly 11 characters, so 10 or 12 fail here. Only the length
                // is checked, so 11 letters would pass this step.
                if (mPhone.getText().length() != 11) {
                    ToastUtlis.showShort("手机号格式不正确");
                    return;
                } else if (mPassword.getText().length() < 6) {
                    ToastUtlis.showShort("密码格式不正确");
                    return;
                }
                setLayoutLoad(View.VISIBLE);
                // Read into a final local before the request, so onSucceed saves the number that
                // was actually sent even if the field is edited meanwhile.
                final String phone = mPhone.getText().toString();
                mLoginModel.login(phone, mPassword.getText().toString()).observe(this, new SimpleObserver<BaseData<loginBean>>() {
                    @Override
                    public void onChanged(@Nullable BaseData<loginBean> data) {
                        super.onChanged(data);
                        setLayoutLoad(View.GONE);
                    }

                    @Override
                    protected void onSucceed(BaseData<loginBean> data) {
                        // The token comes from data.getData() and is stored first, then the phone
                        // captured above, and only then does the activity finish.
                        UserUtils.setToten(data.getData().getToken());
                        UserUtils.setPhone(phone);
                        KeyboardUtils.hideSoftInput(LoginActivity.this);
                        finish();
                    }
                });
                break;
            case R.id.to_register:
                // Uses 11 as the request code, the same number onActivityResult compares with the
                // result code.
                startActivityForResult(new Intent(this, RegisterActivity.class), 11);
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
        }
    }

}
