/*
 * Finds the product icon and the five text views of a payment-detail row by id and writes them
 * into the holder's fields; unbind sets all six back to null. The holder's ButterKnife.bind call
 * builds this object once per holder. Because target is cleared first, a second unbind throws
 * IllegalStateException.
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

public class PayDatailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayDatailAdapter.ViewHolder target;

  @UiThread
  public PayDatailAdapter$ViewHolder_ViewBinding(PayDatailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Only the first view is an ImageView. A missing id or a wrong view type makes the lookup
    // throw, and the error names the field given in quotes.
    target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.ProductIcon, "field 'mProductIcon'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.ProductName, "field 'mProductName'", TextView.class);
    target.mBlockNo = Utils.findRequiredViewAsType(source, R.id.BlockNo, "field 'mBlockNo'", TextView.class);
    target.mPayUnit = Utils.findRequiredViewAsType(source, R.id.PayUnit, "field 'mPayUnit'", TextView.class);
    target.mMyUnit = Utils.findRequiredViewAsType(source, R.id.MyUnit, "field 'mMyUnit'", TextView.class);
    target.mPayPiz = Utils.findRequiredViewAsType(source, R.id.PayPiz, "field 'mPayPiz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDatailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductIcon = null;
    target.mProductName = null;
    target.mBlockNo = null;
    target.mPayUnit = null;
    target.mMyUnit = null;
    target.mPayPiz = null;
  }
}
