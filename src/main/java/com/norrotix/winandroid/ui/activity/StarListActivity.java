/*
 * Lists planets fetched from the server, and shows a QR code dialog when a row that has a QR code
 * is tapped. initData sets up a vertical list with a divider around the shared mStarListBeans
 * list, shows a loading layout, then observes the LiveData from StarListModel.getList. Each
 * delivered value hides the loader, and a successful one replaces the list contents and refreshes
 * the adapter.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.StarListBean;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.ui.adapter.StarListAdapter;

import java.util.ArrayList;
import java.util.List;

public class StarListActivity extends BaseActivity {
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    /**
     * The list is refilled in place on each successful load instead of being reassigned, because
     * the adapter was created with this reference.
     */
    List<StarListBean.PlanetsBean> mStarListBeans = new ArrayList<>();
    private StarListAdapter mAdapter;
    private StarListModel mModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("星球列表");
    }

    @Override
    public void initData() {
        // ViewModelProviders scopes the model to this activity, but getList starts a new request
        // on every call. So each run of initData fetches the list again.
        mModel = ViewModelProviders.of(this).get(StarListModel.class);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StarListAdapter(mStarListBeans);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.parting_line));
        mRecycleView.addItemDecoration(divider);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setItemClickListener((view, position, bean) -> {
            // Rows without a QR code do nothing when tapped.
            if (bean.getQrcode() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(R.layout.dialog_qrcode);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // The image view is looked up only after show(), because AlertDialog installs its
                // content view while it is being shown. A lookup before that would find nothing.
                ImageView image = (ImageView) alertDialog.findViewById(R.id.image);
                Glide.with(this).load(bean.getQrcode()).into(image);
            }
        });
        // The loader is made visible before observing, so it shows until the first value arrives.
        setLayoutLoad(View.VISIBLE);
        mModel.getList().observe(this, new SimpleObserver<BaseData<StarListBean>>() {
            @Override
            public void onChanged(@Nullable BaseData<StarListBean> starListBeanBaseData) {
                super.onChanged(starListBeanBaseData);
                // The loader is hidden for every delivered value, whether or not the request
                // succeeded.
                setLayoutLoad(View.GONE);
            }

            @Override
            protected void onSucceed(BaseData<StarListBean> data) {
                mStarListBeans.clear();
                // getData().getPlanets() must not be null here, because addAll throws on a null
                // collection.
                mStarListBeans.addAll(data.getData().getPlanets());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_start_list;
    }
}
