/*
 * Finds the name, count and code text views of a participation row and writes them into the
 * holder's fields, then sets them to null on unbind. ButterKnife.bind in the holder's constructor
 * builds this object, so the lookups run once per holder.
 */
package com.norrotix.winandroid.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class ParticipationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParticipationAdapter.ViewHolder target;

  @UiThread
  public ParticipationAdapter$ViewHolder_ViewBinding(ParticipationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the quoted field
    // name goes into that error.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mCount = null;
    target.mCode = null;
  }
}
