/*
 * Binds a winners row: the constructor finds the name, count and code text views in the row view
 * and writes them into the holder's fields. Utils.findRequiredViewAsType fails when an id is
 * absent or is another view type, and unbind nulls the fields again.
 */
package com.norrotix.winandroid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class WinnersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WinnersAdapter.ViewHolder target;

  @UiThread
  public WinnersAdapter$ViewHolder_ViewBinding(WinnersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnersAdapter.ViewHolder target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mCount = null;
    target.mCode = null;
  }
}
