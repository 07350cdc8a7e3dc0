/*
 * Binds AnnounceActivity's two RecyclerView fields to views found in the given root, by default
 * the window's decor view; unbind nulls them again.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class AnnounceActivity_ViewBinding implements Unbinder {
  private AnnounceActivity target;

  @UiThread
  public AnnounceActivity_ViewBinding(AnnounceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnounceActivity_ViewBinding(AnnounceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView.
    target.mToAnnouncedList = Utils.findRequiredViewAsType(source, R.id.to_announced_list, "field 'mToAnnouncedList'", RecyclerView.class);
    target.mTransactionList = Utils.findRequiredViewAsType(source, R.id.transaction_list, "field 'mTransactionList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceActivity target = this.target;
    // Unbinding is one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToAnnouncedList = null;
    target.mTransactionList = null;
  }
}
