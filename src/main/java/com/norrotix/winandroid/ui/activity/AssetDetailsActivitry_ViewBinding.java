/*
 * Connects AssetDetailsActivitry's fifteen view fields to the views of its layout and detaches
 * them again. The constructor assigns every field once, by id, from the given source view.
 * unbind() nulls the same fields and can run only once per binding.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds AssetDetailsActivitry's fields to the views of its layout; unbind() clears them.
 */
public class AssetDetailsActivitry_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null once unbind() has run, which is how a second unbind is
   * detected.
   */
  private AssetDetailsActivitry target;

  @UiThread
  public AssetDetailsActivitry_ViewBinding(AssetDetailsActivitry target) {
    // With no source view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetDetailsActivitry_ViewBinding(AssetDetailsActivitry target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and checks it against the given class. The
    // quoted field name labels the error ButterKnife raises when the id is missing or the type
    // differs, so a layout without one of these ids fails here rather than later.
    target.mPiz = Utils.findRequiredViewAsType(source, R.id.Piz, "field 'mPiz'", TextView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.Coin, "field 'mCoin'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.Amount, "field 'mAmount'", TextView.class);
    target.mRmbAmount = Utils.findRequiredViewAsType(source, R.id.RmbAmount, "field 'mRmbAmount'", TextView.class);
    target.mLLPiz0Amount = Utils.findRequiredViewAsType(source, R.id.LL_Piz0Amount, "field 'mLLPiz0Amount'", LinearLayout.class);
    target.mPiz0Amount = Utils.findRequiredViewAsType(source, R.id.Piz0Amount, "field 'mPiz0Amount'", TextView.class);
    target.mPiz0RmbAmount = Utils.findRequiredViewAsType(source, R.id.Piz0RmbAmount, "field 'mPiz0RmbAmount'", TextView.class);
    // The three action cards are bound as CardView, so their layout entries must be CardViews or a
    // subtype.
    target.mDeduct = Utils.findRequiredViewAsType(source, R.id.deduct, "field 'mDeduct'", CardView.class);
    target.mTopUp = Utils.findRequiredViewAsType(source, R.id.topUp, "field 'mTopUp'", CardView.class);
    target.mWithdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'mWithdraw'", CardView.class);
    target.mLock1 = Utils.findRequiredViewAsType(source, R.id.lock1, "field 'mLock1'", ImageView.class);
    target.mLock2 = Utils.findRequiredViewAsType(source, R.id.lock2, "field 'mLock2'", ImageView.class);
    target.mLock3 = Utils.findRequiredViewAsType(source, R.id.lock3, "field 'mLock3'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetDetailsActivitry target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any use of them after
    // unbind() meets null.
    target.mPiz = null;
    target.mCoin = null;
    target.mAmount = null;
    target.mRmbAmount = null;
    target.mLLPiz0Amount = null;
    target.mPiz0Amount = null;
    target.mPiz0RmbAmount = null;
    target.mDeduct = null;
    target.mTopUp = null;
    target.mWithdraw = null;
    target.mLock1 = null;
    target.mLock2 = null;
    target.mLock3 = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
  }
}
