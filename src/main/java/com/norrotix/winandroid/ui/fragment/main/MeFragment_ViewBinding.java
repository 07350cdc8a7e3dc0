/*
 * Binds the views of a MeFragment layout to the fragment's fields and routes their clicks back to
 * it, in ButterKnife's generated-binding style. The constructor finds each required view in the
 * source view by id and casts it to its widget type before storing it on the target. For each
 * clickable row it also keeps a private reference and attaches a debouncing listener. Nine rows
 * forward to onViewClicked(View), which gets the clicked view so the fragment can tell them apart,
 * while the login row calls onClick() with no argument. unbind() clears all fields and listeners
 * and may run only once.
 */
package com.norrotix.winandroid.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private MeFragment target;

  /**
   * These copies of the clickable views let unbind detach their listeners even after the target's
   * fields have been nulled.
   */
  private View editDataClick;
  private View assetsClick;
  private View miningRecordsClick;
  private View invitationClick;
  private View securityClick;
  private View serviceClick;
  private View telegramClick;
  private View settingClick;
  private View minerClick;
  private View tologinClick;

  /**
   * Each lookup fails with the given description if the id is missing from source, so a layout
   * without one of these ids fails here rather than later with a null field.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_data, "field 'mEditData' and method 'onViewClicked'");
    // Unlike the other rows, the edit row is stored as a plain View with no cast.
    target.mEditData = view;
    editDataClick = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final target parameter, not the field, so it keeps calling the
        // fragment until unbind removes it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.assets, "field 'mAssets' and method 'onViewClicked'");
    target.mAssets = Utils.castView(view, R.id.assets, "field 'mAssets'", LinearLayout.class);
    assetsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mining_records, "field 'mMiningRecords' and method 'onViewClicked'");
    target.mMiningRecords = Utils.castView(view, R.id.mining_records, "field 'mMiningRecords'", LinearLayout.class);
    miningRecordsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation, "field 'mInvitation' and method 'onViewClicked'");
    target.mInvitation = Utils.castView(view, R.id.invitation, "field 'mInvitation'", LinearLayout.class);
    invitationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.security, "field 'mSecurity' and method 'onViewClicked'");
    target.mSecurity = Utils.castView(view, R.id.security, "field 'mSecurity'", LinearLayout.class);
    securityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "field 'mService' and method 'onViewClicked'");
    target.mService = Utils.castView(view, R.id.service, "field 'mService'", LinearLayout.class);
    serviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.telegram, "field 'mTelegram' and method 'onViewClicked'");
    target.mTelegram = Utils.castView(view, R.id.telegram, "field 'mTelegram'", LinearLayout.class);
    telegramClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'mSetting' and method 'onViewClicked'");
    target.mSetting = Utils.castView(view, R.id.setting, "field 'mSetting'", LinearLayout.class);
    settingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The member count view is display-only, so findRequiredViewAsType does the lookup and the
    // cast in one step and no listener is set.
    target.mInvitedMembersNum = Utils.findRequiredViewAsType(source, R.id.InvitedMembersNum, "field 'mInvitedMembersNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.miner, "field 'mMiner' and method 'onViewClicked'");
    target.mMiner = Utils.castView(view, R.id.miner, "field 'mMiner'", LinearLayout.class);
    minerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.NickName, "field 'mNickName'", TextView.class);
    target.mId = Utils.findRequiredViewAsType(source, R.id.id, "field 'mId'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.Signature, "field 'mSignature'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.Avatar, "field 'mAvatar'", ImageView.class);
    // The login row is wired to onClick(), which takes no view, unlike the rows above.
    view = Utils.findRequiredView(source, R.id.tologin, "field 'mTologin' and method 'onClick'");
    target.mTologin = Utils.castView(view, R.id.tologin, "field 'mTologin'", LinearLayout.class);
    tologinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The head and pending-block views are display-only.
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", LinearLayout.class);
    target.mWaitPickBlockNum = Utils.findRequiredViewAsType(source, R.id.WaitPickBlockNum, "field 'mWaitPickBlockNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled before any clearing, so a second call
    // throws IllegalStateException instead of clearing twice.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.mEditData = null;
    target.mAssets = null;
    target.mMiningRecords = null;
    target.mInvitation = null;
    target.mSecurity = null;
    target.mService = null;
    target.mTelegram = null;
    target.mSetting = null;
    target.mInvitedMembersNum = null;
    target.mMiner = null;
    target.mNickName = null;
    target.mId = null;
    target.mSignature = null;
    target.mAvatar = null;
    target.mTologin = null;
    target.mHead = null;
    target.mWaitPickBlockNum = null;

    // Each listener holds the target, so it is removed from its view before the saved reference is
    // dropped.
    editDataClick.setOnClickListener(null);
    editDataClick = null;
    assetsClick.setOnClickListener(null);
    assetsClick = null;
    miningRecordsClick.setOnClickListener(null);
    miningRecordsClick = null;
    invitationClick.setOnClickListener(null);
    invitationClick = null;
    securityClick.setOnClickListener(null);
    securityClick = null;
    serviceClick.setOnClickListener(null);
    serviceClick = null;
    telegramClick.setOnClickListener(null);
    telegramClick = null;
    settingClick.setOnClickListener(null);
    settingClick = null;
    minerClick.setOnClickListener(null);
    minerClick = null;
    tologinClick.setOnClickListener(null);
    tologinClick = null;
  }
}
