/*
 * Links ForgetPaymentCodeActivity's annotated fields to views found by id and routes clicks on
 * get_code and register to its onViewClicked. The constructor does every lookup in one pass, and
 * each required-view lookup carries a description naming the field so a missing or mistyped view
 * can be reported. unbind undoes the work: it nulls the fields and detaches the two click
 * listeners, and a second call throws because the target is already cleared.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.widget.inputpassword.normal.NumberCodeView;

public class ForgetPaymentCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly between construction and unbind; unbind uses it as its guard against being
   * called twice.
   */
  private ForgetPaymentCodeActivity target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131230912;

  private View view2131231065;

  @UiThread
  public ForgetPaymentCodeActivity_ViewBinding(ForgetPaymentCodeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPaymentCodeActivity_ViewBinding(final ForgetPaymentCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", AppCompatEditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", AppCompatEditText.class);
    // get_code is both a field and a click target, so it is looked up once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    view2131230912 = view;
    // A debouncing listener filters rapid repeated clicks before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", CardView.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mAsStatus = Utils.findRequiredViewAsType(source, R.id.as_status, "field 'mAsStatus'", NumberCodeView.class);
    target.mHeadline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'mHeadline'", TextView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'mMsg'", TextView.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPaymentCodeActivity target = this.target;
    // Guards against double unbinding: the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mPhone = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mRegister = null;
    target.mAsStatus = null;
    target.mHeadline = null;
    target.mMsg = null;
    target.mViewFlipper = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
  }
}
