/*
 * Lists winner entries for a block bet in item_participation rows. BaseAdapter gets the layout
 * from getLayoutId and a ViewHolder per row from getHolder, and each holder's setData fills its
 * row from one WinnersBean.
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

public class WinnersAdapter extends BaseAdapter {
    public WinnersAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder(View view, int type) {
        return new ViewHolder(view);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_participation;
    }

    class ViewHolder extends BaseHolder<BlockBetDetailBean.WinnersBean> {
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.count)
        TextView mCount;
        @BindView(R.id.code)
        TextView mCode;



        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }


        @Override
        public void setData(BlockBetDetailBean.WinnersBean listBean, int position) {
            // The name view is hidden on every bind, so rows show only the bet number and order
            // info, each turned into text by concatenating it with an empty string.
            mName.setVisibility(View.GONE);
            mCode.setText(""+listBean.getBetNo());
            mCount.setText(""+listBean.getOrderInfo());

        }

    }
}
