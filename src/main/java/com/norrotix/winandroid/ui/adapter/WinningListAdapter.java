/*
 * Lists mined blocks with rewards in item_winning rows, each showing the block number and product,
 * the stake and payout, the time, and a claim badge. Tapping an unclaimed badge reports the block
 * and its position to the listener set through setGetLisenter. Tapping anywhere else in the row
 * opens WinnerActivity for that block.
 */
package com.norrotix.winandroid.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.AwardBlocksBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;
import com.norrotix.winandroid.ui.activity.WinnerActivity;
import com.norrotix.winandroid.util.UserUtils;

import java.util.List;

public class WinningListAdapter extends BaseAdapter {
    /**
     * Null until setGetLisenter is called; badge taps are ignored while it is null.
     */
    getLisenter mGetLisenter;

    public WinningListAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder(View view, int type) {
        return new ViewHolder(view);
    }

    public void setGetLisenter(getLisenter getLisenter) {
        mGetLisenter = getLisenter;
    }

    public interface getLisenter {
        void getLisenter(AwardBlocksBean.BlocksBean blocksBean, int position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_winning;
    }

    class ViewHolder extends BaseHolder<AwardBlocksBean.BlocksBean> {
        @BindView(R.id.text)
        TextView mText;
        @BindView(R.id.text1)
        TextView mText1;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.status)
        TextView mStatus;
        @BindView(R.id.statu_color)
        CardView mStatuColor;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }


        @Override
        public void setData(AwardBlocksBean.BlocksBean listBean, int position) {
            // Line one joins the block number and product name; line two builds the payout text
            // with UserUtils.formatMoney on the amount, followed by the coin code.
            mText.setText(listBean.getBlockNo() + "区块 " + listBean.getProductName());
            mText1.setText("挖矿" + listBean.getPayUnit() + "人次 挖中" + UserUtils.formatMoney(listBean.getAmount()) + "个" + listBean.getCoinCode());
            mTime.setText(listBean.getTime());
            // Picked blocks get a white badge with grey text; unpicked ones get a purple badge
            // with white text inviting a claim.
            if (listBean.isHasPicked()) {
                mStatuColor.setBackgroundColor(0xffffffff);
                mStatus.setText("已领");
                mStatus.setTextColor(0xffb3b3b3);
            } else {
                mStatuColor.setBackgroundColor(0xff7374e8);
                mStatus.setText("领取");
                mStatus.setTextColor(0xffffffff);
            }

            // Listeners are replaced on every bind, so a recycled row reacts for the bean and
            // position it was last bound to; the picked flag is rechecked at tap time.
            mStatuColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!listBean.isHasPicked()) {
                        if (mGetLisenter == null) return;
                        mGetLisenter.getLisenter(listBean, position);
                    }
                }
            });


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the block's MineBlockId is passed, under that key, for WinnerActivity
                    // to use.
                    itemView.getContext().startActivity(new Intent(itemView.getContext(), WinnerActivity.class)
                            .putExtra("MineBlockId", listBean.getMineBlockId()));
                }
            });


        }


    }
}
