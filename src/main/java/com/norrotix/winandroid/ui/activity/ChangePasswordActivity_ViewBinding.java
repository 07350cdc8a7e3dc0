/*
 * Finds the three EditTexts and the CardView in the layout and assigns them to the activity; the
 * CardView also gets a click listener that forwards to onViewClicked(). That view is kept in
 * view7f070093 so unbind() can remove the listener later. unbind() works once and then throws.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

/**
 * Binds ChangePasswordActivity's three password fields and the change card with its click
 * handler; unbind() reverses this.
 */
public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View view7f070093;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mOldPassword'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mCpPass = Utils.findRequiredViewAsType(source, R.id.cp_pass, "field 'mCpPass'", EditText.class);
    // Looked up once as a plain View, so the same reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.change, "field 'mChange' and method 'onViewClicked'");
    target.mChange = Utils.castView(view, R.id.change, "field 'mChange'", CardView.class);
    view7f070093 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks arriving in quick succession, so a
    // fast double tap does not send two password changes.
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
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPassword = null;
    target.mPassword = null;
    target.mCpPass = null;
    target.mChange = null;

    // The anonymous listener captures target, so detaching it drops the view's path back to the
    // activity.
    view7f070093.setOnClickListener(null);
    view7f070093 = null;
  }
}
