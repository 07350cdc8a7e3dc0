/*
 * Lists payment records as rows with the product icon and name, block number, pay units, the
 * user's own units and a PIZ amount. The holder binds its views once. On each setData it writes
 * the texts, then styles the row by comparing the user's units with the pay units. No units gives
 * struck-through text and grey, a mismatch gives red and a match gives green. The style is reset
 * before it is applied, so recycled rows do not carry it over.
 */
package com.norrotix.winandroid.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.PayBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;

import java.util.List;

public class PayDatailAdapter extends BaseAdapter{
    /**
     * Takes a raw list, and each item must be a PayBean.MinersBean, the type the holder's setData
     * expects.
     */
    public PayDatailAdapter(List list) {
        super(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_pay_datail;
    }
    @Override
    protected BaseHolder getHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseHolder<PayBean.MinersBean>{
        @BindView(R.id.ProductIcon)
        ImageView mProductIcon;
        @BindView(R.id.ProductName)
        TextView mProductName;
        @BindView(R.id.BlockNo)
        TextView mBlockNo;
        @BindView(R.id.PayUnit)
        TextView mPayUnit;
        @BindView(R.id.PayPiz)
        TextView mPayPiz;

        @BindView(R.id.MyUnit)
        TextView mMyUnit;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(PayBean.MinersBean bean, int position) {
            Glide.with(itemView).load(bean.getProductIcon()).into(mProductIcon);
            mBlockNo.setText("第" +bean.getBlockNo() + "区块");
            mProductName.setText(bean.getProductName());
            // Concatenating with an empty string produces a String, so setText never reads a
            // numeric value as a string resource id.
            mPayUnit.setText(""+ bean.getPayUnit());
            mPayPiz.setText(""+ bean.getPayPiz());
            mMyUnit.setText(""+bean.getMyUnit());
            // Rows are recycled, so the strike-through and the two colours are reset before any
            // below is applied; other paint flags, such as anti-aliasing, stay.
            mMyUnit.getPaint().setFlags(mMyUnit.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            mBlockNo.getPaint().setFlags(mBlockNo.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            mPayUnit.getPaint().setFlags(mPayUnit.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            mPayPiz.getPaint().setFlags(mPayPiz.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            mMyUnit.setTextColor(0xff333333);
            mPayUnit.setTextColor(0xff333333);
                // With pay 5 and mine 0, four fields are struck through and mine turns grey. With
                // pay 5 and mine 3, pay turns red. With pay 5 and mine 5, pay turns green.
                if (bean.getMyUnit() == 0){
                mMyUnit.getPaint().setFlags(mMyUnit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mBlockNo.getPaint().setFlags(mBlockNo.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mPayUnit.getPaint().setFlags(mPayUnit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mPayPiz.getPaint().setFlags(mPayPiz.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mMyUnit.setTextColor(0xffaaaaaa);
            }else if (bean.getMyUnit() != bean.getPayUnit()){
                mPayUnit.setTextColor(0xffED4F4F);
            }else {
                mPayUnit.setTextColor(0xff448008);
            }

        }
    }
}
