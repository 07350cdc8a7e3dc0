/*
 * Finds the avatar, nickname, join-time and piz views of a MinerAdapter.ViewHolder row by id and
 * stores them in the holder, then sets them back to null on unbind. A missing id or a wrong type
 * throws during construction, and a second unbind throws.
 */
package com.norrotix.winandroid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class MinerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private MinerAdapter.ViewHolder target;

  @UiThread
  public MinerAdapter$ViewHolder_ViewBinding(MinerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.Avatar, "field 'mAvatar'", ImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.NickName, "field 'mNickName'", TextView.class);
    target.mJoinTime = Utils.findRequiredViewAsType(source, R.id.JoinTime, "field 'mJoinTime'", TextView.class);
    target.mPiz = Utils.findRequiredViewAsType(source, R.id.piz, "field 'mPiz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first, so a repeated call is rejected by the guard above.
    this.target = null;

    target.mAvatar = null;
    target.mNickName = null;
    target.mJoinTime = null;
    target.mPiz = null;
  }
}
