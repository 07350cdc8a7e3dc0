/*
 * Shows one row per coin asset in a list, using the item_my_asstes layout. The base adapter asks
 * getHolder for a ViewHolder for each row. setData then fills that holder from one CoinAssetsBean:
 * icon, coin name, formatted amount and a converted amount. Extra price fields appear only for the
 * coin named PIZ.
 */
package com.norrotix.winandroid.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.AsstesBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;
import com.norrotix.winandroid.util.UserUtils;

import java.util.List;

public class AsstesAdapter extends BaseAdapter<AsstesBean.CoinAssetsBean> {

    public AsstesAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder(View v, int viewType) {
        return new ViewHolder(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_asstes;
    }

    /**
     * ButterKnife binds the views in the constructor. Rows are reused, so setData must set every
     * view it changes in both branches.
     */
    public class ViewHolder extends BaseHolder<AsstesBean.CoinAssetsBean> {


        @BindView(R.id.SmallIconUrl)
        ImageView mSmallIconUrl;
        @BindView(R.id.Coin)
        TextView mCoin;
        @BindView(R.id.Amount)
        TextView mAmount;
        @BindView(R.id.RmbAmount)
        TextView mRmbAmount;
        @BindView(R.id.account)
        TextView mAccount;
        @BindView(R.id.llgusd)
        View llgusd;
        @BindView(R.id.gusd)
        TextView gusd;
        @BindView(R.id.PriceChangeRatio)
        TextView PriceChangeRatio;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(AsstesBean.CoinAssetsBean data, int position) {
            // If the icon fails to load, the sand_clock1 drawable is shown instead.
            Glide.with(itemView)
                    .load(data.getSmallIconUrl())
                    .apply(new RequestOptions().error(R.drawable.sand_clock1))
                    .into(mSmallIconUrl);
            mCoin.setText(data.getCoin());
            // The coin name is matched by exact string, and a null name throws here. Other coins
            // hide the account label and the GUSD block. This matters because a recycled row may
            // have shown them for PIZ.
            if (data.getCoin().equals("PIZ")) {
                mAccount.setVisibility(View.VISIBLE);
                llgusd.setVisibility(View.VISIBLE);
                Log.d("........", "setData: " + data.getPriceChangeValue());
                // For example, a gusd value of 12.5 shows as "12.5GUSD".
                gusd.setText(data.getGusd() + "GUSD");
                // getPriceChangeRatio() must parse as a double, so null or non-numeric text
                // throws. Only values above zero get "+" and the first color. Zero and below keep
                // their own sign and get the second color.
                if (Double.parseDouble(data.getPriceChangeRatio()) > 0) {
                    PriceChangeRatio.setTextColor(0xff448008);
                    PriceChangeRatio.setText("+" + data.getPriceChangeRatio() + "%");
                } else {
                    PriceChangeRatio.setTextColor(0xffed4f4f);
                    PriceChangeRatio.setText(data.getPriceChangeRatio() + "%");
                }
            } else {
                mAccount.setVisibility(View.GONE);
                llgusd.setVisibility(View.GONE);
            }
            // Only the amount goes through UserUtils.formatMoney. The RMB amount gets two symbols
            // in front and no formatting.
            mAmount.setText(UserUtils.formatMoney(data.getAmount()));
            mRmbAmount.setText("\u2248" + "\u00a5 " + data.getRmbAmount());
        }
    }
}
