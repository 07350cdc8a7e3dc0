/*
 * Lists messages, with each row showing a title and a body taken from a MsgBean. The holder looks
 * up both text views with findViewById on every bind instead of keeping them, so each row searches
 * its layout again each time it is filled.
 */
package com.norrotix.winandroid.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.MsgBean;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;

import java.util.List;
import java.util.Map;

public class HomePizzaStarInfoAdapter extends BaseAdapter<MsgBean> {

    private Map<String,String> mMap;

    public HomePizzaStarInfoAdapter(List<MsgBean> list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder(View v, int viewType) {
        return new BaseHolder<MsgBean>(v) {
            @Override
            public void setData(MsgBean data,int position) {
                // Looks up the views by id on every call. A layout without title or msg would give
                // null here and throw at setText.
                TextView title = (TextView) itemView.findViewById(R.id.title);
                TextView msg = (TextView) itemView.findViewById(R.id.msg);
                title.setText(data.getTitle());
                msg.setText(data.getMsg());
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_information;
    }
}
