/*
 * Connects RegisterActivity's annotated fields and its onViewClicked handler to the views of the
 * layout. It also undoes those links on unbind. The constructor looks up each view by id, stores
 * it in the target's field, and sends clicks on the code and register views to onViewClicked.
 * unbind clears the same fields and listeners, and it can be called only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so unbind can detach the click listener from the code button.
   */
  private View view7f0800c0;

  private View view7f080159;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an exception when the id is missing or the view has another
    // type, so a layout mismatch fails at bind time rather than later.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    view7f0800c0 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", CardView.class);
    view7f080159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mCpPass = Utils.findRequiredViewAsType(source, R.id.cp_pass, "field 'mCpPass'", EditText.class);
    target.mInvitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'mInvitationCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mRegister = null;
    target.mPassword = null;
    target.mCpPass = null;
    target.mInvitationCode = null;

    // Listeners are removed so the views no longer refer back to the activity after unbinding.
    view7f0800c0.setOnClickListener(null);
    view7f0800c0 = null;
    view7f080159.setOnClickListener(null);
    view7f080159 = null;
  }
}
