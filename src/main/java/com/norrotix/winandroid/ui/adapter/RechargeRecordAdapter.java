/*
 * Shows a recharge history in which each row gives the record's type, amount, status and time. The
 * holder binds its four text views once when it is constructed. On every setData it fills them
 * from an AccountsBean, and only the amount passes through UserUtils.formatMoney.
 */
package com.norrotix.winandroid.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.RechargeBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;
import com.norrotix.winandroid.util.UserUtils;

import java.util.List;

public class RechargeRecordAdapter extends BaseAdapter {
    /**
     * The list is raw, and its items must be RechargeBean.AccountsBean for the holder's setData to
     * accept them.
     */
    public RechargeRecordAdapter(List list) {
        super(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_recharge_record;
    }

    @Override
    protected BaseHolder getHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseHolder<RechargeBean.AccountsBean> {

        @BindView(R.id.Type)
        TextView mType;
        @BindView(R.id.Amount)
        TextView mAmount;
        @BindView(R.id.Status)
        TextView mStatus;
        @BindView(R.id.Time)
        TextView mTime;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(RechargeBean.AccountsBean bean, int position) {
            // Every field is rewritten on each bind, so a recycled row shows nothing from its
            // previous record.
            mType.setText(bean.getType());
            mAmount.setText(UserUtils.formatMoney(bean.getAmount()));
            mStatus.setText(bean.getStatus());
            mTime.setText(bean.getTime());
        }
    }
}
