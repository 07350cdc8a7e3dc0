/*
 * Lists block entries, one row each showing a block number and its hash. The row whose hash equals
 * the hash given to the constructor gets a highlight color.
 */
package com.norrotix.winandroid.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.BtcBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;

import java.util.List;

public class HashAdapter extends BaseAdapter {
    /**
     * Must not be null, because setData calls equals on it for every row.
     */
    public final String mHash;

    public HashAdapter(List list, String hash) {
        super(list);
        mHash = hash;
    }

    @Override
    protected BaseHolder getHolder(View v, int viewType) {
        return new ViewHolder(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_hash;
    }

    class ViewHolder extends BaseHolder<BtcBean.BlocksBean> {
        @BindView(R.id.BtcBlockNo)
        TextView mBtcBlockNo;
        @BindView(R.id.BtcHash)
        TextView mBtcHash;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BtcBean.BlocksBean data, int position) {
            // For example, block number 500000 shows as "500000 高度".
            mBtcBlockNo.setText(data.getBtcBlockNo() + " 高度");
            mBtcHash.setText(data.getBtcHash());
            // The match is exact and case-sensitive. Only the matching hash gets the first color.
            // Every other row is set back to the second color so that a recycled row does not keep
            // the highlight.
            if (mHash.equals(data.getBtcHash())) {
                mBtcHash.setTextColor(0xffff6c6c);
            } else {
                mBtcHash.setTextColor(0xff666666);
            }

        }
    }
}
