/*
 * Connects ChangeTransactionPasswordActivity's four annotated view fields to its layout. Clicks on
 * the forget-password view are routed to the activity's no-argument onViewClicked. unbind nulls
 * the fields and the click listener, and it can succeed only once per binding.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.widget.inputpassword.normal.NumberCodeView;

public class ChangeTransactionPasswordActivity_ViewBinding implements Unbinder {
  private ChangeTransactionPasswordActivity target;

  private View view2131230908;

  @UiThread
  public ChangeTransactionPasswordActivity_ViewBinding(ChangeTransactionPasswordActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTransactionPasswordActivity_ViewBinding(final ChangeTransactionPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type. The string
    // names the field in that error.
    target.mAsStatus = Utils.findRequiredViewAsType(source, R.id.as_status, "field 'mAsStatus'", NumberCodeView.class);
    target.mHeadline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'mHeadline'", TextView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword' and method 'onViewClicked'");
    target.mForgetPassword = Utils.castView(view, R.id.forget_password, "field 'mForgetPassword'", TextView.class);
    view2131230908 = view;
    // Ignores a click that follows another too closely. The clicked view p0 is dropped because the
    // handler takes no parameter.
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
    ChangeTransactionPasswordActivity target = this.target;
    // Calling unbind again throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAsStatus = null;
    target.mHeadline = null;
    target.mMsg = null;
    target.mForgetPassword = null;

    // Removing the listener drops the anonymous class that holds the activity.
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
  }
}
