/*
 * Drives the top-up screen by calling TopUpModel and passing each result back to TopUpActivity. A
 * refresh fetches the PIZ asset summary for updateUI. Tapping transfer first fetches balances, so
 * the dialog can be built from the PIZ entry, and the dialog then calls one of the two transfer
 * methods. Both transfer methods refresh the screen on success through the activity's getData. A
 * flag in the stored user info, set after the first full transfer, decides which transfer method
 * the dialog uses.
 */
package com.norrotix.winandroid.mvp.presenter;

import com.google.gson.Gson;
import com.norrotix.winandroid.bean.BalanceBean;
import com.norrotix.winandroid.bean.CoinAssetBean;
import com.norrotix.winandroid.bean.UserInfo;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.base.BasePresenter;
import com.norrotix.winandroid.library.net.RxSimpleObserver;
import com.norrotix.winandroid.mvp.model.TopUpModel;
import com.norrotix.winandroid.mvp.ui.TopUpActivity;
import com.norrotix.winandroid.util.UserUtils;

import java.util.Map;

public class TopUpPersenter extends BasePresenter<TopUpActivity, TopUpModel> {

  /**
   * Finds the PIZ entry among the returned coin balances and hands it to the activity's transfer
   * dialog.
   */
  public void getAoc() {
    loadNet(mModel.getAocxBalance(getBody())).subscribe(new RxSimpleObserver<BaseData<BalanceBean>>() {

      @Override
      public void onSucceed(BaseData<BalanceBean> bean) {
        BalanceBean.CoinsBean coinsBean = null;
        if (bean.getData() != null && bean.getData().getCoins() != null) {
          // Scans every coin without stopping, so if PIZ appeared twice the later entry would be
          // used.
          for (int i = 0; i < bean.getData().getCoins().size(); i++) {
            if (bean.getData().getCoins().get(i).getCoin().equals("PIZ")) {
              coinsBean = bean.getData().getCoins().get(i);
            }
          }
        }
        // A missing data block, an empty coin list or an absent PIZ entry all fall back to a zero
        // balance of "0.00", so the dialog still opens.
        if (coinsBean == null) {
          coinsBean = new BalanceBean.CoinsBean("PIZ", "0.00");
        }
        mView.transfer(coinsBean);
      }
    });

  }

  public void getPizCoinAsset() {
    Map body = getBody();
    // Asks the asset endpoint for the PIZ coin only.
    body.put("Coin", "PIZ");
    loadNet(mModel.getPizCoinAsset(body)).subscribe(new RxSimpleObserver<BaseData<CoinAssetBean>>() {

      @Override
      public void onSucceed(BaseData<CoinAssetBean> bean) {
        mView.updateUI(bean);
      }
    });

  }

  /**
   * Requests a transfer of the whole balance, sending only the common body with no amount.
   */
  public void initAllTransferToPizza() {
    Map body = getBody();
    loadNet(mModel.initAllTransferToPizza(body)).subscribe(new RxSimpleObserver<BaseData>() {

      @Override
      public void onSucceed(BaseData bean) {
        showMsg("划转成功");
        // Store the flag as AssetDetailsActivitry does, so the next transfer takes a typed amount.
        UserInfo info = UserUtils.getInfo();
        info.setHasInitAocxTransfer(true);
        UserUtils.setInfoJson(new Gson().toJson(info));
        // Refreshes the asset display once the flag has been saved.
        mView.getData();
      }
    });
  }
  public void transferToPizza(String amount) {
    Map body = getBody();
    // The amount is sent as the exact string typed in the dialog, which the dialog has already
    // checked is at least 1, together with a fixed comment text.
    body.put("Amount", amount);
    body.put("Comment", "从Aocx转账给Pizza");
    loadNet(mModel.transferToPizza(body)).subscribe(new RxSimpleObserver<BaseData>() {

      @Override
      public void onSucceed(BaseData bean) {
        showMsg("划转成功");
        mView.getData();
      }
    });
  }

}
