/*
 * Runs the profile editing screen, covering avatar, nickname, signature, WeChat ID and a QR code
 * image. initData loads the current user info through EditDataModel and fills the views with it.
 * The toolbar's right-hand text works as the save button and sends the current field text together
 * with any image paths picked on this screen. Tapping the avatar row or the QR image opens
 * PictureSelector with request code 11 or 22. onActivityResult uses that code to store the chosen
 * path in mAvatar or WechatQrcode and to preview the image.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.UserInfo;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.library.util.ToastUtlis;

import java.util.List;

public class EditDataActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.signature)
    EditText mSignature;
    @BindView(R.id.photo_selector_head)
    LinearLayout mPhotoSelectorHead;
    @BindView(R.id.photo_selector_qr_code)
    ImageView mPhotoSelectorQrCode;
    @BindView(R.id.weChatId)
    EditText mWeChatId;
    private EditDataModel mEditDataModel;
    /**
     * Both paths stay null until an image is picked here, and updateUserInfo sends no file part
     * for a null path, so images the user did not change are not uploaded again.
     */
    private String mAvatar = null;
    private String WechatQrcode = null;

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("编辑资料");
        // The right-hand toolbar text becomes the save action, and initData attaches its click
        // listener.
        mTitleRightText.setText("保存");
        // The colour is passed as a packed ARGB int, which setTextColor expects.
        mTitleRightText.setTextColor(0xff7374e8);
    }

    @Override
    public void getData() {

    }

    @Override
    public void initData() {
        mEditDataModel = ViewModelProviders.of(this).get(EditDataModel.class);
        // The loading layout stays visible until the getUserInfo LiveData below emits, and its
        // onChanged hides it.
        setLayoutLoad(View.VISIBLE);
        mTitleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLayoutLoad(View.VISIBLE);
                // Sends the text exactly as it is in the three EditTexts, including empty strings,
                // plus the two image paths, each of which may be null.
                mEditDataModel.updateUserInfo(mAvatar,
                        mName.getText().toString(),
                        mSignature.getText().toString(),
                        mWeChatId.getText().toString(), WechatQrcode)
                        .observe(EditDataActivity.this, new SimpleObserver<BaseData>() {
                            @Override
                            public void onChanged(@Nullable BaseData baseData) {
                                super.onChanged(baseData);
                                // The loader is hidden on every emission, whether the request
                                // succeeded or failed.
                                setLayoutLoad(View.GONE);
                            }

                            @Override
                            protected void onSucceed(BaseData baseData) {
                                // The screen closes only on success; no failure handler is
                                // overridden, so a failed save leaves the screen open with the
                                // loader hidden.
                                finish();
                            }
                        });
            }
        });

        // The observer is tied to this activity's lifecycle, so no updates are delivered after it
        // is destroyed.
        mEditDataModel.getUserInfo().observe(this, new SimpleObserver<BaseData<UserInfo>>() {
            @Override
            public void onChanged(@Nullable BaseData<UserInfo> baseData) {
                super.onChanged(baseData);
                setLayoutLoad(View.GONE);
            }

            @Override
            protected void onSucceed(BaseData<UserInfo> baseData) {
                // thumbnail(0.1f) first shows a copy at 10% size, then the full image, cropped to
                // a circle.
                Glide.with(EditDataActivity.this).load(baseData.getData().getAvatar())
                        .thumbnail(0.1f)
                        .apply(new RequestOptions().circleCrop())
                        .into(mImage);

                // If the QR image fails to load, for example when the user has none, the addicon
                // resource is shown instead and acts as an add prompt.
                Glide.with(EditDataActivity.this).load(baseData.getData().getWechatQrcode())
                        .thumbnail(0.1f)
                        .apply(new RequestOptions().error(R.mipmap.addicon))
                        .into(mPhotoSelectorQrCode);

                // Server values fill the text fields, replacing anything typed before the response
                // arrived.
                mName.setText(baseData.getData().getNickname());
                mSignature.setText(baseData.getData().getSignature());
                mWeChatId.setText(baseData.getData().getWechatId());
            }

            @Override
            protected void onFailure(BaseData<UserInfo> baseData, String errMsg) {
                // Only the error message is shown; the fields keep their previous contents.
                ToastUtlis.showShort(errMsg);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // EditDataActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_data;
    }

    @OnClick({R.id.photo_selector_head, R.id.photo_selector_qr_code})
    public void onViewClicked(View view) {
        // Both pickers use PictureSelector, and the request code passed to forResult is what
        // onActivityResult uses to tell them apart.
        switch (view.getId()) {
            case R.id.photo_selector_head:
                // Avatar picker: one image, camera allowed, cropped square (aspect ratio 1:1)
                // under a circular dimmed overlay, then compressed; the result arrives with code
                // 11.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(true)
                        .circleDimmedLayer(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .isDragFrame(true)
                        .withAspectRatio(1, 1)
                        .compress(true)
                        .showCropFrame(false)
                        .showCropGrid(false)
                        .forResult(11);
                break;
            case R.id.photo_selector_qr_code:
                // QR picker: one image, camera allowed, free-form crop, compressed; the result
                // arrives with code 22.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .compress(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .freeStyleCropEnabled(true)
                        .forResult(22);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No intent comes back, for example when the picker is cancelled, so nothing changes.
        if (data == null) return;
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        LocalMedia localMedia = selectList.get(0);
        if (requestCode == 11) {
            // The compressed file is used only if the image was both cropped and compressed;
            // otherwise the crop output is used. For example, cut=true and compressed=false gives
            // getCutPath().
            if (localMedia.isCut() && localMedia.isCompressed()) {
                mAvatar = localMedia.getCompressPath();
            } else {
                mAvatar = localMedia.getCutPath();
            }
            // 缩略图
            Glide.with(this).load(mAvatar)
                    .thumbnail(0.1f)
                    .apply(new RequestOptions().circleCrop())
                    .into(mImage);
        } else if (requestCode == 22) {
            // Same path rule as the avatar: the compressed path only when both flags are true.
            if (localMedia.isCut() && localMedia.isCompressed()) {
                WechatQrcode = localMedia.getCompressPath();
            } else {
                WechatQrcode = localMedia.getCutPath();
            }
            // 缩略图
            Glide.with(this).load(WechatQrcode)
                    .thumbnail(0.1f)
                    .into(mPhotoSelectorQrCode);
        }
    }
}
