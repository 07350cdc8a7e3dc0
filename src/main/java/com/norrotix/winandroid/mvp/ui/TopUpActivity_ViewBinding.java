/*
 * Connects TopUpActivity's annotated fields and click handler to the views of its window, and
 * undoes that wiring on unbind. The constructor looks up each required view by id and fails if one
 * is missing or of the wrong type. Clicks on the gotoAoc and transfer cards are routed to
 * onViewClicked, and those two views are also kept here so unbind can remove their listeners.
 */
package com.norrotix.winandroid.mvp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View viewGotoAoc;
  private View viewTransfer;

  @UiThread
  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // With no explicit source view, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.Coin, "field 'mCoin'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.Amount, "field 'mAmount'", TextView.class);
    target.mRmbAmount = Utils.findRequiredViewAsType(source, R.id.RmbAmount, "field 'mRmbAmount'", TextView.class);
    // Each clickable card is fetched once, stored in its field, remembered for unbind and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.gotoAoc, "field 'mGotoAoc' and method 'onViewClicked'");
    target.mGotoAoc = Utils.castView(view, R.id.gotoAoc, "field 'mGotoAoc'", CardView.class);
    viewGotoAoc = view;
    // The debouncing listener suppresses a rapid repeat click, so one quick double tap on transfer
    // does not start two balance requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer, "field 'mTransfer' and method 'onViewClicked'");
    target.mTransfer = Utils.castView(view, R.id.transfer, "field 'mTransfer'", CardView.class);
    viewTransfer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPiz = Utils.findRequiredViewAsType(source, R.id.Piz, "field 'mPiz'", TextView.class);
    target.mPiz0Amount = Utils.findRequiredViewAsType(source, R.id.Piz0Amount, "field 'mPiz0Amount'", TextView.class);
    target.mPiz0RmbAmount = Utils.findRequiredViewAsType(source, R.id.Piz0RmbAmount, "field 'mPiz0RmbAmount'", TextView.class);
    target.mLLPiz0Amount = Utils.findRequiredViewAsType(source, R.id.LL_Piz0Amount, "field 'mLLPiz0Amount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.mCoin = null;
    target.mAmount = null;
    target.mRmbAmount = null;
    target.mGotoAoc = null;
    target.mTransfer = null;
    target.mPiz = null;
    target.mPiz0Amount = null;
    target.mPiz0RmbAmount = null;
    target.mLLPiz0Amount = null;

    // Removing the listeners means the cards no longer refer to this binding or to the activity.
    viewGotoAoc.setOnClickListener(null);
    viewGotoAoc = null;
    viewTransfer.setOnClickListener(null);
    viewTransfer = null;
  }
}
