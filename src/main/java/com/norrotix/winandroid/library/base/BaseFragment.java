/*
 * Base fragment, the counterpart of BaseActivity. onCreateView takes its view from getLayout,
 * onViewCreated caches the toolbar and loading views, and onActivityCreated runs initView and then
 * initData. Each lifecycle callback pushes a FragmentEvent into a BehaviorSubject that backs
 * bindToLifecycle and loadNet. onVisible and onInvisible are raised from resume and pause, from
 * user-visible hint changes while resumed, and from hidden changes.
 */
package com.norrotix.winandroid.library.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.winandroid.library.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseFragment extends Fragment implements IView , LifecycleProvider<FragmentEvent> {


    /**
     * The view returned from onCreateView; onViewCreated does its lookups on it.
     */
    protected View mView;

    protected Toolbar mTitle;
    protected TextView mTitleText;
    protected ImageView mTitleRightIcon;
    protected TextView mTitleRightText;
    protected ImageView mTitleLeftIcon;

    /**
     * 数据加载动画
     */
    private View mLayoutLoad;

    public abstract void initView(final Bundle savedInstanceState);

    @Override
    public void setTitleLeftClickLisenter(View.OnClickListener l) {

    }

    @Override
    public void setTitleRightClickLisenter(View.OnClickListener l) {

    }

    /**
     * Empty hooks for subclasses, called only when the visible hint and hidden state say the
     * fragment is actually on screen or has left it.
     */
    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public abstract void initData();

    public abstract void getData();

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // The layout comes from getLayout with the context alone; the inflater and container are
        // not used.
        mView = getLayout(getContext());
        return mView;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // title is looked up through the view parameter and the rest through mView, which are the
        // same view; ids missing from the layout stay null.
        mTitle = view.findViewById(R.id.title);
        mTitleText = mView.findViewById(R.id.toolbar_title);
        mTitleRightIcon = mView.findViewById(R.id.title_right_icon);
        mTitleLeftIcon = mView.findViewById(R.id.title_left_icon);
        mTitleRightText = mView.findViewById(R.id.title_right_text);
        mLayoutLoad = mView.findViewById(R.id.layout_load);
    }

    public <T> Observable<T> loadNet(final Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Disposable disposable) -> {
                    setLayoutLoad(View.VISIBLE);
                })
                .doFinally(() -> {
                    setLayoutLoad(View.GONE);
                })
                .compose(bindToLifecycle());
    }

    public <T> Observable<T> loadNet(final Observable<T> observable, Consumer<Disposable> consumer, Action action) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(consumer)
                .doFinally(action)
                .compose(bindToLifecycle());
    }

    public void setLayoutLoad(int state) {
        // There is no null check, so the one-argument loadNet needs the layout to contain
        // layout_load.
        mLayoutLoad.setVisibility(state);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // initView and initData run only once the host activity is created and onViewCreated has
        // cached the views.
        initView(savedInstanceState);
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The change is measured before super stores the new value, since afterwards
        // getUserVisibleHint returns it. Example: hint goes from true to false while resumed, so
        // isVisibleChanged is true and onInvisible runs. When not resumed, onResume and onPause
        // raise the callbacks instead.
        boolean isVisibleChanged = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && isVisibleChanged) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike the hint path, this runs whether or not the fragment is resumed.
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        // Only a fragment that is both hinted visible and not hidden counts as visible on resume;
        // onPause applies the same test.
        if (getUserVisibleHint() && !isHidden())
            onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        if (getUserVisibleHint() && !isHidden())
            onInvisible();
    }

    @Override
    public void setToolbarTitle(String title) {
        mTitle.setVisibility(View.VISIBLE);
        mTitleText.setVisibility(View.VISIBLE);
        mTitleText.setText(title);
    }

    @Override
    public void setToolbarTitle(int textId) {
        mTitle.setVisibility(View.VISIBLE);
        mTitleText.setVisibility(View.VISIBLE);
        mTitleText.setText(textId);
    }

    @Override
    public void setLeftIcon(int id) {
        mTitleLeftIcon.setImageResource(id);
    }

    @Override
    public void setRightIcon(int id) {
        mTitleRightIcon.setImageResource(id);
    }

    /**
     * RxLifecycle
     */
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <R> LifecycleTransformer<R> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <R> LifecycleTransformer<R> bindToLifecycle() {
        // The closing event follows from the latest one, for example subscribing after RESUME
        // disposes on PAUSE, and after CREATE_VIEW on DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // ATTACH is the first event the subject receives, emitted once the activity is attached.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }


    @Override
    public void onStop() {
        // Stop, view-destroy, destroy and detach events are emitted before the super call, so
        // bound streams are disposed before teardown.
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
