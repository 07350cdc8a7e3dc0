/*
 * Finds the time, avatar, nickname, pay, profit, ROI, block and award views of an
 * OpenedBlocksAdapter.ViewHolder row by id, and nulls them on unbind. IsAward is bound as an
 * ImageView and the rest as TextViews, so item_transaction must match these types. A missing id or
 * a wrong type throws during construction, and a second unbind throws.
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

public class OpenedBlocksAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which also records that the bindings are gone.
   */
  private OpenedBlocksAdapter.ViewHolder target;

  @UiThread
  public OpenedBlocksAdapter$ViewHolder_ViewBinding(OpenedBlocksAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.Avatar, "field 'mAvatar'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.NickName, "field 'mNickName'", TextView.class);
    target.mPayPiz = Utils.findRequiredViewAsType(source, R.id.PayPiz, "field 'mPayPiz'", TextView.class);
    target.mProfit = Utils.findRequiredViewAsType(source, R.id.Profit, "field 'mProfit'", TextView.class);
    target.mROI = Utils.findRequiredViewAsType(source, R.id.ROI, "field 'mROI'", TextView.class);
    target.BlockNo = Utils.findRequiredViewAsType(source, R.id.BlockNo, "field 'BlockNo'", TextView.class);
    target.IsAward = Utils.findRequiredViewAsType(source, R.id.IsAward, "field 'IsAward'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenedBlocksAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind call is rejected.
    this.target = null;

    target.mTime = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mPayPiz = null;
    target.mProfit = null;
    target.mROI = null;
    target.BlockNo = null;
    target.IsAward = null;
  }
}
