/*
 * Finds the type, amount, status and time text views of a recharge-record row and stores them in
 * the holder's fields, then sets them to null on unbind. The holder's ButterKnife.bind call
 * creates this object. After one unbind, target is null and any further unbind throws.
 */
package com.norrotix.winandroid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class RechargeRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeRecordAdapter.ViewHolder target;

  @UiThread
  public RechargeRecordAdapter$ViewHolder_ViewBinding(RechargeRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws when its id is missing or the view is not a TextView, and the error quotes
    // the field name.
    target.mType = Utils.findRequiredViewAsType(source, R.id.Type, "field 'mType'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.Amount, "field 'mAmount'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.Status, "field 'mStatus'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.Time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mType = null;
    target.mAmount = null;
    target.mStatus = null;
    target.mTime = null;
  }
}
