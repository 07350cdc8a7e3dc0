/*
 * Shows the PIZ asset summary and runs transfers into it from the Aocx balance. getData asks the
 * presenter for the asset summary, which comes back through updateUI. The transfer card asks the
 * presenter for balances, which come back through transfer, where a dialog collects the amount and
 * calls one of the presenter's two transfer methods. Until the stored user info marks the first
 * transfer as done, the dialog forces the full balance.
 */
package com.norrotix.winandroid.mvp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.BalanceBean;
import com.norrotix.winandroid.bean.CoinAssetBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.base.DefaultActivity;
import com.norrotix.winandroid.library.util.Prompt;
import com.norrotix.winandroid.library.util.TSnackbar;
import com.norrotix.winandroid.mvp.presenter.TopUpPersenter;
import com.norrotix.winandroid.ui.activity.WebActivity;
import com.norrotix.winandroid.util.DialogUtil;
import com.norrotix.winandroid.util.UserUtils;

import java.math.BigDecimal;

public class TopUpActivity extends DefaultActivity<TopUpPersenter> {
  @BindView(R.id.Coin)
  TextView mCoin;
  @BindView(R.id.Amount)
  TextView mAmount;
  @BindView(R.id.RmbAmount)
  TextView mRmbAmount;
  @BindView(R.id.gotoAoc)
  CardView mGotoAoc;
  @BindView(R.id.transfer)
  CardView mTransfer;
  @BindView(R.id.Piz)
  TextView mPiz;
  @BindView(R.id.Piz0Amount)
  TextView mPiz0Amount;
  @BindView(R.id.Piz0RmbAmount)
  TextView mPiz0RmbAmount;
  @BindView(R.id.LL_Piz0Amount)
  LinearLayout mLLPiz0Amount;

  @Override
  public int setLayoutId() {
    return R.layout.activity_top_up;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView(Bundle savedInstanceState) {
    // Sets light status-bar text over the gradient title background set below, and switches the
    // title text and back icon to light versions to match.
    ImmersionBar.with(this)
        .statusBarDarkFont(false)
        .init();
    setToolbarTitle("资产详情");
    mTitleText.setTextColor(Color.WHITE);
    mTitleLeftIcon.setImageResource(R.drawable.left_light);
    findViewById(R.id.title).setBackground(getResources().getDrawable(R.drawable.bg_pizza_star_title_gradient));
  }

  /**
   * The presenter also calls this after each successful transfer to reload the amounts shown.
   */
  @Override
  public void getData() {
    mPresenter.getPizCoinAsset();
  }

  public void updateUI(BaseData<CoinAssetBean> bean) {
    // The upper Amount and RmbAmount views show the server's Piz0 fields, while the Piz0 views
    // show its plain Amount and RmbAmount. The RMB values get a "≈¥ " prefix and are shown as
    // received, without formatMoney.
    mAmount.setText(UserUtils.formatMoney(bean.getData().getPiz0Amount()));
    mRmbAmount.setText("≈¥ " + bean.getData().getPiz0RmbAmount());
    mPiz0Amount.setText(UserUtils.formatMoney(bean.getData().getAmount()));
    mPiz0RmbAmount.setText("≈¥ " + bean.getData().getRmbAmount());
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views are bound after super.onCreate, because the binding searches the window's decor view
    // and fails on any missing view, so the layout must already be in place.
    ButterKnife.bind(this);
  }

  @OnClick({R.id.gotoAoc, R.id.transfer})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.gotoAoc:
        startActivity(new Intent(this, WebActivity.class)
            .putExtra("url", "https://aocx.io"));
        break;
      case R.id.transfer:
        // Does not open the dialog directly: the presenter first loads balances and then calls
        // transfer with the PIZ entry.
        mPresenter.getAoc();
        break;
    }
  }

  /**
   * Opens the transfer dialog for the given PIZ balance. The Disposable returned by the
   * text-change subscription below is not kept, and the annotation tells lint to allow that.
   */
  @SuppressLint("CheckResult")
  public void transfer(BalanceBean.CoinsBean coinsBean) {
    if(coinsBean==null){
      TSnackbar.make(mAmount, "获取资料失败，请刷新重试", TSnackbar.LENGTH_SHORT).setPromptThemBackground(Prompt.ERROR).show();
      return;
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(R.layout.dialog_piz_dedict);
    AlertDialog alertDialog = builder.show();
    DialogUtil.setupDialogwidth(alertDialog, this);
    // These lookups come after show(), because the dialog's custom view is only inflated then;
    // before that they would return null.
    TextView textView = alertDialog.findViewById(R.id.Balance);
    EditText money = alertDialog.findViewById(R.id.money);
    textView.setText("" + coinsBean.getBalance());
    // Until the first transfer is recorded, the field holds the full balance and cannot be edited,
    // so that transfer moves everything.
    if(!UserUtils.getInfo().isHasInitAocxTransfer()) {
      money.setText("" + coinsBean.getBalance());
      money.setEnabled(false);
    }
    // The all button fills in the full balance as the amount.
    alertDialog.findViewById(R.id.all).setOnClickListener(v -> {
      money.setText("" + coinsBean.getBalance());
    });
    // The dialog closes before the amount is checked, so an amount below 1 only shows a message
    // and the user must open the dialog again.
    alertDialog.findViewById(R.id.deduct).setOnClickListener(v -> {
      KeyboardUtils.hideSoftInput(money);
      alertDialog.dismiss();
      // The flag is read again at tap time, and while it is unset the typed text is ignored and a
      // full transfer is requested.
      if(!UserUtils.getInfo().isHasInitAocxTransfer())
        mPresenter.initAllTransferToPizza();
      else {
        // For example, "0.5" is below 1 and stops here without a request, while "1" or more is
        // sent exactly as typed.
        if (UserUtils.parseDouble(money.getText().toString()) < 1) {
          showMsg("划转金额必须要大于或等于1PIZ");
          return;
        }
        mPresenter.transferToPizza(money.getText().toString());
      }
    });
    // Clamps the amount to the balance as it is typed. With a balance of "12.5", typing 20
    // replaces the text with "12.5", and a balance of "100" becomes "100.0" because a double is
    // printed. The setText fires this listener again, but the new value equals the balance, so
    // nothing further changes.
    RxTextView.textChanges(money).subscribe(charSequence -> {
      if (charSequence.length() > 0) {
        // A lone dot would make Double.parseDouble throw, so it is let through until a digit
        // follows.
        if (charSequence.toString().equals(".")) {
          return;
        }
        double number = Double.parseDouble(charSequence.toString());
        BigDecimal bigDecimal = new BigDecimal(coinsBean.getBalance());
        if (number > bigDecimal.doubleValue()) {
          money.setText("" + bigDecimal.doubleValue());
        }
      }
    });
  }
}
