/*
 * Finds the time, product-name and WaitSeconds text views of a row and writes them into the
 * holder's fields; unbind sets them back to null. ButterKnife.bind in the holder's constructor
 * builds this object. Because target is cleared first, a second unbind throws.
 */
package com.norrotix.winandroid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class ToLotteryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ToLotteryAdapter.ViewHolder target;

  @UiThread
  public ToLotteryAdapter$ViewHolder_ViewBinding(ToLotteryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.Time, "field 'mTime'", TextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.ProductName, "field 'mProductName'", TextView.class);
    target.mWaitSeconds = Utils.findRequiredViewAsType(source, R.id.WaitSeconds, "field 'mWaitSeconds'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToLotteryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mProductName = null;
    target.mWaitSeconds = null;
  }
}
