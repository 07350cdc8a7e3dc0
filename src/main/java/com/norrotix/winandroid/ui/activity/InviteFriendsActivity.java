/*
 * Shows a web page passed in by the launching Intent and lets the user save and share an invite
 * picture. initData sets up the WebView and loads the page; network images stay blocked until
 * loading reaches 100 percent. Tapping save asks for storage write permission, then save fetches
 * the invite data through MeViewModel. It loads the invite photo with Glide, writes it to a file
 * and opens the system share chooser. A loading layer is shown when save is tapped and hidden
 * again on the denied, failed, error and ready paths.
 */
package com.norrotix.winandroid.ui.activity;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.InviteBean;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.RxSimpleObserver;
import com.norrotix.winandroid.library.util.Prompt;
import com.norrotix.winandroid.library.util.TSnackbar;
import com.norrotix.winandroid.ui.fragment.main.MeViewModel;
import com.norrotix.winandroid.util.SaveImg;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class InviteFriendsActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.save)
    LinearLayout mSave;
    @BindView(R.id.cancel)
    LinearLayout mCancel;
    /**
     * Created in initView and used only by save to fetch the invite data, including the photo URL.
     */
    private MeViewModel mMeViewModel;

    @Override
    public int setLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mMeViewModel = ViewModelProviders.of(this).get(MeViewModel.class);
    }

    @Override
    public void initData() {
        // The page address comes from the launching Intent's "url" extra.
        String url = getIntent().getStringExtra("url");
        WebSettings webSettings = mWebView.getSettings();
        // Wide viewport together with overview mode makes the page start zoomed out to fit the
        // screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        //设置WebView是否阻塞网络图片 - 关闭
        webSettings.setBlockNetworkImage(true);
        // LOAD_NO_CACHE makes every load fetch the page from the network instead of a cached copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 percent the loading layer is hidden and network images are allowed, so
                // images load only after the rest of the page.
                if (newProgress == 100) {
                    setLayoutLoad(View.GONE);
                    //设置WebView是否阻塞网络图片 - 开启
                    mWebView.getSettings().setBlockNetworkImage(false);

                } else {
                    // Passes the WebView's own visibility constant, so while loading in a visible
                    // WebView the loading layer is set to VISIBLE too.
                    setLayoutLoad(view.getVisibility());
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TextUtils.isEmpty(view.getTitle());
            }
        });
        // runOnUiThread runs the block at once when already on the main thread, otherwise it posts
        // it there.
        runOnUiThread(() -> {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl(url);
        });
    }

    @Override
    public void getData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * save and cancel share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.save, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                // The loading layer goes up before the permission prompt; the granted path hides
                // it later in save, the denied path right away.
                setLayoutLoad(View.VISIBLE);
                //请求SD卡读写权限
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean granted) {
                                // Only a granted permission leads to save; a refusal hides the
                                // layer and shows a toast asking to check the SD card.
                                if (granted) {
                                    save();
                                } else {
                                    setLayoutLoad(View.GONE);
                                    Toast.makeText(mContext, "请检查SD卡是否可用", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });


                break;
            case R.id.cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the invite info, then turns its photo URL into a shared JPEG; each outcome hides the
     * loading layer.
     */
    private void save() {
        mMeViewModel.getInviteInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSimpleObserver<BaseData<InviteBean>>() {
                    @Override
                    public void onSucceed(BaseData<InviteBean> data) {
                        // The catch only covers errors thrown while building the Glide request,
                        // such as a null payload from getData(); the listener callbacks run later,
                        // outside it.
                        try {
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(data.getData().getInvitePhotoUrl())
                                    .listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                            setLayoutLoad(View.GONE);
                                            // Returning false lets Glide go on with its normal
                                            // failure handling after the layer is hidden.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            setLayoutLoad(View.GONE);
                                            // The bitmap is written through SaveImg under the name
                                            // InviteFriends.jpg, and the returned file is what
                                            // gets shared.
                                            File imageFile = SaveImg.saveImg(resource, "InviteFriends.jpg", mContext);
                                            Intent intent = new Intent(Intent.ACTION_SEND);
                                            // The authority string has to match a FileProvider
                                            // declared for the app, or getUriForFile throws
                                            // IllegalArgumentException.
                                            Uri uri = FileProvider.getUriForFile(mContext, "com.norrotix.winandroid.file_paths", imageFile);
                                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                                            //添加读取权限
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            // The MIME type tells the chooser to offer only apps
                                            // that accept JPEG images.
                                            intent.setType("image/jpeg");
                                            startActivity(Intent.createChooser(intent, "分享"));
                                            return false;
                                        }
                                    }).preload();
                        } catch (Exception e) {
                            // The error snackbar is attached to whatever activity is on top at
                            // that moment.
                            TSnackbar.make(ActivityUtils.getTopActivity().getWindow().getDecorView(), "解析错误", TSnackbar.LENGTH_SHORT)
                                    .setPromptThemBackground(Prompt.ERROR)
                                    .show();
                            setLayoutLoad(View.GONE);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(BaseData data, String msg) {
                        super.onFailure(data, msg);
                        // After the base failure handling runs, the loading layer is hidden.
                        setLayoutLoad(View.GONE);
                    }
                });

    }
}
