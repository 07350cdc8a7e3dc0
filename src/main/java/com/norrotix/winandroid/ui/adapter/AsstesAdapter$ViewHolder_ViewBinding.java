/*
 * Fills the eight view fields of an AsstesAdapter row holder from the row's view and clears them
 * again on unbind. Each lookup goes by id, and a missing view makes construction fail instead of
 * leaving a null field. llgusd is bound as a plain View because only its visibility is changed.
 * The other fields are cast to ImageView or TextView. A second unbind throws because target is
 * already null.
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

public class AsstesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AsstesAdapter.ViewHolder target;

  @UiThread
  public AsstesAdapter$ViewHolder_ViewBinding(AsstesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mSmallIconUrl = Utils.findRequiredViewAsType(source, R.id.SmallIconUrl, "field 'mSmallIconUrl'", ImageView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.Coin, "field 'mCoin'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.Amount, "field 'mAmount'", TextView.class);
    target.mRmbAmount = Utils.findRequiredViewAsType(source, R.id.RmbAmount, "field 'mRmbAmount'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
    // No type cast is made here because the field is declared as View.
    target.llgusd = Utils.findRequiredView(source, R.id.llgusd, "field 'llgusd'");
    target.gusd = Utils.findRequiredViewAsType(source, R.id.gusd, "field 'gusd'", TextView.class);
    target.PriceChangeRatio = Utils.findRequiredViewAsType(source, R.id.PriceChangeRatio, "field 'PriceChangeRatio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsstesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmallIconUrl = null;
    target.mCoin = null;
    target.mAmount = null;
    target.mRmbAmount = null;
    target.mAccount = null;
    target.llgusd = null;
    target.gusd = null;
    target.PriceChangeRatio = null;
  }
}
