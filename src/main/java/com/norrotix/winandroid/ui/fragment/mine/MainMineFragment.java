/*
 * Shows the server's miner list in a two-column grid and keeps it fresh by polling. getData asks
 * MainMineViewModel for a fresh LiveData. On success, getridof compares the reply with the local
 * miner table on an io thread: it flags matched miners and deletes local rows the server no longer
 * lists. The result then replaces the shared miners list on the main thread, and a five-second
 * one-shot timer calls getData again. Tapping an item's add action inserts it into the same table,
 * and the host activity, which must implement OnDotCountLisenter, hears of every merge, every
 * successful insert and the waiting-block count.
 */
package com.norrotix.winandroid.ui.fragment.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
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
import com.norrotix.winandroid.db.MinsDao;
import com.norrotix.winandroid.db.TramcarDatabase;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.base.BaseFragment;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.library.util.ToastUtlis;
import com.norrotix.winandroid.ui.adapter.MainMineAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MainMineFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    private MainMineViewModel mViewModel;
    /**
     * Backing list shared with the adapter; addList clears and refills it in place so the adapter
     * keeps the same reference.
     */
    List<MinersBean> miners = new ArrayList<>();
    private MainMineAdapter mAdapter;
    OnDotCountLisenter mCountLisenter;
    /**
     * mSubscribe holds the current merge subscription and mDisposable the pending poll timer; each
     * new merge or timer overwrites the handle, and onDestroyView disposes only what they hold at
     * that moment.
     */
    Disposable mSubscribe, mDisposable;


    public static MainMineFragment newInstance() {
        return new MainMineFragment();
    }

    /**
     * The host activity gets onDotCountLisenter after each merge and each successful insert, and
     * onWaitDotCountLisenter with the waiting-block count from each reply that has a body.
     */
    public interface OnDotCountLisenter {
        void onDotCountLisenter();

        void onWaitDotCountLisenter(int count);
    }

    @Override
    public int setLayoutId() {
        return R.layout.main_mine_fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement OnDotCountLisenter fails here with
        // ClassCastException at attach time.
        mCountLisenter = (OnDotCountLisenter) activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mViewModel = ViewModelProviders.of(this).get(MainMineViewModel.class);
    }

    @Override
    public void initData() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.parting_line_horizohtal));

        // Two columns per row; the divider drawable set above is drawn for the horizontal
        // orientation.
        mRecycleView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycleView.addItemDecoration(dividerItemDecoration);
        mAdapter = new MainMineAdapter(miners);
        mRecycleView.setAdapter(mAdapter);

        // The loading layout shown here is hidden again in the observer's onChanged once a reply
        // arrives.
        setLayoutLoad(View.VISIBLE);
        getData();

        // The insert runs on an io thread because the DAO touches the database; count is set to 1
        // before the insert so the stored row starts at one, and the item is flagged in memory
        // afterwards whatever the insert returns.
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
                    // A returned value of 0 counts as failure and shows a short toast; any other
                    // value greys the tapped card and notifies the activity.
                    if (insert != 0) {
                        cardView.setCardBackgroundColor(Color.rgb(0xd8, 0xd8, 0xd8));
                        if (mCountLisenter != null) {
                            mCountLisenter.onDotCountLisenter();
                        }
                    } else {
                        ToastUtlis.showShort("插入数据库失败");
                    }
                }));


    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row on each resume so items whose flags changed while the fragment was
        // away are redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getData() {
        // getData can be reached before initView has created the ViewModel; returning here avoids
        // a null call, and no poll is scheduled in that case.
        if (mViewModel == null) {
            return;
        }
        // Each call creates a new LiveData and a new observer tied to this fragment's lifecycle,
        // so every poll is one network request with its own observer.
        mViewModel.getMiners().observe(this, new SimpleObserver<BaseData<MinersListBean>>() {
            @Override
            public void onChanged(@Nullable BaseData<MinersListBean> data) {
                super.onChanged(data);
                setLayoutLoad(View.GONE);
            }

            @Override
            protected void onSucceed(BaseData<MinersListBean> data) {
                // A reply without a data body is dropped, as in UpcomingMineFragment.
                if (data.getData() == null) return;
                getridof(data);
                int waitPickBlockNum = data.getData().getWaitPickBlockNum();//待采块
                mCountLisenter.onWaitDotCountLisenter(waitPickBlockNum);
            }


        });


    }

    /**
     * The lock covers only building and subscribing the chain; the comparison itself runs later on
     * an io thread. Example: local blockNos 3 and 7, server 3 and 5: 3 matches at index 0 and that
     * server entry is flagged; 7 misses at index 0 and at index 1, which is the last, so its local
     * row is deleted. An empty server list deletes nothing because the inner loop never runs.
     */
    public synchronized void getridof(BaseData<MinersListBean> data) {
        try {


            List<MinersBean> received = data.getData().getMiners();
            List<MinersBean> serverMiners;
            // A missing miner list becomes empty, so the merge, addList and the next poll still
            // happen.
            if (received == null) {
                serverMiners = new ArrayList<>();
            } else {
                serverMiners = received;
            }
            Observable.create((ObservableOnSubscribe<List<MinersBean>>) emitter -> {
                MinsDao minsDao = TramcarDatabase.getInstance(getContext())
                        .getMinsDao();
                List<MinersBean> localMiners = minsDao.getMinerList();
                if (localMiners == null) {
                    localMiners = new ArrayList<>();
                }

                // 标记已在本地库中的矿，删除服务器列表中已不存在的本地记录
                for (MinersBean bean : localMiners) {
                    for (int i = 0; i < serverMiners.size(); i++) {

                        if (bean.getBlockNo() == serverMiners.get(i).getBlockNo()) {
                            // serverMiners is the reply's own list, so the flag lands on the very
                            // objects later handed to addList and shown in the grid.
                            serverMiners.get(i).setBoolean(true);
                            break;

                        } else if (i == serverMiners.size() - 1) {
                            minsDao.delete(bean);
                        }
                    }
                }


                emitter.onNext(serverMiners);

            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<List<MinersBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mSubscribe = d;
                        }

                        @SuppressLint("CheckResult")
                        @Override
                        public void onNext(List<MinersBean> minersBeans) {
                            // Runs on the main thread; the activity is notified before the list is
                            // replaced, on every successful merge.
                            mCountLisenter.onDotCountLisenter();
                            addList(minersBeans);
                            // take(1) makes this a one-shot timer: getData runs once after five
                            // seconds, on the main thread where it observes, and the next merge
                            // schedules the next one, which gives a polling loop.
                            mDisposable = Observable.interval(5, TimeUnit.SECONDS)
                                    .take(1)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(tick -> getData());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed merge still schedules the next getData five seconds later,
                            // so polling continues after errors.
                            mDisposable = Observable.interval(5, TimeUnit.SECONDS)
                                    .take(1)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(tick -> getData());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building the chain are only printed, and no next poll is
            // scheduled on this path.
            e.printStackTrace();
        }

    }

    /**
     * Called on the main thread from onNext; refills the shared list in place, treating null as
     * empty, then redraws the whole grid.
     */
    synchronized final void addList(List<MinersBean> minersBeans) {
        miners.clear();
        if (minersBeans != null) {
            miners.addAll(minersBeans);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing before super stops a pending merge or timer from reaching views that are about
        // to be unbound.
        if (mSubscribe != null)
            mSubscribe.dispose();
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroyView();

        unbinder.unbind();
    }
}
