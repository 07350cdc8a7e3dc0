/*
 * Connects PizzaStarFragment to its inflated layout. The constructor looks up each view by id in
 * the given root, checks its type and stores it in the matching fragment field. It also attaches
 * click listeners that forward to the fragment's three handlers. unbind reverses this by nulling
 * those fields and detaching the six listeners, and it can succeed only once per instance.
 */
package com.norrotix.winandroid.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrotix.winandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PizzaStarFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here means the bindings were already released.
   */
  private PizzaStarFragment target;

  /**
   * The six clickable views are kept so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View tvMoreClickView;
  private View starClickView;
  private View oreForceClickView;
  private View topUpClickView;
  private View bazaarClickView;
  private View starMinesClickView;

  @UiThread
  public PizzaStarFragment_ViewBinding(final PizzaStarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has a different type.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mGlview = Utils.findRequiredViewAsType(source, R.id.glview, "field 'mGlview'", RecyclerView.class);
    target.mIvFold = Utils.findRequiredViewAsType(source, R.id.iv_fold, "field 'mIvFold'", ImageView.class);
    target.mRlFold = Utils.findRequiredViewAsType(source, R.id.rl_fold, "field 'mRlFold'", RelativeLayout.class);
    // Clickable views are looked up first and cast separately, so the same view object can be
    // stored, remembered and given a listener; the description names both the field and the method
    // for error messages.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreClickView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, which only the "more" text uses.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.star, "field 'mStar' and method 'onViewClicked'");
    target.mStar = Utils.castView(view, R.id.star, "field 'mStar'", LinearLayout.class);
    starClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // star, ore_force and bazaar share the onViewClicked(View) overload, which chooses the
        // activity from the clicked view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ore_force, "field 'mOreForce' and method 'onViewClicked'");
    target.mOreForce = Utils.castView(view, R.id.ore_force, "field 'mOreForce'", LinearLayout.class);
    oreForceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_up, "field 'mTopUp' and method 'onClick'");
    target.mTopUp = Utils.castView(view, R.id.top_up, "field 'mTopUp'", LinearLayout.class);
    topUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // top_up and star_mines go to onClick, which opens its target without the whetherOpen
        // check.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bazaar, "field 'mBazaar' and method 'onViewClicked'");
    target.mBazaar = Utils.castView(view, R.id.bazaar, "field 'mBazaar'", LinearLayout.class);
    bazaarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_mines, "field 'mStarMines' and method 'onClick'");
    target.mStarMines = Utils.castView(view, R.id.star_mines, "field 'mStarMines'", ImageView.class);
    starMinesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'mVf'", ViewFlipper.class);
    target.mRecycleViewOpenedBlocks = Utils.findRequiredViewAsType(source, R.id.recycleViewOpenedBlocks, "field 'mRecycleViewOpenedBlocks'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTodayMinerNum = Utils.findRequiredViewAsType(source, R.id.TodayMinerNum, "field 'mTodayMinerNum'", TextView.class);
    target.mYesterdayPisPiz = Utils.findRequiredViewAsType(source, R.id.YesterdayPisPiz, "field 'mYesterdayPisPiz'", TextView.class);
    target.AverageProfitGusd = Utils.findRequiredViewAsType(source, R.id.AverageProfitGusd, "field 'AverageProfitGusd'", TextView.class);
    target.YesterdayPisPizRmb = Utils.findRequiredViewAsType(source, R.id.YesterdayPisPizRmb, "field 'YesterdayPisPizRmb'", TextView.class);
    target.AverageProfitRmb = Utils.findRequiredViewAsType(source, R.id.AverageProfitRmb, "field 'AverageProfitRmb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PizzaStarFragment target = this.target;
    // A second unbind call fails here instead of dereferencing the nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any field is reset, so even a partly finished unbind counts
    // as done.
    this.target = null;

    target.mRecycleView = null;
    target.mGlview = null;
    target.mIvFold = null;
    target.mRlFold = null;
    target.mTvMore = null;
    target.mStar = null;
    target.mOreForce = null;
    target.mTopUp = null;
    target.mBazaar = null;
    target.mStarMines = null;
    target.mVf = null;
    target.mRecycleViewOpenedBlocks = null;
    target.mRefreshLayout = null;
    target.mTodayMinerNum = null;
    target.mYesterdayPisPiz = null;
    target.AverageProfitGusd = null;
    target.YesterdayPisPizRmb = null;
    target.AverageProfitRmb = null;

    // Detaching the listeners stops clicks from reaching a fragment whose view fields are now
    // null.
    tvMoreClickView.setOnClickListener(null);
    tvMoreClickView = null;
    starClickView.setOnClickListener(null);
    starClickView = null;
    oreForceClickView.setOnClickListener(null);
    oreForceClickView = null;
    topUpClickView.setOnClickListener(null);
    topUpClickView = null;
    bazaarClickView.setOnClickListener(null);
    bazaarClickView = null;
    starMinesClickView.setOnClickListener(null);
    starMinesClickView = null;
  }
}
