/*
 * Takes the six-digit pay password and sends it to PayModel.pay together with the PayItem list
 * from the intent's "data" extra. The keypad's OnOkClickLisenter hides the keys and starts the
 * loading spinner. The observer then plays the success or failure mark, and only when that mark's
 * animation ends does it open PayDetailActivity or reset the entry for another try.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.PayBean;
import com.norrotix.winandroid.bean.PayItem;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.library.util.Prompt;
import com.norrotix.winandroid.library.util.TSnackbar;
import com.norrotix.winandroid.library.widget.inputpassword.BaseNumberCodeView;
import com.norrotix.winandroid.library.widget.inputpassword.ExpandGridView;
import com.norrotix.winandroid.library.widget.inputpassword.normal.NumberCodeView;
import com.norrotix.winandroid.library.widget.inputpassword.status.CustomStatusView;

import java.util.List;

/**
 * Pay-password entry of the cart's checkout. It pays the "data" list of PayItem and then shows
 * the payment details.
 */
public class BottomSheetNumberCodeViewActivity extends BaseActivity {

    @BindView(R.id.as_status)
    NumberCodeView mAsStatus;
    PayModel mModel;
    List<PayItem> mPayItems;

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("输入支付密码");
        // ViewModelProviders returns the same PayModel for this activity across configuration
        // changes.
        mModel = ViewModelProviders.of(this).get(PayModel.class);
        // getParcelableArrayListExtra gives null when the caller put no "data" extra, and that
        // null is passed on to pay as it is.
        mPayItems = getIntent().getParcelableArrayListExtra("data");
    }

    @Override
    public void initData() {
        mAsStatus.setOnOkClickLisenter(new BaseNumberCodeView.OnOkClickLisenter() {
            @Override
            public void onOkClickLisenter(String code, ExpandGridView gridView, CustomStatusView customStatusView) {
                // INVISIBLE rather than GONE keeps the keypad's height, so the status view centred
                // over it stays in place and the hidden keys take no taps during the request.
                gridView.setVisibility(View.INVISIBLE);
                customStatusView.loadLoading();
                mModel.pay(mPayItems, code).observe(BottomSheetNumberCodeViewActivity.this, new SimpleObserver<BaseData<PayBean>>() {
                    @Override
                    protected void onSucceed(BaseData<PayBean> data) {
                        customStatusView.loadSuccess();
                        customStatusView.setOnLoadLisenter(result -> {
                            // The result flag is ignored; the payment details go to
                            // PayDetailActivity as "data", and this screen closes so that Back
                            // does not return to the keypad.
                            startActivity(new Intent(BottomSheetNumberCodeViewActivity.this, PayDetailActivity.class).putExtra("data", data.getData()));
                            finish();
                        });
                    }

                    @Override
                    protected void onFailure(BaseData<PayBean> data, String message) {
                        customStatusView.loadFailure();
                        // The entry is cleared for another try once the failure animation ends.
                        customStatusView.setOnLoadLisenter(result -> {
                            // restoreViews also resets the status view, so the red cross
                            // disappears and the keypad returns before the server's message shows
                            // in the bar.
                            mAsStatus.restoreViews();
                            TSnackbar.make(mAsStatus, message, TSnackbar.LENGTH_SHORT, 0)
                                    .setPromptThemBackground(Prompt.ERROR).show();
                        });
                    }
                });
            }
        });
    }

    @Override
    public void getData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_bottom_sheet_number_code_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
