/*
 * Shows a list of planets in which each row has an icon, a name and a QR-code image taken from the
 * bean. This adapter is typed on its bean, unlike the others here, though its constructor still
 * takes a raw list. The holder's setData loads both images through Glide and sets the name text.
 */
package com.norrotix.winandroid.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.StarListBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;

import java.util.List;

/**
 * 行星界面的行星列表数据
 */

public class StarListAdapter extends BaseAdapter<StarListBean.PlanetsBean> {
    public StarListAdapter(List list) {
        super(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_star_list;
    }

    @Override
    protected BaseHolder getHolder(View view, int viewType) {
        return new ViewHodel(view);
    }

    public class ViewHodel extends BaseHolder<StarListBean.PlanetsBean> {

        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.Name)
        TextView mName;
        @BindView(R.id.Peoples)
        TextView mPeoples;
        @BindView(R.id.Qrcode)
        ImageView mQrcode;

        public ViewHodel(View view) {
            super(view);
        }

        @Override
        public void setData(StarListBean.PlanetsBean bean, int position) {
            // Both images load asynchronously into their ImageViews, so a later bind of the same
            // row replaces the pending load.
            Glide.with(itemView).load(bean.getIcon()).into(mIcon);
            Glide.with(itemView).load(bean.getQrcode()).into(mQrcode);
            mName.setText(bean.getName());
        }
    }
}
