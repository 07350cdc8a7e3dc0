/*
 * Shows a list of MinersBean rows using the item_main_mine layout. BaseAdapter receives the list
 * and calls getLayoutId and getHolder to build rows; for each position, setData fills the holder
 * from one bean. A row shows the block number, icon, name, progress, unit counts, an optional
 * free-PIS label and a join card. The card's text, colour and enabled state depend on whether the
 * user already holds units. A tap on the card is forwarded to the listener stored by
 * setOnAddTramactLisenter. The click handler calls that listener without checking it, so the
 * listener must be set before any card can be tapped.
 */
package com.norrotix.winandroid.ui.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.db.MinersBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;

import java.util.List;

public class MainMineAdapter extends BaseAdapter {
    public MainMineAdapter(List<MinersBean> list) {
        super(list);
    }
    public void setOnAddTramactLisenter(MainMineAdapter.OnAddTramactLisenter onAddTramactLisenter) {
        mOnAddTramactLisenter = onAddTramactLisenter;
    }
    /**
     * The field is read when a click happens, not when the row is bound, so replacing it also
     * affects rows already on screen.
     */
    public MainMineAdapter.OnAddTramactLisenter mOnAddTramactLisenter;
    public interface OnAddTramactLisenter {
        /**
         * Receives the tapped card, the bean shown in that row, and the position that was passed
         * to setData.
         */
        void onAddTamactLisenter(CardView v, MinersBean minersBean,int position);
    }

    @Override
    protected BaseHolder getHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_mine;
    }

    /**
     * The holder is an inner class, not a static one, so it can read the adapter's listener field.
     */
    public class ViewHolder extends BaseHolder<MinersBean> {
        @BindView(R.id.BlockNo)
        TextView mBlockNo;
        @BindView(R.id.ProductIcon)
        ImageView mProductIcon;
        @BindView(R.id.ProductName)
        TextView mProductName;
        @BindView(R.id.progressText)
        TextView mProgressText;
        @BindView(R.id.progress)
        ProgressBar mProgress;
        @BindView(R.id.TotalUnit)
        TextView mTotalUnit;
        @BindView(R.id.AvailableUnit)
        TextView mAvailableUnit;
        @BindView(R.id.addTramcar_text)
        TextView mAddTramcarText;
        @BindView(R.id.FreePIS)
        TextView FreePIS;
        @BindView(R.id.PersonLimitUnit)
        TextView PersonLimitUnit;
        @BindView(R.id.addTramcar)
        CardView mAddTramcar;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(MinersBean minersBean, int pos) {
            // The block number is placed between a fixed prefix and a fixed suffix, both shown as
            // they are.
            mBlockNo.setText("第" + minersBean.getBlockNo() + "区块");
            // Glide loads the icon with a circular crop and shows sand_clock1 if loading fails;
            // passing itemView ties the request to that view's lifecycle.
            Glide.with(itemView).load(minersBean.getProductIcon())
                    .apply(new RequestOptions().error(R.drawable.sand_clock1).circleCrop())
                    .into(mProductIcon);
            mProductName.setText(minersBean.getProductName());
            // The same progress value also feeds the text below, so a value of 40 sets the bar to
            // 40 and the text ends in "40%".
            mProgress.setProgress(minersBean.getProgress());

            mTotalUnit.setText("总需  " + minersBean.getTotalUnit());
            mAvailableUnit.setText("剩余  " + minersBean.getAvailableUnit());
            mProgressText.setText("进度 " + minersBean.getProgress()+"%");
            PersonLimitUnit.setText("限挖" + minersBean.getPersonLimitUnit() + "份/矿工");
            // The lambda captures this bean and pos at bind time; rebinding a recycled holder
            // replaces it, so a tap reports the row's current item.
            mAddTramcar.setOnClickListener(v -> mOnAddTramactLisenter.onAddTamactLisenter(mAddTramcar, minersBean, pos));
            // A count of zero hides the label with GONE so it takes no space; any other value,
            // negative included, shows it. Both branches set visibility because holders are
            // reused.
            if (!(minersBean.getFreePIS()==0)) {
                FreePIS.setVisibility(View.VISIBLE);
                FreePIS.setText("赠送 " + minersBean.getFreePIS() + " PIS");
            }else {
                FreePIS.setVisibility(View.GONE);
            }
            // Holding any units means the card turns orange, reads as in progress, and is disabled
            // so it does not respond to taps.
            if (minersBean.getMyUnit()!=0){
                mAddTramcar.setCardBackgroundColor(0xFFFF8505);
                mAddTramcarText.setText("挖矿中…");
                mAddTramcar.setEnabled(false);
            }else {
                // The enabled state, text and colour are all reset here because a recycled holder
                // may still carry the disabled state from another row.
                mAddTramcar.setEnabled(true);
                mAddTramcarText.setText("加入矿车");
                // One of the two branches below always overwrites this colour, so isBoolean alone
                // decides the final colour.
                mAddTramcar.setCardBackgroundColor(0xFFFDBE51);
                // When isBoolean is true the card turns grey but stays enabled and clickable.
                if (minersBean.isBoolean()) {
                    mAddTramcar.setCardBackgroundColor(0xFFD8D8D8);
                } else {
                    mAddTramcar.setCardBackgroundColor(0xFFFDBE51);
                }
            }
        }
    }
}
