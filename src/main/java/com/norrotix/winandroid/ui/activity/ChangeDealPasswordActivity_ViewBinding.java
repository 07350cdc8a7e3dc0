/*
 * Wires three views of ChangeDealPasswordActivity from its layout in the constructor and releases
 * them in unbind(). No click listeners are set, so unbind() only has to null the activity's
 * fields, and it may run once per binding.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.widget.inputpassword.normal.NumberCodeView;

/**
 * Binds ChangeDealPasswordActivity's keypad and its two texts; unbind() clears them.
 */
public class ChangeDealPasswordActivity_ViewBinding implements Unbinder {
  private ChangeDealPasswordActivity target;

  @UiThread
  public ChangeDealPasswordActivity_ViewBinding(ChangeDealPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeDealPasswordActivity_ViewBinding(ChangeDealPasswordActivity target, View source) {
    this.target = target;

    // Throws an IllegalStateException if R.id.as_status is absent or is not a NumberCodeView; the
    // quoted field name goes into that message.
    target.mAsStatus = Utils.findRequiredViewAsType(source, R.id.as_status, "field 'mAsStatus'", NumberCodeView.class);
    target.mHeadline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'mHeadline'", TextView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeDealPasswordActivity target = this.target;
    // The saved target marks a live binding, so a second unbind() finds null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAsStatus = null;
    target.mHeadline = null;
    target.mMsg = null;
  }
}
