/*
 * Finds the icon, Name, Peoples and Qrcode views of a star-list row and stores them in the
 * holder's fields; unbind clears all four. The target is set to null before the fields, so calling
 * unbind twice throws IllegalStateException.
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

public class StarListAdapter$ViewHodel_ViewBinding implements Unbinder {
  private StarListAdapter.ViewHodel target;

  @UiThread
  public StarListAdapter$ViewHodel_ViewBinding(StarListAdapter.ViewHodel target, View source) {
    this.target = target;

    // Two lookups expect an ImageView and two expect a TextView. A missing id or another view type
    // makes the lookup throw, and the error quotes the field name.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.Name, "field 'mName'", TextView.class);
    target.mPeoples = Utils.findRequiredViewAsType(source, R.id.Peoples, "field 'mPeoples'", TextView.class);
    target.mQrcode = Utils.findRequiredViewAsType(source, R.id.Qrcode, "field 'mQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarListAdapter.ViewHodel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mPeoples = null;
    target.mQrcode = null;
  }
}
