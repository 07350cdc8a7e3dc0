/*
 * Shows one coin's asset details, picked by the "data" intent extra: its amount, the RMB estimate,
 * a paged list of account records and action cards whose look and behaviour depend on the coin.
 * Pull-to-refresh and load-more both call getData, which pages on the list size and stores the
 * latest details in mData; a refresh also reloads the PIZ balance into mCoinsBean through getAocX.
 * For PIZ, a transfer dialog moves funds between two accounts, with the direction toggled by
 * isSwitchover. Other coins, except GUSD, get an exchange-to-PIZ dialog with a debounced quote and
 * an input cap taken from mData.
 */
package com.norrotix.winandroid.ui.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.BalanceBean;
import com.norrotix.winandroid.bean.CoinAssetBean;
import com.norrotix.winandroid.bean.RechargeBean;
import com.norrotix.winandroid.bean.UserInfo;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RxSimpleObserver;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.library.util.Prompt;
import com.norrotix.winandroid.library.util.TSnackbar;
import com.norrotix.winandroid.mvp.ui.TopUpActivity;
import com.norrotix.winandroid.ui.adapter.RechargeRecordAdapter;
import com.norrotix.winandroid.util.DialogUtil;
import com.norrotix.winandroid.util.UserUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the refresh layout's listener so that both gestures reach getData, with isRefresh
 * telling them apart.
 */
