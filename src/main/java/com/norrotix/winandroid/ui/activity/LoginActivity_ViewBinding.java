/*
 * Fills LoginActivity's five view fields from the layout and gives the login, register and
 * forgot-password views listeners that all call the same onViewClicked(View). Each clickable view
 * is also held in a field here, because unbind() must reach those views to clear their listeners
 * after the activity's fields are nulled. Construction must finish before any click, and unbind()
 * may be called only once.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

/**
 * Binds LoginActivity's fields and its onViewClicked handler (login, to_register,
 * forget_password) to the layout views; unbind() reverses this.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0700a9;

  private View view7f0700aa;

  private View view7f070098;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that message.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", CardView.class);
    view7f0700a9 = view;
    // The clicked view is passed on, so the activity's switch on view.getId() can tell the three
    // sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reassigned for each clickable view after the previous one has been stored.
    view = Utils.findRequiredView(source, R.id.to_register, "field 'mToRegister' and method 'onViewClicked'");
    target.mToRegister = Utils.castView(view, R.id.to_register, "field 'mToRegister'", TextView.class);
    view7f0700aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword' and method 'onViewClicked'");
    target.mForgetPassword = Utils.castView(view, R.id.forget_password, "field 'mForgetPassword'", TextView.class);
    view7f070098 = view;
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
    LoginActivity target = this.target;
    // target doubles as the bound flag, where null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPassword = null;
    target.mLogin = null;
    target.mToRegister = null;
    target.mForgetPassword = null;

    // The listeners are anonymous classes that capture target, so removing them stops the views
    // keeping the activity reachable.
    view7f0700a9.setOnClickListener(null);
    view7f0700a9 = null;
    view7f0700aa.setOnClickListener(null);
    view7f0700aa = null;
    view7f070098.setOnClickListener(null);
    view7f070098 = null;
  }
}
