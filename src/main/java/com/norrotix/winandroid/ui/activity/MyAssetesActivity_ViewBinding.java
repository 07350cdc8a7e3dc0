/*
 * Binds MyAssetesActivity's eight view fields to views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument constructor searches any root it is given. Utils.findRequiredViewAsType throws if a
 * view is missing or has another type, and names the field in its message.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class MyAssetesActivity_ViewBinding implements Unbinder {
  private MyAssetesActivity target;

  @UiThread
  public MyAssetesActivity_ViewBinding(MyAssetesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAssetesActivity_ViewBinding(MyAssetesActivity target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mTotalPIZ = Utils.findRequiredViewAsType(source, R.id.TotalPIZ, "field 'mTotalPIZ'", TextView.class);
    target.mTotalRMB = Utils.findRequiredViewAsType(source, R.id.TotalRMB, "field 'mTotalRMB'", TextView.class);
    target.mPiz = Utils.findRequiredViewAsType(source, R.id.piz, "field 'mPiz'", TextView.class);
    target.mPis = Utils.findRequiredViewAsType(source, R.id.pis, "field 'mPis'", TextView.class);
    target.mLockPiz = Utils.findRequiredViewAsType(source, R.id.LockPiz, "field 'mLockPiz'", TextView.class);
    target.mYesterdayPisPiz = Utils.findRequiredViewAsType(source, R.id.YesterdayPisPiz, "field 'mYesterdayPisPiz'", TextView.class);
    target.mPizList = Utils.findRequiredViewAsType(source, R.id.pizList, "field 'mPizList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssetesActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbind.
    target.mRecycleView = null;
    target.mTotalPIZ = null;
    target.mTotalRMB = null;
    target.mPiz = null;
    target.mPis = null;
    target.mLockPiz = null;
    target.mYesterdayPisPiz = null;
    target.mPizList = null;
  }
}
