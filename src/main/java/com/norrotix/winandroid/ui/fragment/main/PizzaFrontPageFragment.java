/*
 * Shows the front page: a toolbar with a title and two icons over a list. onCreateView takes the
 * view that BaseFragment builds and binds mRecycleView to it with ButterKnife, keeping the
 * Unbinder. initView fills in the toolbar, sets a snackbar on the right icon and gives the list an
 * adapter with six empty items. onDestroyView releases the binding. The view model is obtained
 * once the activity is created.
 */
package com.norrotix.winandroid.ui.fragment.main;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseFragment;
import com.norrotix.winandroid.library.util.TSnackbar;
import com.norrotix.winandroid.ui.adapter.HomePizzaFrontPageAdapter;

import java.util.Arrays;

public class PizzaFrontPageFragment extends BaseFragment {
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    private PizzaFrontPageViewModel mViewModel;

    Unbinder unbinder;

    public static PizzaFrontPageFragment newInstance() {
        return new PizzaFrontPageFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // is returned across configuration changes.
        mViewModel = ViewModelProviders.of(this).get(PizzaFrontPageViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can null the bound field when the view goes away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void getData() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("让一亿人跨入区块链时代");
        setLeftIcon(R.mipmap.home_page_icon_message);
        setRightIcon(R.mipmap.home_page_icon_red_packet);
        // mTitleRightIcon comes from BaseFragment.
        mTitleRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour is ARGB with alpha 0xFF, so the background is fully opaque.
                TSnackbar.make(v, "测试数据", TSnackbar.LENGTH_SHORT, 0)
                        .setBackgroundColor(0xFF4594F2).show();
            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Six empty strings make the adapter show six items.
        mRecycleView.setAdapter(new HomePizzaFrontPageAdapter(Arrays.asList("", "", "", "", "", "")));
    }

    @Override
    public int setLayoutId() {
        return R.layout.pizza_front_page_fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws, so this relies on onDestroyView running once per onCreateView.
        unbinder.unbind();
    }
}
