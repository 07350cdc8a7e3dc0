/*
 * Finds the icon, block, delete, limit, minus, count, PIZ and plus views of a
 * MillAdapter.ViewHolder row by id and stores them in the holder, then clears those fields on
 * unbind. minus and plus are bound as ImageViews and delete as a TextView, so the item_mill layout
 * must use these types. A missing id or a wrong type throws during construction, and a second
 * unbind throws.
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

public class MillAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private MillAdapter.ViewHolder target;

  @UiThread
  public MillAdapter$ViewHolder_ViewBinding(MillAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.ProductIcon, "field 'mProductIcon'", ImageView.class);
    target.mBlockNo = Utils.findRequiredViewAsType(source, R.id.BlockNo, "field 'mBlockNo'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", TextView.class);
    target.mPersonLimitUnit = Utils.findRequiredViewAsType(source, R.id.PersonLimitUnit, "field 'mPersonLimitUnit'", TextView.class);
    target.mMinus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'mMinus'", ImageView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.PIZ = Utils.findRequiredViewAsType(source, R.id.PIZ, "field 'PIZ'", TextView.class);
    target.mPlus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'mPlus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MillAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so any later unbind fails the guard above.
    this.target = null;

    target.mProductIcon = null;
    target.mBlockNo = null;
    target.mDelete = null;
    target.mPersonLimitUnit = null;
    target.mMinus = null;
    target.mCount = null;
    target.PIZ = null;
    target.mPlus = null;
  }
}
