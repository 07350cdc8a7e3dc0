/*
 * Shows the locally stored miner rows as an editable list and turns them into a payment. Rows are
 * read from TramcarDatabase through MinsDao on the io scheduler and copied into mMinersBeanList,
 * the same list object the adapter draws from. Every plus, minus, delete and one-key fill writes
 * to the database first, then updates the list or total on the main thread. The total is the value
 * of the DAO's sum() times one row's unit price, recomputed after each change. Paying refreshes
 * the user info first, then opens a dialog whose pay button hands the rows to the next screen.
 */
package com.norrotix.winandroid.ui.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.MaxUnitBean;
import com.norrotix.winandroid.bean.PayItem;
import com.norrotix.winandroid.bean.UserInfo;
import com.norrotix.winandroid.db.MinersBean;
import com.norrotix.winandroid.db.MinsDao;
import com.norrotix.winandroid.db.TramcarDatabase;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.ui.adapter.MillAdapter;
import com.norrotix.winandroid.ui.fragment.main.MeViewModel;
import com.norrotix.winandroid.util.UserUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//我的矿车
public class MineCarActivity extends BaseActivity {


    /**
     * Only getData fills this, with clear and addAll, and it is never reassigned, because initData
     * gives the adapter this exact list object.
     */
    List<MinersBean> mMinersBeanList = new ArrayList<>();
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.pay)
    TextView mPay;
    MillAdapter mMillAdapter;
    private MineCarModel mModel;
    private MeViewModel mMeViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_mine_car;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setToolbarTitle("矿车");
        // ViewModelProviders.of(this) scopes both models to this activity, so the same instances
        // come back after a configuration change.
        mModel = ViewModelProviders.of(this).get(MineCarModel.class);
        mMeViewModel = ViewModelProviders.of(this).get(MeViewModel.class);

        mTitleRightText.setText("一键加满");
        mTitleRightText.setTextColor(0xff7374e8);
        // One-key fill needs a token. It sends the block number of every listed row, and on
        // success writes each returned max unit into the database before reloading.
        mTitleRightText.setOnClickListener(v -> {

            if (UserUtils.getToken().isEmpty()) {
                startActivity(new Intent(MineCarActivity.this, LoginActivity.class));
                return;
            }
            List<Integer> blockNos = new ArrayList<>();
            for (MinersBean minersBean : mMinersBeanList) {
                blockNos.add(minersBean.getBlockNo());
            }
            setLayoutLoad(View.VISIBLE);
            // onChanged hides the loading layout for every value the LiveData delivers, while
            // database writes happen only in onSucceed.
            mModel.oneKey(blockNos).observe(MineCarActivity.this, new SimpleObserver<BaseData<MaxUnitBean>>() {
                @Override
                public void onChanged(@Nullable BaseData<MaxUnitBean> beanBaseData) {
                    super.onChanged(beanBaseData);
                    setLayoutLoad(View.GONE);
                }

                @Override
                protected void onSucceed(BaseData<MaxUnitBean> maxUnitBeanBaseData) {


                    MaxUnitBean data = maxUnitBeanBaseData.getData();
                    List<MaxUnitBean.MinersBean> miners = data.getMiners();

                    // With no miners in the response, nothing is written and the list is not
                    // reloaded.
                    if (miners == null) {
                        return;
                    }

                    // The updates run on the io scheduler. The summed return values of update are
                    // emitted but ignored; the subscriber only calls getData to reload the rows
                    // and the total.
                    Observable.<Integer>create(emitter -> {
                        int res = 0;
                        for (MaxUnitBean.MinersBean minersBean : miners) {
                            res += TramcarDatabase.getInstance(MineCarActivity.this).getMinsDao().update(minersBean.getMinerId(), minersBean.getMaxUnit());
                        }
                        emitter.onNext(res);
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((Consumer<Integer>) updatedRows -> getData());
                }
            });


        });

    }


    @Override
    public void initData() {

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.parting_line));

        mRecycleView.addItemDecoration(dividerItemDecoration);
        mMillAdapter = new MillAdapter(mMinersBeanList);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(mMillAdapter);

        // getData runs only after the adapter is attached, because its subscriber calls
        // notifyDataSetChanged on mMillAdapter.
        getData();

        mMillAdapter.setMillLisenter(new MillAdapter.MillLisenter() {
            @Override
            public void onMinusClickLisenter(View view, MinersBean minersBean, int position) {

                // A count of 1 is the floor, so a minus tap at 1 does nothing.
                if (minersBean.getCount() == 1) {
                    return;
                }
                // The shared bean is changed here, next to the check, so a second quick tap sees
                // the new count, and saved on the io thread. The row is redrawn and the total
                // recomputed only after the save.
                minersBean.setCount(minersBean.getCount() - 1);
                Observable.<MinersBean>create(emitter -> {

                    MinsDao minsDao = TramcarDatabase.getInstance(MineCarActivity.this).getMinsDao();

                    minsDao.update(minersBean);
                    emitter.onNext(minersBean);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<MinersBean>) bean -> {

                            if (mMinersBeanList == null || mMinersBeanList.size() == 0) {
                                return;
                            }
                            // The total uses the changed row's unit price times the DAO sum read
                            // after the save.
                            getTotal(bean.getUnitPIZ());
                            mMillAdapter.notifyItemChanged(position);
                        });


            }

            @Override
            public void onPlusClickLisenter(View view, MinersBean minersBean, int position) {

                // The count may only rise until it equals getPersonLimitUnit. With a limit of 5, a
                // count of 5 ignores the tap and a count of 4 becomes 5. As with minus, the bean
                // changes here and is saved on the io thread.
                if (minersBean.getPersonLimitUnit() == minersBean.getCount()) {
                    return;
                }
                minersBean.setCount(minersBean.getCount() + 1);
                Observable.<MinersBean>create(emitter -> {

                    MinsDao minsDao = TramcarDatabase.getInstance(MineCarActivity.this).getMinsDao();

                    minsDao.update(minersBean);
                    emitter.onNext(minersBean);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<MinersBean>) bean -> {
                            if (mMinersBeanList == null || mMinersBeanList.size() == 0) {
                                return;
                            }
                            getTotal(bean.getUnitPIZ());
                            mMillAdapter.notifyItemChanged(position);
                        });

            }

            @Override

            @SuppressLint("CheckResult")
            public synchronized void onDeleteClickLisenter(View view, MinersBean minersBean, int position) {
                // A tap for which UserUtils.isFastClick returns true is ignored.
                if (UserUtils.isFastClick()) {
                    return;
                }
                Observable.<MinersBean>create(emitter -> {

                    MinsDao minsDao = TramcarDatabase.getInstance(MineCarActivity.this).getMinsDao();
                    // The row leaves the database before it leaves the list, so the total computed
                    // afterwards no longer counts it.
                    minsDao.delete(minersBean);
                    emitter.onNext(minersBean);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<MinersBean>) bean -> {

                            if (mMinersBeanList == null || mMinersBeanList.size() == 0) {
                                return;
                            }

                            // position is the index captured when the tap happened. Removing by
                            // that index and then calling notifyItemRemoved keeps the adapter in
                            // step with the list.
                            mMinersBeanList.remove(position);

                            mMillAdapter.notifyItemRemoved(position);
                            // Rebinding all remaining rows makes them bind again after their
                            // indexes shift down by one.
                            mMillAdapter.notifyItemRangeChanged(0, mMinersBeanList.size());
                            getTotal(bean.getUnitPIZ());
                            // Removing the last row hides the one-key action and shows the empty
                            // page linking to StarMinesActivity. This is the same state getData
                            // sets when the database is empty.
                            if (mMinersBeanList.size() == 0) {
                                mTitleRightText.setVisibility(View.GONE);
                                setupErrorPage(R.drawable.illustrations2, "你的矿车空空如也",
                                        "前往矿场挖矿",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(MineCarActivity.this, StarMinesActivity.class));
                                            }
                                        });
                            }

                        });

            }
        });

    }


    @SuppressLint("CheckResult")
    final void getTotal(int unitPiz) {

        Observable.<Long>create(emitter -> {

            MinsDao minsDao = TramcarDatabase.getInstance(MineCarActivity.this).getMinsDao();
            Long sum = minsDao.sum();
            Log.d(TAG, "getTotal: " + sum);


            emitter.onNext(sum * unitPiz);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long total) throws Exception {
                        mTotal.setText(total + " PIZ");
                    }
                });


    }

    @Override
    @SuppressLint("CheckResult")
    public void getData() {


        Observable.<List<MinersBean>>create(emitter -> {

            MinsDao minsDao = TramcarDatabase.getInstance(MineCarActivity.this).getMinsDao();
            List<MinersBean> minerList = minsDao.getMinerList();

            emitter.onNext(minerList);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<MinersBean>>) miners -> {


                    mMinersBeanList.clear();
                    mMinersBeanList.addAll(miners);
                    mMillAdapter.notifyDataSetChanged();

                    if (mMinersBeanList.size() != 0) {

                        getTotal(mMinersBeanList.get(0).getUnitPIZ());
                    }
                    if (mMinersBeanList.size() == 0) {

                        mTitleRightText.setVisibility(View.GONE);
                        setupErrorPage(R.drawable.illustrations2, "你的矿车空空如也",
                                "前往矿场挖矿",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(MineCarActivity.this, StarMinesActivity.class));
                                    }
                                });
                    }


                });


    }


    @OnClick(R.id.pay)
    public void onViewClicked() {
        if (mMinersBeanList == null || mMinersBeanList.size() == 0) {
            return;
        }

        if (UserUtils.getToken().isEmpty()) {
            startActivity(new Intent(MineCarActivity.this, LoginActivity.class));
            return;
        }
        setLayoutLoad(View.VISIBLE);
        // Fresh user info is stored with setInfoJson before settleAccounts runs, because
        // settleAccounts reads the pay-password flag and balances through UserUtils.getInfo.
        mMeViewModel.getUserInfo().observe(this, new SimpleObserver<BaseData<UserInfo>>() {
            @Override
            public void onChanged(@Nullable BaseData<UserInfo> userInfoBaseData) {
                super.onChanged(userInfoBaseData);
                setLayoutLoad(View.GONE);
            }

            @Override
            protected void onSucceed(BaseData<UserInfo> userInfo) {
                UserUtils.setInfoJson(new Gson().toJson(userInfo.getData()));
                settleAccounts();
            }
        });

    }


    /**
     * Without a pay password the user is sent to ChangeDealPasswordActivity and no dialog opens.
     */
    private void settleAccounts() {

        if (!UserUtils.getInfo().isHasPayPassword()) {
            startActivity(new Intent(MineCarActivity.this, ChangeDealPasswordActivity.class));
            return;
        }

        // The dialog is shown before its views are looked up, because findViewById on an
        // AlertDialog finds the setView layout only once show has installed it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.dialog_payment_account);
        final AlertDialog alertDialog = builder.show();
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // Width is 80% of the display width; for example, 1080 px gives 864 px.
        lp.width = (int) (d.getWidth() * 0.8);
        alertDialog.getWindow().setAttributes(lp);
        TextView balance = alertDialog.findViewById(R.id.Balance);
        TextView piz = alertDialog.findViewById(R.id.PIZ);
        TextView piz0 = alertDialog.findViewById(R.id.PIZ0);
        piz.setText("余额： ¥ " + UserUtils.getInfo().getPIZ());
        piz0.setText("余额： ¥ " + UserUtils.getInfo().getPIZ0());
        // The dialog total is computed like getTotal, using the first row's unit price.
        Observable.<Long>create(emitter -> {

            MinsDao minsDao = TramcarDatabase.getInstance(MineCarActivity.this).getMinsDao();
            Long sum = minsDao.sum();
            Log.d(TAG, "getTotal: " + sum);
            if (mMinersBeanList == null) {
                return;
            }

            emitter.onNext(sum * mMinersBeanList.get(0).getUnitPIZ());
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((Consumer<Long>) total -> {
                    balance.setText((String.valueOf(total) + " "));
                });

        alertDialog.findViewById(R.id.pay).setOnClickListener(v -> {
            // Each row becomes a PayItem (minerId, blockNo, count). The ArrayList is passed as a
            // Parcelable list extra under "data".
            List<PayItem> payItems = new ArrayList<>();
            for (MinersBean minersBean : mMinersBeanList) {
                payItems.add(new PayItem(minersBean.getMinerId(), minersBean.getBlockNo(), minersBean.getCount()));

            }

            // putParcelableArrayListExtra takes an ArrayList, which payItems is created as, so the
            // cast holds.
            startActivity(new Intent(MineCarActivity.this, BottomSheetNumberCodeViewActivity.class).putParcelableArrayListExtra("data", (ArrayList<PayItem>) payItems));

        });
    }

}
