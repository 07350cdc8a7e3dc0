/*
 * Account-and-security screen that only routes: each of three rows opens a separate activity, and
 * the transaction-password row picks its destination from the stored user info. Nothing is loaded,
 * so initData and getData stay empty.
 */
package com.norrotix.winandroid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.util.UserUtils;

public class AccountActivity extends BaseActivity {

    @BindView(R.id.change_pass_word)
    LinearLayout mChangePassWord;
    @BindView(R.id.change_phone)
    LinearLayout mChangePhone;

    @Override
    public int setLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view and throws if a required id is absent, so the
        // layout must be in place by this point.
        ButterKnife.bind(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("账户与安全");
    }

    @Override
    public void initData() {

    }

    @Override
    public void getData() {

    }


    /**
     * The transaction-password row has no field here; it is wired only through this click handler.
     */
    @OnClick({R.id.change_pass_word, R.id.change_phone, R.id.change_deal_pass_word})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_pass_word:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.change_deal_pass_word:
                // Users who have a pay password open ChangeTransactionPasswordActivity; users
                // without one get ChangeDealPasswordActivity instead.
                if (UserUtils.getInfo().isHasPayPassword()) {
                    startActivity(new Intent(this, ChangeTransactionPasswordActivity.class));
                } else {
                    startActivity(new Intent(this, ChangeDealPasswordActivity.class));
                }
                break;
            case R.id.change_phone:
                startActivity(new Intent(this, ChangePhoneActivity.class));
                break;
        }
    }
}
