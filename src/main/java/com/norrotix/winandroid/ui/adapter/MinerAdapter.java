/*
 * Shows MinerBean.FollowersBean entries in item_miner rows: a round avatar, the nickname with its
 * generation, the join time, and a PIZ total. BaseAdapter inflates the layout and calls setData
 * for each position; the rows have no click handling.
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
import com.norrotix.winandroid.bean.MinerBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;

import java.util.List;

public class MinerAdapter extends BaseAdapter {
    public MinerAdapter(List<MinerBean.FollowersBean> list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_miner;
    }

    public class ViewHolder extends BaseHolder<MinerBean.FollowersBean> {
        @BindView(R.id.Avatar)
        ImageView mAvatar;
        @BindView(R.id.NickName)
        TextView mNickName;
        @BindView(R.id.JoinTime)
        TextView mJoinTime;
        @BindView(R.id.piz)
        TextView mPiz;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(MinerBean.FollowersBean followersBean, int pos) {
            // thumbnail(0.1f) first shows a copy at one tenth of the size while the full image
            // loads; unlike the other adapters, no error drawable is set.
            Glide.with(itemView).load(followersBean.getAvatar())
                    .apply(new RequestOptions().circleCrop())
                    .thumbnail(0.1f)
                    .into(mAvatar);
            mJoinTime.setText(followersBean.getJoinTime());
            // The generation value is shown in parentheses after the nickname.
            mNickName.setText(followersBean.getNickName() + "  (" + followersBean.getGeneration() + ")代");
            // The inner parentheses make the two values add as numbers before "" turns the result
            // into text, so 3 and 4 show "7" rather than "34".
            mPiz.setText((followersBean.getPiz()+followersBean.getPiz0()) + "");
        }
    }
}
