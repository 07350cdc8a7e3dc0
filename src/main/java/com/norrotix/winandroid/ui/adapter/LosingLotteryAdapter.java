/*
 * Lists past blocks, one row each with block number, product name, units mined, reward and time.
 * Tapping a row opens WinnerActivity for that block, passing the block's id as an intent extra.
 */
package com.norrotix.winandroid.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.FailBlockBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;
import com.norrotix.winandroid.ui.activity.WinnerActivity;
import com.norrotix.winandroid.util.UserUtils;

import java.util.List;

public class LosingLotteryAdapter extends BaseAdapter {

    public LosingLotteryAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder(View v, int viewType) {
        return new ViewHolder(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_losing_lottery;
    }

    public class ViewHolder extends BaseHolder<FailBlockBean.BlocksBean> {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.text)
        TextView mText;
        @BindView(R.id.time)
        TextView mTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(FailBlockBean.BlocksBean data, int position) {
            mName.setText(data.getBlockNo() + "区块 " + data.getProductName());
            // Only the reward goes through UserUtils.formatMoney; the unit count is printed as it
            // is.
            mText.setText("挖矿" + data.getPayUnit() + "人次 奖励" + UserUtils.formatMoney(data.getPIS()) + "PIS");
            mTime.setText(data.getTime());
            // A new listener replaces the old one on every bind, so a recycled row opens the block
            // it now shows. The listener captures data, which Java allows only because the
            // parameter is never reassigned.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The block id travels as the MineBlockId extra, so WinnerActivity has to read
                    // it under that same key.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), WinnerActivity.class).putExtra("MineBlockId", data.getMineBlockId()));
                }
            });
        }
    }
}
