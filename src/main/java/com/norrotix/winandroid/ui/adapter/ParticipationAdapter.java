/*
 * Shows one row per participating member, with the nickname, how many times the member took part,
 * and the member's lucky numbers. The adapter supplies the row layout and a holder. The holder
 * binds its views once when it is built and refills them on every setData call.
 */
package com.norrotix.winandroid.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.BlockDetailBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;

import java.util.List;

public class ParticipationAdapter extends BaseAdapter {
    public ParticipationAdapter(List<BlockDetailBean.MembersBean> list) {
        super(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_participation;
    }

    @Override
    protected BaseHolder getHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseHolder<BlockDetailBean.MembersBean> {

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
        public void setData(BlockDetailBean.MembersBean bean, int position) {
            mName.setText(bean.getNickName());
            // The unit count sits inside fixed text, so 3 units shows as 参与3人次.
            mCount.setText("参与" + bean.getPayUnits() + "人次");
            mCode.setText(bean.getLuckyNumbers());
        }
    }
}
