/*
 * Connects KycActivity's view fields and click handlers to views in a layout root. The constructor
 * looks up each required view by id, assigns it to the matching activity field and, for the five
 * clickable views, also keeps it in a local field and attaches a debouncing click listener. The
 * next view goes to the no-argument onViewClicked, which checks the form. The four image and
 * upload views go to the View overload, which switches on the id. unbind nulls every activity
 * field, detaches each listener and throws if called a second time.
 */
package com.norrotix.winandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class KycActivity_ViewBinding implements Unbinder {
  private KycActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener.
   */
  private View next;

  private View front;

  private View reverse;

  private View in_hands_card;

  private View uploading;

  @UiThread
  public KycActivity_ViewBinding(KycActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KycActivity_ViewBinding(final KycActivity target, View source) {
    this.target = target;

    View view;
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", CardView.class);
    next = view;
    // next calls the no-argument onViewClicked, which advances the flipper only when the form is
    // valid.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Name and ID fields are bound only as fields and get no listener.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'mIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.front, "field 'mFront' and method 'onViewClicked'");
    target.mFront = Utils.castView(view, R.id.front, "field 'mFront'", ImageView.class);
    front = view;
    // From here on, each listener forwards the tapped view to onViewClicked(View), which tells the
    // three pickers and the upload apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reverse, "field 'mReverse' and method 'onViewClicked'");
    target.mReverse = Utils.castView(view, R.id.reverse, "field 'mReverse'", ImageView.class);
    reverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_hands_card, "field 'mInHandsCard' and method 'onViewClicked'");
    target.mInHandsCard = Utils.castView(view, R.id.in_hands_card, "field 'mInHandsCard'", ImageView.class);
    in_hands_card = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploading, "field 'mUploading' and method 'onViewClicked'");
    target.mUploading = Utils.castView(view, R.id.uploading, "field 'mUploading'", CardView.class);
    uploading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KycActivity target = this.target;
    // Calling unbind twice throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
    target.mNext = null;
    target.mName = null;
    target.mIdCard = null;
    target.mFront = null;
    target.mReverse = null;
    target.mInHandsCard = null;
    target.mUploading = null;

    // Removing each listener stops later taps from reaching an activity whose fields are now null.
    next.setOnClickListener(null);
    next = null;
    front.setOnClickListener(null);
    front = null;
    reverse.setOnClickListener(null);
    reverse = null;
    in_hands_card.setOnClickListener(null);
    in_hands_card = null;
    uploading.setOnClickListener(null);
    uploading = null;
  }
}
