/*
 * Connects a StarActivity to its layout views. The constructor looks up each view by id, casts it
 * to the declared field type and stores it in the matching field, then wires the diamond,
 * invite-friends and market views to the activity's onViewClicked. unbind reverses this by
 * clearing the target, every field and the three click listeners. The instance keeps the target
 * and the three clickable views as state between the two calls, so unbind can succeed only once
 * after construction.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class StarActivity_ViewBinding implements Unbinder {
  private StarActivity target;

  /**
   * These clickable views are kept so that unbind can remove their listeners after the activity
   * fields are nulled.
   */
  private View diamondView;

  private View inviteFriendsView;

  private View marketView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public StarActivity_ViewBinding(StarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StarActivity_ViewBinding(final StarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.mPathway = Utils.findRequiredViewAsType(source, R.id.pathway, "field 'mPathway'", ImageView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mStar'", ImageView.class);
    target.mFireArrow = Utils.findRequiredViewAsType(source, R.id.fire_arrow, "field 'mFireArrow'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mStripType = Utils.findRequiredViewAsType(source, R.id.strip_type, "field 'mStripType'", ImageView.class);
    // Clickable views are found and cast in two steps, so that the same View reference can also
    // take the click listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.diamond, "field 'mDiamond' and method 'onViewClicked'");
    target.mDiamond = Utils.castView(view, R.id.diamond, "field 'mDiamond'", ImageView.class);
    diamondView = view;
    // DebouncingOnClickListener ignores further clicks, across all such listeners, until the main
    // thread has posted back after the current one. This way a fast double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friends, "field 'mInviteFriends' and method 'onViewClicked'");
    target.mInviteFriends = Utils.castView(view, R.id.invite_friends, "field 'mInviteFriends'", ImageView.class);
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.market, "field 'mMarket' and method 'onViewClicked'");
    target.mMarket = Utils.castView(view, R.id.market, "field 'mMarket'", ImageView.class);
    marketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mH = Utils.findRequiredViewAsType(source, R.id.h, "field 'mH'", TextView.class);
    target.mG = Utils.findRequiredViewAsType(source, R.id.g, "field 'mG'", TextView.class);
    target.mF = Utils.findRequiredViewAsType(source, R.id.f, "field 'mF'", TextView.class);
    target.mA = Utils.findRequiredViewAsType(source, R.id.a, "field 'mA'", TextView.class);
    target.mB = Utils.findRequiredViewAsType(source, R.id.b, "field 'mB'", TextView.class);
    target.mC = Utils.findRequiredViewAsType(source, R.id.c, "field 'mC'", TextView.class);
    target.mD = Utils.findRequiredViewAsType(source, R.id.d, "field 'mD'", TextView.class);
    target.mE = Utils.findRequiredViewAsType(source, R.id.e, "field 'mE'", TextView.class);
    target.mBackground1 = Utils.findRequiredViewAsType(source, R.id.background1, "field 'mBackground1'", CardView.class);
    target.mBackground2 = Utils.findRequiredViewAsType(source, R.id.background2, "field 'mBackground2'", CardView.class);
    target.mBackground3 = Utils.findRequiredViewAsType(source, R.id.background3, "field 'mBackground3'", CardView.class);
    target.mZhi = Utils.findRequiredViewAsType(source, R.id.zhi, "field 'mZhi'", TextView.class);
    target.mRen = Utils.findRequiredViewAsType(source, R.id.ren, "field 'mRen'", TextView.class);
    target.mI = Utils.findRequiredViewAsType(source, R.id.i, "field 'mI'", TextView.class);
    target.mJ = Utils.findRequiredViewAsType(source, R.id.j, "field 'mJ'", TextView.class);
    target.mK = Utils.findRequiredViewAsType(source, R.id.k, "field 'mK'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before anything else, so a second unbind call fails the null check and
    // throws instead of touching the fields again.
    StarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mPathway = null;
    target.mStar = null;
    target.mFireArrow = null;
    target.mName = null;
    target.mStripType = null;
    target.mDiamond = null;
    target.mInviteFriends = null;
    target.mMarket = null;
    target.mH = null;
    target.mG = null;
    target.mF = null;
    target.mA = null;
    target.mB = null;
    target.mC = null;
    target.mD = null;
    target.mE = null;
    target.mBackground1 = null;
    target.mBackground2 = null;
    target.mBackground3 = null;
    target.mZhi = null;
    target.mRen = null;
    target.mI = null;
    target.mJ = null;
    target.mK = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    diamondView.setOnClickListener(null);
    diamondView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    marketView.setOnClickListener(null);
    marketView = null;
  }
}