public class AssetDetailsActivitry extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.Piz)
    TextView mPiz;
    @BindView(R.id.Coin)
    TextView mCoin;
    @BindView(R.id.Amount)
    TextView mAmount;
    @BindView(R.id.RmbAmount)
    TextView mRmbAmount;
    @BindView(R.id.LL_Piz0Amount)
    LinearLayout mLLPiz0Amount;
    @BindView(R.id.Piz0Amount)
    TextView mPiz0Amount;
    @BindView(R.id.Piz0RmbAmount)
    TextView mPiz0RmbAmount;
    @BindView(R.id.deduct)
    CardView mDeduct;
    @BindView(R.id.topUp)
    CardView mTopUp;
    @BindView(R.id.withdraw)
    CardView mWithdraw;
    @BindView(R.id.lock1)
    ImageView mLock1;
    @BindView(R.id.lock2)
    ImageView mLock2;
    @BindView(R.id.lock3)
    ImageView mLock3;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private RechargeRecordAdapter mAdapter;
    private String mCoinName;
    /**
     * The same list instance is handed to the adapter, so records are added or cleared here and
     * then announced with notifyDataSetChanged.
     */
    List<RechargeBean.AccountsBean> mList = new ArrayList<>();
    /**
     * Latest details from getData, or null before the first success; the dialogs read it for the
     * coin amount that caps their input.
     */
    private CoinAssetBean mData;
    /**
     * True for pull-to-refresh, which clears the list and restarts from page 0; false for
     * load-more, which appends.
     */
    private boolean isRefresh;

    private AssetDetailsModel mModel;

    /**
     * PIZ balance from getAocX; it stays null until that request answers, and the PIZ transfer
     * dialog refuses to open while it is null.
     */
    BalanceBean.CoinsBean mCoinsBean;

    /**
     * Transfer direction of the open PIZ dialog: false moves to Pizza, true moves to Aocx. Each
     * new dialog resets it to false.
     */
    public boolean isSwitchover;
    @Override
    public void initView(Bundle savedInstanceState) {
        // The ViewModel is tied to this activity, so it survives configuration changes and serves
        // every request here.
        mModel = ViewModelProviders.of(this).get(AssetDetailsModel.class);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        setToolbarTitle("资产详情");
        mTitleText.setTextColor(Color.WHITE);
        mTitleLeftIcon.setImageResource(R.drawable.left_light);
        findViewById(R.id.title).setBackground(getResources().getDrawable(R.drawable.bg_pizza_star_title_gradient));
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Starts a refresh at once, which calls onRefresh and getData; getData returns without a
        // request until mCoinName has been set.
        mRefreshLayout.autoRefresh();

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.parting_line));
        mRecycleView.addItemDecoration(dividerItemDecoration);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RechargeRecordAdapter(mList);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The coin name picks the layout branch below; without it the screen keeps its default
        // views and gets no listeners.
        mCoinName = getIntent().getStringExtra("data");
        if (mCoinName == null)
            return;
        // Set for every coin, but setupCoin hides this card, so only PIZ and GUSD show it.
        mTopUp.setOnClickListener(v -> startActivity(new Intent(AssetDetailsActivitry.this, TopUpActivity.class)));
        switch (mCoinName) {
            case "PIZ":
                mLLPiz0Amount.setVisibility(View.VISIBLE);
                mCoin.setText("PIZ分红账户");
                setupPiz();
                break;
            // GUSD only shows the second lock and greys the deduct card; no deduct or withdraw
            // listener is set for it.
            case "GUSD":
                mLock2.setVisibility(View.VISIBLE);
                mDeduct.setCardBackgroundColor(0xFFD9D9D9);
                break;
            default:
                mCoin.setText("您拥有的" + mCoinName);
                setupCoin();
                break;
        }
    }

    private void setupCoin() {
        // For an ordinary coin, the withdraw card becomes an exchange button and the deduct and
        // top-up cards are hidden.
        mDeduct.setVisibility(View.GONE);
        mTopUp.setVisibility(View.GONE);
        ((TextView) mWithdraw.getChildAt(0)).setText("兑换");
        mWithdraw.setCardBackgroundColor(0xFF7374E8);
        mLock3.setVisibility(View.GONE);
        mWithdraw.setOnClickListener(v -> {
            // Ignores taps until the details have loaded, since the dialog caps input with mData.
            if (mData == null) return;
            conversion();
        });
    }

    @SuppressLint("CheckResult")
    private void conversion() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(R.layout.dialog_to_piz);
        AlertDialog dialog = builder.show();
        DialogUtil.setupDialogwidth(dialog, this);
        ((TextView) dialog.findViewById(R.id.Coin)).setText(mCoinName);
        EditText money = dialog.findViewById(R.id.money);
        final TextView balance = dialog.findViewById(R.id.Balance);

        // Fills in the whole coin amount from the loaded details; the cap subscription below then
        // accepts it unchanged.
        dialog.findViewById(R.id.all).setOnClickListener(v -> money.setText("" + mData.getAmount()));
        dialog.findViewById(R.id.deduct).setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(money);
            // The dialog closes before validation, so a zero or empty entry shows a message and
            // the user must reopen the dialog.
            dialog.dismiss();
            if (UserUtils.parseDouble(money.getText().toString()) <= 0) {
                showMsg("不能为O");
                return;
            }
            loadNet(mModel.Exchange(mCoinName, money.getText().toString())
            ).subscribe(new RxSimpleObserver<BaseData>() {
                @Override
                public void onSucceed(BaseData data) {
                    showMsg("兑换成功");
                    // Reloads the details and first page so the new coin amount and records show.
                    onRefresh(mRefreshLayout);
                }
            });
        });

        // Query the converted PIZ amount once typing has paused
        RxTextView.textChanges(money)
                .debounce(800, TimeUnit.MILLISECONDS)
                .compose(this.bindToLifecycle())
                .subscribe(charSequence -> mModel.ExchangeQuery(mCoinName, money.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSimpleObserver<BaseData>() {
                            @Override
                            public void onSucceed(BaseData data) {
                                try {
                                    // The quote comes back as a JSON string whose PizAmount field
                                    // is shown in the dialog's Balance view.
                                    String pizAmount = new JSONObject(String.valueOf(data.getData())).getString("PizAmount");
                                    if (balance != null) {
                                        balance.setText(pizAmount);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }));

        // Cap the input at the available amount
        RxTextView.textChanges(money).
                subscribe(charSequence -> {
                    // An empty field or a lone "." is skipped because neither parses as a number.
                    if (charSequence.toString().length() > 0) {
                        if (charSequence.toString().equals(".")) return;
                        double input = Double.parseDouble(charSequence.toString());
                        double amount = new BigDecimal(mData.getAmount()).doubleValue();
                        // For example, with an amount of 50.5 and input 60, the text is reset to
                        // "50.5". That fires this subscription again, but 50.5 is not above 50.5,
                        // so it stops.
                        if (input > amount) {
                            money.setText("" + amount);
                        }
                    }

                });

    }

    /**
     * Requests the balances and keeps the PIZ entry in mCoinsBean for the PIZ transfer dialog.
     */
    private void getAocX() {
        mModel.balance()
                .observe(mContext, new SimpleObserver<BaseData<BalanceBean>>() {

                    @Override
                    public void onChanged(@Nullable BaseData<BalanceBean> balanceBeanBaseData) {
                        super.onChanged(balanceBeanBaseData);
                    }

                    @Override
                    protected void onSucceed(BaseData<BalanceBean> balanceBeanBaseData) {
                        if (balanceBeanBaseData.getData() != null && balanceBeanBaseData.getData().getCoins() != null) {
                            for (int i = 0; i < balanceBeanBaseData.getData().getCoins().size(); i++) {
                                // The loop does not break, so if several entries are named PIZ the
                                // last one wins. If none is found, the earlier value is kept.
                                if (balanceBeanBaseData.getData().getCoins().get(i).getCoin().equals("PIZ")) {
                                    mCoinsBean = balanceBeanBaseData.getData().getCoins().get(i);
                                }
                            }
                        }
                        // Without any PIZ entry, a zero balance of "0.00" is used so the dialog
                        // can still open.
                        if (mCoinsBean == null)
                            mCoinsBean = new BalanceBean.CoinsBean("PIZ", "0.00");
                    }
                });
    }

    /**
     * For PIZ, the deduct card opens the two-way transfer dialog and the top-up card stays visible
     * with an accent colour.
     */
    private void setupPiz() {
        mTopUp.setCardBackgroundColor(0xFF7374E8);
        mLock2.setVisibility(View.GONE);
        mDeduct.setOnClickListener(v -> {
            // mCoinsBean stays null until the balance request in getAocX has answered, and mData,
            // which caps the exchange -> Pizza direction, until the details have loaded.
            if (mCoinsBean == null || mData == null) {
                TSnackbar.make(mRecycleView, "获取资料失败，请刷新重试", TSnackbar.LENGTH_SHORT)
                        .setPromptThemBackground(Prompt.ERROR).show();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(R.layout.dialog_piz_dedict);
            AlertDialog dialog = builder.show();

            DialogUtil.setupDialogwidth(dialog, this);
            final TextView balance = dialog.findViewById(R.id.Balance);
            final EditText money = dialog.findViewById(R.id.money);

            setupswitchover(dialog);
            balance.setText(mCoinsBean.getBalance() + "");
            // Before the first transfer has been set up, the amount is locked to the full PIZ
            // balance, since that path moves everything at once.
            if (!UserUtils.getInfo().isHasInitAocxTransfer()) {
                money.setText(mCoinsBean.getBalance() + "");
                money.setEnabled(false);
            }
            dialog.findViewById(R.id.all).setOnClickListener(v1 -> money.setText(mCoinsBean.getBalance() + ""));
            dialog.findViewById(R.id.deduct).setOnClickListener(v1 -> {
                KeyboardUtils.hideSoftInput(money);
                dialog.dismiss();
                // isSwitchover is read at tap time, so the direction chosen last in the open
                // dialog applies.
                if (isSwitchover) {
                    // Transfers toward Aocx need at least 100; for example, 99.9 is rejected and
                    // nothing is sent.
                    if (UserUtils.parseDouble(money.getText().toString()) < 100) {
                        showMsg("必须大于或等于100PIZ");
                        return;
                    }
                    // The loading view is hidden in onChanged, which runs for each delivered
                    // result, not only a successful one.
                    setLayoutLoad(View.VISIBLE);
                    mModel.transferToAocx(money.getText().toString())
                            .observe(mContext, new SimpleObserver<BaseData<?>>() {

                                @Override
                                protected void onSucceed(BaseData<?> data) {
                                    showMsg("划转成功");
                                    onRefresh(mRefreshLayout);
                                }

                                @Override
                                public void onChanged(@Nullable BaseData<?> data) {
                                    super.onChanged(data);
                                    setLayoutLoad(View.GONE);
                                }
                            });
                } else {
                    // Once the first transfer is recorded, further transfers to Pizza need at
                    // least 1 and may be any part of the balance.
                    if (UserUtils.getInfo().isHasInitAocxTransfer()) {
                        if (UserUtils.parseDouble(money.getText().toString()) < 1) {
                            showMsg("必须大于或等于1PIZ");
                            return;
                        }
                        loadNet(mModel.transferToPizza(money.getText().toString()))
                                .subscribe(new RxSimpleObserver<BaseData>() {
                                    @Override
                                    public void onSucceed(BaseData data) {
                                        onRefresh(mRefreshLayout);
                                    }
                                });
                    } else {
                        setLayoutLoad(View.VISIBLE);
                        // The first transfer moves the whole balance with no amount sent. On
                        // success the flag is saved in the stored user info, so later dialogs take
                        // the regular path above.
                        mModel.initAllTransferToPizza()
                                .observe(this, new SimpleObserver<BaseData<?>>() {
                                    @Override
                                    protected void onSucceed(BaseData<?> data) {
                                        showMsg("划转成功");
                                        UserInfo info = UserUtils.getInfo();
                                        info.setHasInitAocxTransfer(true);
                                        UserUtils.setInfoJson(new Gson().toJson(info));
                                        onRefresh(mRefreshLayout);
                                    }

                                    @Override
                                    public void onChanged(@Nullable BaseData<?> data) {
                                        super.onChanged(data);
                                        setLayoutLoad(View.GONE);
                                    }
                                });
                    }
                }
            });

            // Cap the input at the balance of the selected source account
            RxTextView.textChanges(money).
                    subscribe(charSequence -> {
                        if (charSequence.toString().length() > 0) {
                            if (charSequence.toString().equals(".")) return;
                            // The cap follows the current direction: toward Aocx by the coin
                            // amount in mData, toward Pizza by the PIZ balance. For example, with
                            // a balance of 20 and direction toward Pizza, typing 25 resets the
                            // field to "20".
                            if (isSwitchover) {
                                double input = UserUtils.parseDouble(charSequence.toString());
                                double amount = new BigDecimal(mData.getAmount()).doubleValue();
                                if (input > amount) money.setText("" + amount);
                            } else {
                                double input = UserUtils.parseDouble(charSequence.toString());
                                double amount = new BigDecimal(mCoinsBean.getBalance()).doubleValue();
                                if (input > amount) money.setText("" + amount);
                            }
                        }

                    });

        });
    }

    /**
     * Binds the swap control that flips both labels and isSwitchover together, so the labels
     * always show the direction the next transfer will take.
     */
    private void setupswitchover(AlertDialog dialog) {
        final TextView text = dialog.findViewById(R.id.text);
        final TextView text2 = dialog.findViewById(R.id.text2);
        LinearLayout switchover = dialog.findViewById(R.id.switchover);
        // Each dialog opens on the layout's labels, exchange -> Pizza.
        isSwitchover = false;
        switchover.setOnClickListener(v2 -> {
            if (isSwitchover) {
                text.setText("交易所");
                text2.setText("披萨星球");
                isSwitchover = false;
            } else {
                text.setText("披萨星球");
                text2.setText("交易所");
                isSwitchover = true;
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_asset_details_activity;
    }

    @Override
    public void getData() {
        // A refresh empties the list first, so the page index below becomes 0, and it reloads the
        // PIZ balance along with the details.
        if (isRefresh) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            getAocX();
        }
        // Pages hold 10 records each
        int currentPage = mList.size() / 10;
        // Nothing is requested until initData has read the coin name.
        if (mCoinName == null) return;
        mModel.CoinAsset(mCoinName, currentPage)
                .observe(this, new SimpleObserver<BaseData<CoinAssetBean>>() {

                    @Override
                    public void onChanged(@Nullable BaseData<CoinAssetBean> data) {
                        super.onChanged(data);
                        mRefreshLayout.finishRefresh();
                        // Ends both indicators on every result. A missing payload also ends paging
                        // so load-more does not keep retrying.
                        if (data == null || data.getData() == null) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            List<RechargeBean.AccountsBean> accounts = data.getData().getAccounts();
                            // Fewer than 10 records means the last page has been reached; for
                            // example, 7 records mark no more data.
                            if (accounts == null || accounts.size() < 10)
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            else mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    protected void onSucceed(BaseData<CoinAssetBean> data) {
                        if (data.getData() != null && data.getData().getAccounts() != null) {
                            mList.addAll(data.getData().getAccounts());
                        }
                        // For PIZ, the main line shows the Piz0 figures and the secondary row
                        // shows the plain amount figures; other coins show only the plain amount
                        // figures.
                        mAmount.setText(UserUtils.formatMoney(data.getData().getAmount()));
                        mRmbAmount.setText("≈¥ " + data.getData().getRmbAmount());
                        if (mCoinName.equals("PIZ")) {
                            mAmount.setText(UserUtils.formatMoney(data.getData().getPiz0Amount()));
                            mRmbAmount.setText("≈¥ " + data.getData().getPiz0RmbAmount());
                            mPiz0Amount.setText(UserUtils.formatMoney(data.getData().getAmount()));
                            mPiz0RmbAmount.setText("≈¥ " + data.getData().getRmbAmount());

                        }

                        // Stored after the views are updated, so later dialogs use the latest
                        // amount.
                        mData = data.getData();
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields after the base setup has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Keeps the current list so that getData appends the next page.
        isRefresh = false;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Also called after a successful exchange or transfer to reload the screen from page 0.
        isRefresh = true;
        getData();
    }

}
