/*
 * Connects MineCarActivity's three view fields to the views with matching ids and sends taps on
 * the pay view to onViewClicked through ButterKnife's DebouncingOnClickListener. unbind reverses
 * this: it nulls the fields, clears the listener and forgets the target. A second unbind throws
 * IllegalStateException.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class MineCarActivity_ViewBinding implements Unbinder {
  private MineCarActivity target;

  /**
   * Holds the pay view so unbind can remove its click listener.
   */
  private View view2131231033;

  @UiThread
  public MineCarActivity_ViewBinding(MineCarActivity target) {
    // ButterKnife.bind(activity) uses this constructor, with the window's decor view as the root
    // to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarActivity_ViewBinding(final MineCarActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
    // The pay view is looked up once and serves as both the mPay field and the click source.
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPay' and method 'onViewClicked'");
    target.mPay = Utils.castView(view, R.id.pay, "field 'mPay'", TextView.class);
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mTotal = null;
    target.mPay = null;

    view2131231033.setOnClickListener(null);
    view2131231033 = null;
  }
}
