/*
 * Lists waiting blocks, with each row showing product details and a live countdown to the result.
 * setData draws the starting time at once. It then starts a one-second CountDownTimer that
 * rewrites the time on every tick and, when finished, calls the listener set through
 * setOnCountDownLisenter. Each timer is tracked twice: per row, so that a rebind replaces it, and
 * in the shared mTimers list, which the owner can walk to cancel them all.
 */
package com.norrotix.winandroid.ui.adapter;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.StarHomeCoutBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class HomePizzaStarAdapter extends BaseAdapter {
    /**
     * Every running timer that setData starts is kept here so the owner can cancel them. Rebinding
     * a recycled row cancels and drops the timer of its earlier item.
     */
    public List<CountDownTimer> mTimers = new ArrayList<>();
    /**
     * May stay null, in which case onFinish does nothing.
     */
    CountDownLisenter mOnCountDownLisenter;

    public void setOnCountDownLisenter(CountDownLisenter l) {
        mOnCountDownLisenter = l;
    }

    public HomePizzaStarAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder(View v, int viewType) {
        return new HomePizzaStarHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pizza_star;
    }

    class HomePizzaStarHolder extends BaseHolder<StarHomeCoutBean.WaitBlocksBean> {
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.ProductName)
        TextView mProductName;
        @BindView(R.id.UnitNum)
        TextView mUnitNum;
        @BindView(R.id.WaitTime)
        TextView mWaitTime;
        @BindView(R.id.IsAward)
        ImageView IsAward;
        /** The countdown of the block this row shows; a rebind cancels it. */
        CountDownTimer mTimer;

        public HomePizzaStarHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void setData(StarHomeCoutBean.WaitBlocksBean data, int position) {
            Glide.with(itemView).load(data.getIcon()).into(mIcon);
            mProductName.setText("第" + data.getBlockNo() + " 区块  " + data.getProductName());
            mUnitNum.setText("总需" + data.getUnitNum() + "人次");
            // Converts wait seconds to milliseconds, because both the formatter and the timer work
            // in milliseconds.
            long mills = data.getWaitSeconds() * 1000;
            String pattern = "HH:mm:ss";
            final SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            // Formatting a millisecond count as a GMT time of day turns it into a duration. For
            // example, 65 seconds becomes 65000 ms and shows as "00:01:05". Waits of 24 hours or
            // more wrap around, because HH stops at 23.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+0"));
            // Joined blocks show the people icon and others hide it, which also clears the icon on
            // a recycled row.
            if (data.isJoined()) {
                IsAward.setVisibility(View.VISIBLE);
                IsAward.setImageResource(R.drawable.people);
            } else {
                IsAward.setVisibility(View.GONE);
            }
            String format = formatter.format(mills);
            mWaitTime.setText("揭晓倒计时 " + format);
            // The timer runs two seconds past the wait, so 65 seconds gives a 67000 ms timer.
            // onFinish therefore fires about two seconds after the shown wait has elapsed.
            CountDownTimer timer = new CountDownTimer((data.getWaitSeconds() + 2) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The formatter is shared with the initial text, so every tick keeps the same
                    // HH:mm:ss layout.
                    String format = formatter.format(millisUntilFinished);
                    mWaitTime.setText("揭晓倒计时 " + format);
                }

                @Override
                public void onFinish() {
                    if (mOnCountDownLisenter == null) {
                        return;
                    }
                    mOnCountDownLisenter.onCountDownLisenter();
                }
            };
            // Cancels the timer left from this row's earlier item before starting a new one.
            // Without this, two timers would write to the same mWaitTime and both would later fire
            // the listener.
            if (mTimer != null) {
                mTimer.cancel();
                mTimers.remove(mTimer);
            }
            mTimer = timer;
            timer.start();
            mTimers.add(timer);
        }
    }

    public interface CountDownLisenter {
        void onCountDownLisenter();
    }
}
