/*
 * Looks up LosingLotteryFragment's refresh layout and recycler view in a given source view and
 * stores them in its fields; unbind() nulls them again. The constructor does all the binding, and
 * unbind() may then be called once.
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
 * Binds LosingLotteryFragment's fields to the views of its layout; unbind() clears them.
 */
public class LosingLotteryFragment_ViewBinding implements Unbinder {
  private LosingLotteryFragment target;

  @UiThread
  public LosingLotteryFragment_ViewBinding(LosingLotteryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType makes binding fail here if the id is absent or the view has another
    // type, instead of leaving the field null.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LosingLotteryFragment target = this.target;
    // A second unbind() lands here and throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycleView = null;
  }
}
