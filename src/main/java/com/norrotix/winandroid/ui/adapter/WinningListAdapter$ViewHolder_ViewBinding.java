/*
 * Wires a winning-list row to its holder: the constructor resolves four text views and the status
 * CardView by id from the row view and stores them in the holder. Utils.findRequiredViewAsType
 * throws if one is missing or has another type, and unbind drops them all.
 */
package com.norrotix.winandroid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class WinningListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WinningListAdapter.ViewHolder target;

  @UiThread
  public WinningListAdapter$ViewHolder_ViewBinding(WinningListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    // The status badge is held as a CardView, matching the holder's field type, so its background
    // color can be changed on bind.
    target.mStatuColor = Utils.findRequiredViewAsType(source, R.id.statu_color, "field 'mStatuColor'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinningListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
    target.mText1 = null;
    target.mTime = null;
    target.mStatus = null;
    target.mStatuColor = null;
  }
}
