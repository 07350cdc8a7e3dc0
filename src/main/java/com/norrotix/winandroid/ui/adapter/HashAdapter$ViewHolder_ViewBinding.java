/*
 * Assigns the block-number and hash text views of a HashAdapter row holder by id and clears them
 * on unbind. A missing view makes construction fail, and unbinding twice throws.
 */
package com.norrotix.winandroid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class HashAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HashAdapter.ViewHolder target;

  @UiThread
  public HashAdapter$ViewHolder_ViewBinding(HashAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mBtcBlockNo = Utils.findRequiredViewAsType(source, R.id.BtcBlockNo, "field 'mBtcBlockNo'", TextView.class);
    target.mBtcHash = Utils.findRequiredViewAsType(source, R.id.BtcHash, "field 'mBtcHash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HashAdapter.ViewHolder target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtcBlockNo = null;
    target.mBtcHash = null;
  }
}
