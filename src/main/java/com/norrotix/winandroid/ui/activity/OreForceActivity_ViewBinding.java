/*
 * Binds OreForceActivity's scroll view and title container by id, and clears them on unbind. The
 * one-argument constructor searches the activity's decor view, and findRequiredViewAsType throws
 * if either view is missing or has the wrong type.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class OreForceActivity_ViewBinding implements Unbinder {
  private OreForceActivity target;

  @UiThread
  public OreForceActivity_ViewBinding(OreForceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OreForceActivity_ViewBinding(OreForceActivity target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTitles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'mTitles'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OreForceActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mTitles = null;
  }
}
