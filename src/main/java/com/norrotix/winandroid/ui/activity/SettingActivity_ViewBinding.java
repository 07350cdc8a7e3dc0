/*
 * Connects SettingActivity's annotated fields and its onViewClicked handler to the account, logout
 * and version views. It also releases those links on unbind. The constructor finds each view by id
 * and fills the target's fields. It sends clicks on the two row layouts to onViewClicked. unbind
 * clears the fields and listeners and refuses to run a second time.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The account and logout rows are kept here so unbind can take their click listeners off again.
   */
  private View view7f080049;

  private View view7f0801ed;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required view: a missing account row or one of the wrong type throws during binding.
    view = Utils.findRequiredView(source, R.id.account, "field 'mAccount' and method 'onViewClicked'");
    target.mAccount = Utils.castView(view, R.id.account, "field 'mAccount'", LinearLayout.class);
    view7f080049 = view;
    // The debounced listener drops repeated clicks that follow too closely, so a double tap does
    // not open the account screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlogin, "field 'mUnlogin' and method 'onViewClicked'");
    target.mUnlogin = Utils.castView(view, R.id.unlogin, "field 'mUnlogin'", LinearLayout.class);
    view7f0801ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version label takes no clicks, so only its field is set and no view reference is kept
    // for it.
    target.mVersionsName = Utils.findRequiredViewAsType(source, R.id.versionsName, "field 'mVersionsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind after the bindings are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccount = null;
    target.mUnlogin = null;
    target.mVersionsName = null;

    // Listeners are detached before the stored views are dropped, so the rows no longer call into
    // the activity.
    view7f080049.setOnClickListener(null);
    view7f080049 = null;
    view7f0801ed.setOnClickListener(null);
    view7f0801ed = null;
  }
}
