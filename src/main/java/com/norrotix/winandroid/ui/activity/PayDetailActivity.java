/*
 * Lists the miners of a completed payment, passed in as the serializable "data" extra holding a
 * PayBean. Leaving by the title back icon or the back key starts StarMinesActivity with index 0
 * and finishes this screen, instead of returning to the screen below it.
 */
package com.norrotix.winandroid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.PayBean;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.ui.adapter.PayDatailAdapter;

public class PayDetailActivity extends BaseActivity {


    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;


    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("本次挖矿明细");
        mTitleLeftIcon.setOnClickListener(v -> {
            // Hides the soft keyboard before leaving.
            KeyboardUtils.hideSoftInput(this);
            startActivity(new Intent(PayDetailActivity.this, StarMinesActivity.class).putExtra("index", 0) );
            finish();
        });

    }

    @Override
    public void onBackPressed() {
        // Goes to the same place as the title back icon, so both exits behave the same.
        startActivity(new Intent(PayDetailActivity.this, StarMinesActivity.class).putExtra("index", 0) );
        finish();
    }

    @Override
    public void getData() {

    }

    @Override
    public void initData() {
        PayBean payBean = (PayBean) getIntent().getSerializableExtra("data");
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.parting_line));
        mRecycleView.addItemDecoration(itemDecoration);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // With no PayBean or no miners, the list keeps its divider and layout manager but gets no
        // adapter, so it shows nothing.
        if (payBean == null || payBean.getMiners() == null) return;
        PayDatailAdapter adapter = new PayDatailAdapter(payBean.getMiners());
        mRecycleView.setAdapter(adapter);

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_pay_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
