/*
 * Fills ToLotteryFragment's recycler view and refresh layout from a source view in the constructor
 * and clears both fields in unbind(), which is allowed once per binding.
 */
package com.norrotix.winandroid.ui.fragment.miningrecords;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ToLotteryFragment's fields to the views of its layout; unbind() clears them.
 */
public class ToLotteryFragment_ViewBinding implements Unbinder {
  private ToLotteryFragment target;

  @UiThread
  public ToLotteryFragment_ViewBinding(ToLotteryFragment target, View source) {
    // Kept so that unbind() can reach the same fragment later; once it is nulled, the binding
    // counts as spent.
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToLotteryFragment target = this.target;
    // Reached on a repeated unbind(), because target was nulled the first time; the call then
    // throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefreshLayout = null;
  }
}
