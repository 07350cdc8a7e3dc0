/*
 * Connects AccountActivity to its layout. It finds three required views in the given root, casts
 * two of them into the activity's LinearLayout fields, and gives all three debouncing click
 * listeners that forward to onViewClicked. It keeps its own references to those views so unbind
 * can detach the listeners and null the fields, releasing the activity.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * View for change_pass_word, held only so unbind can remove its listener.
   */
  private View view2131230848;

  private View view2131230849;

  /**
   * View for change_deal_pass_word; the activity has no field for it, so this is its only
   * reference.
   */
  private View view2131230847;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.change_pass_word, "field 'mChangePassWord' and method 'onViewClicked'");
    target.mChangePassWord = Utils.castView(view, R.id.change_pass_word, "field 'mChangePassWord'", LinearLayout.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone, "field 'mChangePhone' and method 'onViewClicked'");
    target.mChangePhone = Utils.castView(view, R.id.change_phone, "field 'mChangePhone'", LinearLayout.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_deal_pass_word, "method 'onViewClicked'");
    view2131230847 = view;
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
    AccountActivity target = this.target;
    // A binding can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChangePassWord = null;
    target.mChangePhone = null;

    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
  }
}
