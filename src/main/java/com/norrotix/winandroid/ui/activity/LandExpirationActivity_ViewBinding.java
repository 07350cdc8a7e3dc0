/*
 * Looks up the cancel and confirm CardViews, stores them on LandExpirationActivity and attaches
 * one listener to each. Both listeners call the same onViewClicked(View) with the clicked view, so
 * the activity tells the two buttons apart by that argument. Each view is also kept here so
 * unbind() can detach its listener.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

/**
 * Binds LandExpirationActivity's two buttons and their click handler; unbind() clears the fields
 * and detaches the listeners.
 */
public class LandExpirationActivity_ViewBinding implements Unbinder {
  private LandExpirationActivity target;

  private View cancelClickView;
  private View confirmClickView;

  @UiThread
  public LandExpirationActivity_ViewBinding(LandExpirationActivity target) {
    // With no source view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandExpirationActivity_ViewBinding(final LandExpirationActivity target, View source) {
    this.target = target;

    View view;
    // If R.id.cancel is absent from the layout, the exception message includes this description
    // string.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", CardView.class);
    // Saved before the listener is set, because unbind() reads this field to remove it.
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused for the second button once the first one's reference is stored.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", CardView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LandExpirationActivity target = this.target;
    // A second call finds null and throws, instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mConfirm = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
