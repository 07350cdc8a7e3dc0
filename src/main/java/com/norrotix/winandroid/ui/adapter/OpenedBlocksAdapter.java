/*
 * Shows StarHomeCoutBean.OpenedBlocksBean entries in item_transaction rows. BaseAdapter inflates
 * the layout and calls setData for each position, which fills in the avatar, nickname, pay amount,
 * ROI, profit, block number and time. It also chooses the award icon and the ROI colour from the
 * bean's joined and award flags. Tapping a row opens WinnerActivity for that row's mine block id.
 */
package com.norrotix.winandroid.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.StarHomeCoutBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;
import com.norrotix.winandroid.ui.activity.WinnerActivity;
import com.norrotix.winandroid.util.UserUtils;

import java.util.List;

public class OpenedBlocksAdapter extends BaseAdapter {
    public OpenedBlocksAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_transaction;
    }

    public class ViewHolder extends BaseHolder<StarHomeCoutBean.OpenedBlocksBean> {
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.Avatar)
        ImageView mAvatar;
        @BindView(R.id.NickName)
        TextView mNickName;
        @BindView(R.id.PayPiz)
        TextView mPayPiz;
        @BindView(R.id.Profit)
        TextView mProfit;
        @BindView(R.id.ROI)
        TextView mROI;
        @BindView(R.id.BlockNo)
        TextView BlockNo;
        @BindView(R.id.IsAward)
        ImageView IsAward;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(StarHomeCoutBean.OpenedBlocksBean bean, int pos) {
            // Every branch sets both the ROI colour and the icon visibility because holders are
            // reused. If joined and awarded, the row shows the green icon and green text; if
            // joined only, the people icon and red text; if not joined, the icon is hidden and the
            // text is red.
            if (bean.isJoined()){
                mROI.setTextColor(0xFFED4F4F);
                IsAward.setVisibility(View.VISIBLE);
                IsAward.setImageResource(R.drawable.people);
                if (bean.isAward()){
                    // This replaces the image set just above, so an awarded row ends up with
                    // people_green.
                    IsAward.setImageResource(R.drawable.people_green);
                    mROI.setTextColor(0xFF448008);
                }
            }else {
                mROI.setTextColor(0xFFED4F4F);
                IsAward.setVisibility(View.GONE);
            }
            // The request is tied to the avatar view's lifecycle and shows ic_head if loading
            // fails.
            Glide.with(mAvatar).load(bean.getAvatar())
                    .apply(new RequestOptions().circleCrop().error(R.mipmap.ic_head))
                    .into(mAvatar);
            mNickName.setText(bean.getNickName());
            mROI.setText( "" + bean.getROI());
            mPayPiz.setText(bean.getPayPiz() + " PIZ");
            BlockNo.setText("第" + bean.getBlockNo() + "区块");
            // The profit goes through UserUtils.formatMoneytwo before display, while pay and ROI
            // are shown as they are.
            mProfit.setText("" + UserUtils.formatMoneytwo(bean.getProfit()));
            mTime.setText(bean.getAwardTime());

            // The row listener captures this bean, so after rebinding a tap opens WinnerActivity
            // with the current row's id under the "MineBlockId" extra, using the row view's
            // context.
            itemView.setOnClickListener(v -> itemView.getContext().startActivity(new Intent(itemView.getContext(), WinnerActivity.class).putExtra("MineBlockId", bean.getMineBlockId())));
        }
    }
}
