/*
 * Base activity that every screen builds on. onCreate locks the screen to portrait, sets up the
 * status bar and inflates the subclass layout. It then binds ButterKnife, caches the shared
 * toolbar, loading and error views by fixed ids, and only then calls initView followed by
 * initData. The class is its own RxLifecycle provider: each lifecycle callback pushes its event
 * into a BehaviorSubject. loadNet uses that subject to run work on the io scheduler, deliver
 * results on the main thread, toggle the loading view and dispose at the matching lifecycle event.
 */
package com.norrotix.winandroid.library.base;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.norrotix.winandroid.library.util.Prompt;
import com.norrotix.winandroid.library.util.TSnackbar;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.winandroid.library.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseActivity extends AppCompatActivity implements IView, LifecycleProvider<ActivityEvent> {

    /**
     * Holds the simple name of the runtime subclass, not of BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    protected AppCompatActivity mContext;
    protected Toolbar mTitle;
    protected TextView mTitleText;

    protected ImageView mTitleRightIcon;
    protected ImageView mTitleRightIcon2;
    protected ImageView mTitleLeftIcon;

    protected TextView mErrorMsg;
    protected ImageView mErrorIcon;
    protected CardView mErrorButton;
    protected TextView mErrorButtonText;
    private View layoutError;
    public TextView mTitleRightText;

    /**
     * 数据加载动画
     */
    protected View mLayoutLoad;

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so bindToLifecycle always
     * knows the current stage when it picks the closing event.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        // CREATE is emitted before initView and initData run, so streams they start can already be
        // bound to the lifecycle.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // Called before setContentView; subclasses may override it to change the status bar setup.
        initBar(BaseActivity.this);
        setContentView(getLayout(BaseActivity.this));
        ButterKnife.bind(BaseActivity.this);
        // findViewById returns null for ids the subclass layout lacks; title_left_icon is
        // dereferenced just below, so every layout must contain it.
        mTitle = (Toolbar) findViewById(R.id.title);
        mTitleText = (TextView) findViewById(R.id.toolbar_title);

        mLayoutLoad = findViewById(R.id.layout_load);
        mTitleRightIcon = (ImageView) findViewById(R.id.title_right_icon);
        mTitleRightIcon2 = (ImageView) findViewById(R.id.title_right_icon2);

        mTitleLeftIcon = (ImageView) findViewById(R.id.title_left_icon);
        //错误页面
        mErrorMsg = (TextView) findViewById(R.id.error_msg);
        mErrorIcon = (ImageView) findViewById(R.id.error_icon);
        mErrorButton = (CardView) findViewById(R.id.error_button);
        layoutError = findViewById(R.id.layout_error);
        mErrorButtonText = (TextView) findViewById(R.id.error_button_text);
        mTitleRightText = findViewById(R.id.title_right_text);
        mTitleLeftIcon.setImageResource(R.drawable.left);
        // The back icon hides the soft keyboard before finishing, so it does not stay open over
        // the previous screen.
        mTitleLeftIcon.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(BaseActivity.this);
            finish();
        });
        // Runs after every shared view is looked up, so initView and initData can use them.
        initView(savedInstanceState);
        initData();
    }

    public void initBar(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(true).init();
    }


    public abstract void initView(final Bundle savedInstanceState);

    public abstract void initData();

    public abstract void getData();

    @Override
    public void setTitleLeftClickLisenter(View.OnClickListener l) {

    }

    @Override
    public void setTitleRightClickLisenter(View.OnClickListener l) {

    }

    /**
     * @param type    错误图标 resourceId
     * @param message 错误信息
     * @param l       按钮事件接口
     */
    public void setupErrorPage(int type, String message, View.OnClickListener l) {
        // The button is shown only when a listener is given, but it is never hidden when l is
        // null, so its visibility stays as the layout or an earlier call left it.
        layoutError.setVisibility(View.VISIBLE);
        mErrorIcon.setImageResource(type);
        mErrorMsg.setText(message);
        if (l != null) {
            mErrorButton.setVisibility(View.VISIBLE);
        }
        mErrorButton.setOnClickListener(l);
    }

    public void showMsg(String msg) {
        // Every message uses the SUCCESS prompt background, whatever its content.
        TSnackbar.make(getWindow().getDecorView(), msg, TSnackbar.LENGTH_SHORT).setPromptThemBackground(Prompt.SUCCESS).show();
    }


    public <T> Observable<T> loadNet(final Observable<T> observable) {
        // doOnSubscribe sits below subscribeOn, so the loader is shown on the subscribing thread.
        // doFinally sits below observeOn and above the lifecycle binding, so the loader is hidden
        // after completion, after an error, and also when the lifecycle disposes the stream.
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
        // Same threading and lifecycle binding as the single-argument overload, but the caller's
        // consumer and action replace the default show and hide of the loading view.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(consumer)
                .doFinally(action)
                .compose(bindToLifecycle());
    }

    public void setLayoutLoad(int state) {
        // Layouts without layout_load leave mLayoutLoad null, and the check makes loadNet a no-op
        // for the loader then.
        if (mLayoutLoad != null) {
            mLayoutLoad.setVisibility(state);
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        mTitleText.setText(title);
        mTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setToolbarTitle(int textId) {
        mTitleText.setText(textId);
        // Looks up the same R.id.title view that mTitle caches.
        findViewById(R.id.title).setVisibility(View.VISIBLE);
    }


    /**
     * 动画设置错误布局
     *
     * @param type
     * @param message
     * @param btnText
     * @param l
     */
    public void setupErrorPage(int type, String message, String btnText,
                               View.OnClickListener l) {
        layoutError.setVisibility(View.VISIBLE);
        // The error layout fades from fully transparent to opaque over 500 ms; the button text is
        // set as well.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(layoutError, "alpha", 0f, 1f);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        mErrorIcon.setImageResource(type);
        mErrorMsg.setText(message);
        mErrorButtonText.setText(btnText);

        if (l != null) {
            mErrorButton.setVisibility(View.VISIBLE);
        }
        mErrorButton.setOnClickListener(l);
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
    public final Observable<ActivityEvent> lifecycle() {
        // hide() stops callers from casting back to the subject and pushing events of their own.
        return lifecycleSubject.hide();
    }

    @Override
    public final <R> LifecycleTransformer<R> bindUntilEvent(ActivityEvent event) {
        // The stream completes when the subject emits the given event.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <R> LifecycleTransformer<R> bindToLifecycle() {
        // The closing event follows from the latest one, for example subscribing after RESUME
        // disposes on PAUSE, and after CREATE on DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }


    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        // Pause, stop and destroy events are emitted before the super call, so bound streams are
        // disposed before the activity tears down.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Releases the ImmersionBar state for this activity before super.onDestroy.
        ImmersionBar.with(this).destroy();
        super.onDestroy();
    }
}
