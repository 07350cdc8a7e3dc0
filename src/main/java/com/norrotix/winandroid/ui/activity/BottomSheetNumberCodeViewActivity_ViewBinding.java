/*
 * Connects BottomSheetNumberCodeViewActivity's single keypad field to its layout view and clears
 * it on unbind(), which may run only once.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.widget.inputpassword.normal.NumberCodeView;

/**
 * Binds BottomSheetNumberCodeViewActivity's keypad; unbind() clears it.
 */
public class BottomSheetNumberCodeViewActivity_ViewBinding implements Unbinder {
  private BottomSheetNumberCodeViewActivity target;

  @UiThread
  public BottomSheetNumberCodeViewActivity_ViewBinding(BottomSheetNumberCodeViewActivity target) {
    // Ids are searched from the window's decor view, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSheetNumberCodeViewActivity_ViewBinding(BottomSheetNumberCodeViewActivity target,
      View source) {
    this.target = target;

    // R.id.as_status must be a NumberCodeView or a subclass, or the lookup fails with an error
    // naming mAsStatus.
    target.mAsStatus = Utils.findRequiredViewAsType(source, R.id.as_status, "field 'mAsStatus'", NumberCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetNumberCodeViewActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAsStatus = null;
  }
}
