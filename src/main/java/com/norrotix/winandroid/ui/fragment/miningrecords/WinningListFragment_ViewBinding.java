/*
 * Binds WinningListFragment's two recycler views and its refresh layout from a source view into
 * the fragment's fields, then unbind() clears all three. Binding happens only in the constructor,
 * and unbind() succeeds once.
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
 * Binds WinningListFragment's fields to the views of its layout; unbind() clears them.
 */
public class WinningListFragment_ViewBinding implements Unbinder {
  private WinningListFragment target;

  @UiThread
  public WinningListFragment_ViewBinding(WinningListFragment target, View source) {
    this.target = target;

    // recycleView1 and recycleView are separate ids, so the layout must contain both recycler
    // views or binding fails here.
    target.mRecycleView1 = Utils.findRequiredViewAsType(source, R.id.recycleView1, "field 'mRecycleView1'", RecyclerView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinningListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any later unbind() throws at the check above rather
    // than clearing again.
    this.target = null;

    target.mRecycleView1 = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
  }
}
