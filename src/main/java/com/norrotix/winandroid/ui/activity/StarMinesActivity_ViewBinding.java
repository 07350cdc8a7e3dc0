/*
 * Assigns StarMinesActivity's tab strip and ViewPager, found by id under a root view; the binding
 * then holds the activity until unbind().
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds StarMinesActivity's fields to the views of its layout; unbind() clears them.
 */
public class StarMinesActivity_ViewBinding implements Unbinder {
  private StarMinesActivity target;

  @UiThread
  public StarMinesActivity_ViewBinding(StarMinesActivity target) {
    // Searching the decor view only finds the pager and tabs once the activity's content is in its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarMinesActivity_ViewBinding(StarMinesActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarMinesActivity target = this.target;
    // Guards against unbinding twice, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's fields are null, so code running later must not use them.
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
