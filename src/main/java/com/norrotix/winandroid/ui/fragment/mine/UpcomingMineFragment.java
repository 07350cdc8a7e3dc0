/*
 * Shows the opening miners list in a two-column grid and refreshes it by polling, the same way
 * MainMineFragment does but backed by UpcomingMineViewModel. On each successful reply, getridof
 * flags, on an io thread, the reply's miners that the local table already holds. Then, on the main
 * thread, it notifies the activity, replaces the shared miners list, redraws and schedules the
 * next getData five seconds later. Unlike the main list it deletes no local rows and reports no
 * waiting-block count. Tapping an item's add action inserts it into the local table.
 */
package com.norrotix.winandroid.ui.fragment.mine;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.MinersListBean;
import com.norrotix.winandroid.db.MinersBean;
import com.norrotix.winandroid.db.TramcarDatabase;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.base.BaseFragment;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.library.util.ToastUtlis;
import com.norrotix.winandroid.ui.adapter.MainMineAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UpcomingMineFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    private UpcomingMineViewModel mViewModel;
    List<MinersBean> miners = new ArrayList<>();
    private MainMineAdapter mAdapter;
    /**
     * Uses MainMineFragment's callback interface; onAttach casts the activity to it, so the host
     * must implement it or attaching fails.
     */
    private MainMineFragment.OnDotCountLisenter mCountLisenter;
    /**
     * Both handles are overwritten on each merge and poll; onDestroyView disposes whichever are
     * current.
     */
    private Disposable mSubscribe, mDisposable;

    public static UpcomingMineFragment newInstance() {
        return new UpcomingMineFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.upcoming_mine_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        mViewModel = ViewModelProviders.of(this).get(UpcomingMineViewModel.class);

    }

    @Override
    public void initData() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.parting_line_horizohtal));
        mRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycleView.addItemDecoration(dividerItemDecoration);
        mAdapter = new MainMineAdapter(miners);
        mRecycleView.setAdapter(mAdapter);
        // Hidden again in onChanged when a reply arrives.
        setLayoutLoad(View.VISIBLE);
        getData();
        // Same insert path as MainMineFragment: count set to 1, DAO insert on an io thread, and
        // the item flagged in memory afterwards whatever the result.
        mAdapter.setOnAddTramactLisenter((cardView, item, position) -> Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            item.setCount(1);
            long insert = TramcarDatabase.getInstance(getContext())
                    .getMinsDao()
                    .insert(item);
            item.setBoolean(true);
            emitter.onNext(insert);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(insert -> {
                    // On a nonzero result the whole grid is redrawn so the item's new flag shows,
                    // rather than recolouring one card.
                    if (insert != 0) {
                        mAdapter.notifyDataSetChanged();

                        if (mCountLisenter != null) {
                            mCountLisenter.onDotCountLisenter();
                        }
                    } else {
                        ToastUtlis.showShort("插入数据库失败");
                    }
                }));
    }

    @Override
    public void getData() {
        // Guards calls made before initView; no poll is scheduled in that case.
        if (mViewModel == null) {
            return;
        }
        mViewModel.getMiners().observe(this, new SimpleObserver<BaseData<MinersListBean>>() {
            @Override
            public void onChanged(@Nullable BaseData<MinersListBean> data) {
                super.onChanged(data);
                setLayoutLoad(View.GONE);
            }

            @Override
            protected void onSucceed(BaseData<MinersListBean> data) {
                // Every successful reply reaches getridof, which returns early on a missing body
                // without scheduling the next poll.
                getridof(data);
            }


        });
    }

    /**
     * Example: local blockNos 3 and 7, server 3 and 5: only server entry 3 is flagged, and local
     * row 7 stays in the table.
     */
    public synchronized void getridof(BaseData<MinersListBean> data) {
        try {
            if (data.getData() == null) {
                return;
            }
            List<MinersBean> received = data.getData().getMiners();
            List<MinersBean> serverMiners;
            // A missing list becomes empty: nothing is flagged, but the grid is still cleared and
            // the poll continues.
            if (received == null) {
                serverMiners = new ArrayList<>();
            } else {
                serverMiners = received;
            }

            // mSubscribe takes the handle returned by subscribe, so it holds the latest merge for
            // onDestroyView to dispose.
            mSubscribe = Observable.create((ObservableOnSubscribe<List<MinersBean>>) emitter -> {
                List<MinersBean> localMiners = TramcarDatabase.getInstance(getContext())
                        .getMinsDao()
                        .getMinerList();
                if (localMiners == null) {
                    localMiners = new ArrayList<>();
                }

                // 标记已在本地库中的矿
                for (MinersBean bean : localMiners) {
                    for (int i = 0; i < serverMiners.size(); i++) {
                        if (bean.getBlockNo() == serverMiners.get(i).getBlockNo()) {
                            serverMiners.get(i).setBoolean(true);
                            break;

                        }
                    }
                }


                emitter.onNext(serverMiners);

            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .subscribe(minersBeans -> {
                        // On the main thread: notify the activity, refill the list, schedule the
                        // timer, then redraw; the timer emits only after five seconds, so the
                        // redraw comes first.
                        mCountLisenter.onDotCountLisenter();
                        addList(minersBeans);
                        // take(1) makes the interval fire once, so each merge schedules exactly
                        // one later getData, which forms the polling loop.
                        mDisposable = Observable.interval(5, TimeUnit.SECONDS)
                                .take(1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindToLifecycle())
                                .subscribe(tick -> getData());
                        mAdapter.notifyDataSetChanged();

                    });
        } catch (Exception e) {
            // Exceptions here are only printed, and they stop the polling loop because no timer
            // gets scheduled.
            e.printStackTrace();
        }

    }

    /**
     * Refills the shared list in place, treating null as empty; the caller redraws afterwards.
     */
    private synchronized void addList(List<MinersBean> minersBeans) {
        miners.clear();
        if (minersBeans != null) {
            miners.addAll(minersBeans);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCountLisenter = (MainMineFragment.OnDotCountLisenter) activity;
    }

    @Override
    public void onDestroyView() {
        if (mSubscribe != null)
            mSubscribe.dispose();
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroyView();

        unbinder.unbind();
    }
}
