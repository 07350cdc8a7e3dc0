/*
 * Assigns the five views of a HomePizzaStarAdapter row holder by id and nulls them in unbind. The
 * views are an icon, the product name, the unit count, the wait time and the IsAward image. Any
 * missing id makes construction fail. The holder's setData uses all five, so this binding must
 * have run before any row is filled. Unbinding a second time throws.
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

public class HomePizzaStarAdapter$HomePizzaStarHolder_ViewBinding implements Unbinder {
  private HomePizzaStarAdapter.HomePizzaStarHolder target;

  @UiThread
  public HomePizzaStarAdapter$HomePizzaStarHolder_ViewBinding(HomePizzaStarAdapter.HomePizzaStarHolder target,
      View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.ProductName, "field 'mProductName'", TextView.class);
    target.mUnitNum = Utils.findRequiredViewAsType(source, R.id.UnitNum, "field 'mUnitNum'", TextView.class);
    target.mWaitTime = Utils.findRequiredViewAsType(source, R.id.WaitTime, "field 'mWaitTime'", TextView.class);
    target.IsAward = Utils.findRequiredViewAsType(source, R.id.IsAward, "field 'IsAward'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePizzaStarAdapter.HomePizzaStarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mProductName = null;
    target.mUnitNum = null;
    target.mWaitTime = null;
    target.IsAward = null;
  }
}
