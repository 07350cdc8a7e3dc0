/*
 * Finds the seven views of a transaction row, two of them ImageViews for the avatar and the
 * IsAward image, and writes them into the holder's fields; unbind sets all seven to null.
 * ButterKnife.bind in the holder's constructor creates this object. Once unbind has cleared
 * target, a second call throws IllegalStateException.
 */
package com.norrotix.winandroid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class TransactionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransactionAdapter.ViewHolder target;

  @UiThread
  public TransactionAdapter$ViewHolder_ViewBinding(TransactionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws when its id is missing or its view has another type, and the error quotes
    // the field name. The time view uses the lower-case R.id.time, unlike the capitalised ids of
    // the others.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.Avatar, "field 'mAvatar'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.NickName, "field 'mNickName'", TextView.class);
    target.mPayPiz = Utils.findRequiredViewAsType(source, R.id.PayPiz, "field 'mPayPiz'", TextView.class);
    target.mProfit = Utils.findRequiredViewAsType(source, R.id.Profit, "field 'mProfit'", TextView.class);
    target.mROI = Utils.findRequiredViewAsType(source, R.id.ROI, "field 'mROI'", TextView.class);
    target.IsAward = Utils.findRequiredViewAsType(source, R.id.IsAward, "field 'IsAward'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mPayPiz = null;
    target.mProfit = null;
    target.mROI = null;
    target.IsAward = null;
  }
}
