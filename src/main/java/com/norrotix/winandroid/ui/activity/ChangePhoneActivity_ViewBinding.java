/*
 * Connects ChangePhoneActivity's annotated fields and click handler to views in its layout, and
 * disconnects them in unbind. The constructor looks up each view by id and casts it to the field's
 * declared type. It routes clicks on the get-code and register views to onViewClicked through
 * debouncing listeners. It keeps those two views so unbind can clear their listeners.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View view2131230912;

  private View view2131231065;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The string
    // names the field in that error.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", AppCompatEditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'onViewClicked'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    view2131230912 = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'onViewClicked'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", CardView.class);
    view2131231065 = view;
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
    ChangePhoneActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mCode = null;
    target.mGetCode = null;
    target.mRegister = null;

    // Clearing the listeners drops the anonymous classes that hold the target activity.
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
  }
}
