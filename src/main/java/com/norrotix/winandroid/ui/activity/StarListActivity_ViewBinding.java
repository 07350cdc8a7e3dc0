/*
 * Fills StarListActivity's single RecyclerView field from the layout when constructed, and clears
 * it again in unbind, which throws if called a second time.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class StarListActivity_ViewBinding implements Unbinder {
  private StarListActivity target;

  @UiThread
  public StarListActivity_ViewBinding(StarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarListActivity_ViewBinding(StarListActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a RecyclerView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
