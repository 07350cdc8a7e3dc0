/*
 * Shows opened blocks as rows with avatar, nickname, paid PIZ, profit, ROI and time, and marks the
 * rows the user joined. setData first sets the ROI colour and the IsAward image from the joined
 * and award flags. It then fills the texts and avatar, and finally installs a click listener that
 * opens WinnerActivity for that row's block.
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

import java.util.List;

/**
 * 交易记录适配器
 */
public class TransactionAdapter extends BaseAdapter {

    public TransactionAdapter(List<StarHomeCoutBean.OpenedBlocksBean> list) {
        super(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_transaction;
    }

    @Override
    protected BaseHolder getHolder(View view, int viewType) {
        return new ViewHolder(view);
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
        @BindView(R.id.IsAward)
        ImageView IsAward;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(StarHomeCoutBean.OpenedBlocksBean data, int position) {
            // Both branches set the ROI colour and the IsAward visibility, so recycled rows keep
            // nothing. Joined and awarded gives green text with people_green, joined only gives
            // red with people, and not joined gives red with the image gone.
            if(data.isJoined()){
                mROI.setTextColor(0xffED4F4F);
                IsAward.setVisibility(View.VISIBLE);
                IsAward.setImageResource(R.drawable.people);
                if(data.isAward()){
                    IsAward.setImageResource(R.drawable.people_green);
                    mROI.setTextColor(0xff448008);
                }
            }else{
                mROI.setTextColor(0xffED4F4F);
                IsAward.setVisibility(View.GONE);
            }
            // The avatar is circle-cropped, and a failed load shows ic_head instead.
            Glide.with(mAvatar).load(data.getAvatar()).apply(new RequestOptions().circleCrop().error(R.mipmap.ic_head)).into(mAvatar);
            mNickName.setText(data.getNickName());
            mROI.setText("" + data.getROI());
            // A PayPiz of 12 shows as "12 PIZ", while ROI and profit get no suffix.
            mPayPiz.setText(data.getPayPiz() + " PIZ");
            mProfit.setText("" + data.getProfit());
            mTime.setText(data.getAwardTime());
            // The listener is replaced on each bind, so a click always opens WinnerActivity with
            // the current bean's id under the key MineBlockId.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemView.getContext()
                            .startActivity(new Intent(itemView.getContext(), WinnerActivity.class)
                                    .putExtra("MineBlockId", data.getMineBlockId()));
                }
            });
        }
    }
}
