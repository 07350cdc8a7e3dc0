/*
 * Binds the RecyclerView with id recycleView into PizzaFrontPageFragment's mRecycleView and nulls
 * that field on unbind. No click listeners are set.
 */
package com.norrotix.winandroid.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class PizzaFrontPageFragment_ViewBinding implements Unbinder {
  private PizzaFrontPageFragment target;

  @UiThread
  public PizzaFrontPageFragment_ViewBinding(PizzaFrontPageFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PizzaFrontPageFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
