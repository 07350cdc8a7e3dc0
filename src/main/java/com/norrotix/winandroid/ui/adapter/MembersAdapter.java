/*
 * Shows BlockBetDetailBean.MembersBean entries in item_participation rows. BaseAdapter builds each
 * row from getLayoutId and getHolder and calls setData to fill the three text fields.
 */
package com.norrotix.winandroid.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.BlockBetDetailBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;

import java.util.List;

public class MembersAdapter extends BaseAdapter {
    /**
     * The raw List is unchecked, so the element type is only enforced when setData casts each item
     * to MembersBean.
     */
    public MembersAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder(View view, int viewType) {
        return new ViewHolder(view);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_participation;
    }

    /**
     * The holder is package-private, unlike the other adapters' holders, and is used only through
     * BaseHolder.
     */
    class ViewHolder extends BaseHolder<BlockBetDetailBean.MembersBean> {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.count)
        TextView mCount;
        @BindView(R.id.code)
        TextView mCode;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        @Override
        public void setData(BlockBetDetailBean.MembersBean bean, int pos) {
            mName.setText(bean.getNickName());
            // Adding "" turns the value into a String, so setText shows it as text; a bare int
            // would be taken as a resource id. The bet number goes to the code view.
            mCode.setText(""+bean.getBetNo());
            // The order number is shown in the count view.
            mCount.setText(""+bean.getOrderNo());
        }
    }
}
