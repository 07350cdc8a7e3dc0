/*
 * Lists blocks that are waiting for their draw. Each row shows the block number and product, a
 * time, and a live countdown. Every setData starts a CountDownTimer for the row, cancels the timer
 * the holder ran before, and keeps the new one in mTimers. When a timer finishes it calls the
 * listener set through setOnCountDownLisenter, if one is set at that moment.
 */
package com.norrotix.winandroid.ui.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.WaitBlockBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class ToLotteryAdapter extends BaseAdapter {

    /**
     * This listener is read when each timer finishes, not when it starts, so a listener set later
     * still receives pending finishes. Every row's timer calls it separately.
     */
    HomePizzaStarAdapter.CountDownLisenter mOnCountDownLisenter;

    public void setOnCountDownLisenter(HomePizzaStarAdapter.CountDownLisenter onCountDownLisenter) {
        mOnCountDownLisenter = onCountDownLisenter;
    }

    public ToLotteryAdapter(List list) {
        super(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_to_lottery;
    }

    @Override
    protected BaseHolder getHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    /**
     * Every running timer started in setData is kept here and stays reachable from outside the
     * adapter; a rebind drops the row's earlier one.
     */
    public List<CountDownTimer> mTimers = new ArrayList<>();

    public class ViewHolder extends BaseHolder<WaitBlockBean.BlocksBean> {

        @BindView(R.id.Time)
        TextView mTime;
        @BindView(R.id.ProductName)
        TextView mProductName;
        @BindView(R.id.WaitSeconds)
        TextView mWaitSeconds;
        /** The countdown of the block this row shows; a rebind cancels it. */
        CountDownTimer mTimer;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(WaitBlockBean.BlocksBean bean, int position) {
            mProductName.setText("第" + bean.getBlockNo() + " " + "区块" + "  " + bean.getProductName());
            mTime.setText(bean.getTime());
            // The countdown lasts two seconds longer than the bean's wait, so 60 seconds gives
            // 62000 ms, ticking once per second.
            CountDownTimer timer = new CountDownTimer((bean.getWaitSeconds() + 2) * 1000, 1000) {//倒数开奖时间
                @Override
                public void onTick(long millisUntilFinished) {
                    String timeFormat = "HH:mm:ss";
                    // Formatting in GMT+0 shows the remaining milliseconds as a clock, so 61000 ms
                    // becomes 00:01:01.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            timeFormat);
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                    String dateStr = simpleDateFormat.format(millisUntilFinished);
                    mWaitSeconds.setText(" " + dateStr);
                }

                @Override
                public void onFinish() {
                    if (mOnCountDownLisenter != null) {
                        mOnCountDownLisenter.onCountDownLisenter();
                    }
                }
            };
            // The earlier timer is cancelled and dropped first, because otherwise it would keep
            // writing its own countdown into this recycled row.
            if (mTimer != null) {
                mTimer.cancel();
                mTimers.remove(mTimer);
            }
            mTimer = timer;
            timer.start();
            mTimers.add(timer);
        }

    }
}
