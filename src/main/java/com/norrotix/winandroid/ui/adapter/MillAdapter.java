/*
 * Shows MinersBean rows in item_mill, each with a count and plus, minus and delete controls.
 * BaseAdapter inflates the layout and calls setData for each position. Taps on the three controls
 * are forwarded to a MillLisenter together with the bean and position. The adapter never changes
 * the count itself, so whoever handles the taps must update the bean and rebind the row before the
 * count and total change on screen.
 */
package com.norrotix.winandroid.ui.adapter;

import android.view.View;
import android.widget.ImageView;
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

public class MillAdapter extends BaseAdapter {
    /**
     * The raw list is cast to MinersBean only when setData runs for each row.
     */
    public MillAdapter(List list) {
        super(list);
    }
    public interface MillLisenter {
      void onPlusClickLisenter(View v, MinersBean minersBean,int pos);
      void onDeleteClickLisenter(View v, MinersBean minersBean,int pos);
      void onMinusClickLisenter(View v, MinersBean minersBean,int pos);
    }
    /**
     * This field is read when a click happens; it must be set through setMillLisenter before any
     * control is tapped, because the click handlers call it without a check.
     */
    MillLisenter mMillLisenter;

    @Override
    protected BaseHolder getHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public void setMillLisenter(MillLisenter millLisenter) {
        this.mMillLisenter = millLisenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_mill;
    }

    public class ViewHolder extends BaseHolder<MinersBean> {
        @BindView(R.id.ProductIcon)
        ImageView mProductIcon;
        @BindView(R.id.BlockNo)
        TextView mBlockNo;
        @BindView(R.id.delete)
        TextView mDelete;
        @BindView(R.id.PersonLimitUnit)
        TextView mPersonLimitUnit;
        @BindView(R.id.minus)
        ImageView mMinus;
        @BindView(R.id.count)
        TextView mCount;
        @BindView(R.id.PIZ)
        TextView PIZ;
        @BindView(R.id.plus)
        ImageView mPlus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        @Override
        public void setData(MinersBean minersBean, int pos) {
            Glide.with(itemView).load(minersBean.getProductIcon())
                    .apply(new RequestOptions().error(R.drawable.sand_clock1).circleCrop())
                    .into(mProductIcon);
            mBlockNo.setText("第" + minersBean.getBlockNo() + "区块  " + minersBean.getProductName());
            // Shows the remaining units and the per-person limit from the same bean in one label.
            mPersonLimitUnit.setText("剩余" + minersBean.getAvailableUnit() + "人次 你可挖" + minersBean.getPersonLimitUnit() + "人次");
            mCount.setText(minersBean.getCount() + "");
            // Multiplication binds tighter than string concatenation, so the product is computed
            // first: a unit value of 5 and a count of 3 show "15  PIZ".
            PIZ.setText(minersBean.getUnitPIZ() * minersBean.getCount() + "  PIZ");
            // Each handler passes the tapped view and the bean and position captured at bind time;
            // rebinding a recycled holder replaces all three handlers.
            mPlus.setOnClickListener(v -> mMillLisenter.onPlusClickLisenter(v, minersBean, pos));
            mDelete.setOnClickListener(v -> mMillLisenter.onDeleteClickLisenter(v, minersBean, pos));
            mMinus.setOnClickListener(v -> mMillLisenter.onMinusClickLisenter(v, minersBean, pos));
        }
    }
}
