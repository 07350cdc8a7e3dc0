/*
 * Finds the view with id recycleView in the given root as a RecyclerView and assigns it to the
 * fragment's mRecycleView field at construction. unbind nulls that field and clears this object's
 * reference to the fragment, so calling unbind a second time throws IllegalStateException instead
 * of silently running again.
 */
package com.norrotix.winandroid.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class UpcomingMineFragment_ViewBinding implements Unbinder {
  private UpcomingMineFragment target;

  @UiThread
  public UpcomingMineFragment_ViewBinding(UpcomingMineFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
