/*
 * Connects WinnerActivity's view fields to views in its layout and wires two of those views to the
 * activity's click handler. Construction looks up each required view by id and assigns it to the
 * activity's fields. unbind later nulls those fields and removes the listeners. The two clickable
 * views are also kept in this object's own fields, because unbind still needs them after the
 * activity's references are cleared. unbind may run only once.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class WinnerActivity_ViewBinding implements Unbinder {
  private WinnerActivity target;

  /**
   * Holds the lock_hash view so that unbind can remove its listener.
   */
  private View view2131230984;

  /**
   * Holds the winner_number view for the same reason.
   */
  private View view2131231230;

  @UiThread
  public WinnerActivity_ViewBinding(WinnerActivity target) {
    // Searching from the window's decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinnerActivity_ViewBinding(final WinnerActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    // The view is first found as a plain View because it needs both the typed field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.lock_hash, "field 'mLockHash' and method 'onViewClicked'");
    target.mLockHash = Utils.castView(view, R.id.lock_hash, "field 'mLockHash'", TextView.class);
    view2131230984 = view;
    // Both clickable views call the same onViewClicked, so that method must tell them apart by the
    // view it receives. The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.winner_number, "field 'mWinnerNumber' and method 'onViewClicked'");
    target.mWinnerNumber = Utils.castView(view, R.id.winner_number, "field 'mWinnerNumber'", TextView.class);
    view2131231230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.Avatar, "field 'mAvatar'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.NickName, "field 'mNickName'", TextView.class);
    target.mMembersCount = Utils.findRequiredViewAsType(source, R.id.MembersCount, "field 'mMembersCount'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.Time, "field 'mTime'", TextView.class);
    target.mBtcBlockNo = Utils.findRequiredViewAsType(source, R.id.BtcBlockNo, "field 'mBtcBlockNo'", TextView.class);
    target.mBtcHash = Utils.findRequiredViewAsType(source, R.id.BtcHash, "field 'mBtcHash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnerActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mLockHash = null;
    target.mWinnerNumber = null;
    target.mAvatar = null;
    target.mNickName = null;
    target.mMembersCount = null;
    target.mTime = null;
    target.mBtcBlockNo = null;
    target.mBtcHash = null;

    // Removing the listeners means the views no longer hold a reference to the activity.
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131231230.setOnClickListener(null);
    view2131231230 = null;
  }
}
