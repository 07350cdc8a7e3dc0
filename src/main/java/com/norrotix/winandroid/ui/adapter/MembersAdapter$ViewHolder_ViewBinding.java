/*
 * Looks up the name, count and code TextViews of a MembersAdapter.ViewHolder row by id, and sets
 * them to null again on unbind. A missing id or a wrong view type throws during construction, and
 * a second unbind throws.
 */
package com.norrotix.winandroid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class MembersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MembersAdapter.ViewHolder target;

  @UiThread
  public MembersAdapter$ViewHolder_ViewBinding(MembersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersAdapter.ViewHolder target = this.target;
    // target is null only after a previous unbind, so this guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mCount = null;
    target.mCode = null;
  }
}
