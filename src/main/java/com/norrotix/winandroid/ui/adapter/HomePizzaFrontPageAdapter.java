/*
 * Shows rows inflated from item_home_front_page with nothing bound from the data. The holder's
 * setData ignores the item, so every row shows the layout unchanged and the list only decides how
 * many rows appear.
 */
package com.norrotix.winandroid.ui.adapter;

import android.view.View;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseAdapter;
import com.norrotix.winandroid.library.base.BaseHolder;

import java.util.List;

public class HomePizzaFrontPageAdapter extends BaseAdapter {

    public HomePizzaFrontPageAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder(View v, int viewType) {
        return new BaseHolder(v) {
            @Override
            public void setData(Object data, int position) {

            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_home_front_page;
    }
}
