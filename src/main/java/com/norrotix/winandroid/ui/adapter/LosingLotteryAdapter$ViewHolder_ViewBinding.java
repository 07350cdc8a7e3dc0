/*
 * Assigns the name, text and time views of a LosingLotteryAdapter row holder by id and clears them
 * in unbind. Each lookup is required, so a missing id makes construction fail. A second unbind
 * throws because the target has already been cleared.
 */
package com.norrotix.winandroid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class LosingLotteryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LosingLotteryAdapter.ViewHolder target;

  @UiThread
  public LosingLotteryAdapter$ViewHolder_ViewBinding(LosingLotteryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LosingLotteryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mText = null;
    target.mTime = null;
  }
}
