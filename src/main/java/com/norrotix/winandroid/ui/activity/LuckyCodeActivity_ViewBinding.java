/*
 * Assigns LuckyCodeActivity's two TextViews and two RecyclerViews from the layout and sets them
 * back to null in unbind(). No listeners are attached, so the target is the only state tracked.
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

/**
 * Binds LuckyCodeActivity's two texts and two lists; unbind() clears them.
 */
public class LuckyCodeActivity_ViewBinding implements Unbinder {
  private LuckyCodeActivity target;

  @UiThread
  public LuckyCodeActivity_ViewBinding(LuckyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckyCodeActivity_ViewBinding(LuckyCodeActivity target, View source) {
    this.target = target;

    // Throws at construction if R.id.LuckyNumber is missing or is not a TextView, with the quoted
    // field name in the message.
    target.mLuckyNumber = Utils.findRequiredViewAsType(source, R.id.LuckyNumber, "field 'mLuckyNumber'", TextView.class);
    target.mBtcBlockNo = Utils.findRequiredViewAsType(source, R.id.BtcBlockNo, "field 'mBtcBlockNo'", TextView.class);
    target.mWinners = Utils.findRequiredViewAsType(source, R.id.winners, "field 'mWinners'", RecyclerView.class);
    target.mMembers = Utils.findRequiredViewAsType(source, R.id.members, "field 'mMembers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyCodeActivity target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLuckyNumber = null;
    target.mBtcBlockNo = null;
    target.mWinners = null;
    target.mMembers = null;
  }
}
