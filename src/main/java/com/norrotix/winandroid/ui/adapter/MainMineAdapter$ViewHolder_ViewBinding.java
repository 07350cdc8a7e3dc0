/*
 * Finds each view of a MainMineAdapter.ViewHolder row by resource id and stores it in the matching
 * holder field, then sets those fields back to null on unbind. The constructor expects the
 * inflated row as source and runs on the UI thread. findRequiredViewAsType throws if an id is
 * absent from the row or the view has a different type, so the layout and the holder fields must
 * stay in step. After unbind the holder no longer references its views, and a second unbind
 * throws.
 */
package com.norrotix.winandroid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class MainMineAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which also marks the binding as already cleared.
   */
  private MainMineAdapter.ViewHolder target;

  @UiThread
  public MainMineAdapter$ViewHolder_ViewBinding(MainMineAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception message when this id is missing or is
    // not a TextView.
    target.mBlockNo = Utils.findRequiredViewAsType(source, R.id.BlockNo, "field 'mBlockNo'", TextView.class);
    target.mProductIcon = Utils.findRequiredViewAsType(source, R.id.ProductIcon, "field 'mProductIcon'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.ProductName, "field 'mProductName'", TextView.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'mProgressText'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mTotalUnit = Utils.findRequiredViewAsType(source, R.id.TotalUnit, "field 'mTotalUnit'", TextView.class);
    target.mAvailableUnit = Utils.findRequiredViewAsType(source, R.id.AvailableUnit, "field 'mAvailableUnit'", TextView.class);
    target.mAddTramcarText = Utils.findRequiredViewAsType(source, R.id.addTramcar_text, "field 'mAddTramcarText'", TextView.class);
    target.FreePIS = Utils.findRequiredViewAsType(source, R.id.FreePIS, "field 'FreePIS'", TextView.class);
    target.PersonLimitUnit = Utils.findRequiredViewAsType(source, R.id.PersonLimitUnit, "field 'PersonLimitUnit'", TextView.class);
    // The join button is bound as a CardView, so the row layout must declare addTramcar as a
    // CardView or a subclass of it.
    target.mAddTramcar = Utils.findRequiredViewAsType(source, R.id.addTramcar, "field 'mAddTramcar'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMineAdapter.ViewHolder target = this.target;
    // A second unbind finds null here and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the guard above already trips for
    // any later call.
    this.target = null;

    target.mBlockNo = null;
    target.mProductIcon = null;
    target.mProductName = null;
    target.mProgressText = null;
    target.mProgress = null;
    target.mTotalUnit = null;
    target.mAvailableUnit = null;
    target.mAddTramcarText = null;
    target.FreePIS = null;
    target.PersonLimitUnit = null;
    target.mAddTramcar = null;
  }
}
