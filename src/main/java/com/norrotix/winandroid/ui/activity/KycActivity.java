/*
 * Runs the identity verification flow: a form step for name and ID number, then a photo step for
 * three ID images. getData reads the stored user's KYC status and, for statuses 1 and 2, replaces
 * the form with a status page. Each image tap opens a picker under its own request code, and
 * onActivityResult stores the returned path and shows a preview. Upload sends the text fields and
 * all three paths through KycModel and closes the screen on success.
 */
package com.norrotix.winandroid.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.UserInfo;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.util.UserUtils;

import java.util.List;

public class KycActivity extends BaseActivity {

    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.idCard)
    EditText mIdCard;
    @BindView(R.id.next)
    CardView mNext;
    @BindView(R.id.front)
    ImageView mFront;
    @BindView(R.id.reverse)
    ImageView mReverse;
    @BindView(R.id.in_hands_card)
    ImageView mInHandsCard;
    @BindView(R.id.uploading)
    CardView mUploading;
    /**
     * File paths of the three chosen images, filled in by onActivityResult; each stays null until
     * its photo is picked, and upload needs all three.
     */
    String frontUri, reverseUri, handsCardUri;
    private KycModel mModel;
    private UserInfo mInfo;

    @Override
    public int setLayoutId() {
        return R.layout.activity_kyc;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolbarTitle("KYC认证");
    }

    @Override
    public void initData() {
        // The view model has to exist before getData or any upload tap uses it.
        mModel = ViewModelProviders.of(this).get(KycModel.class);
        getData();
    }

    @Override
    public void getData() {
        mInfo = UserUtils.getInfo();
        // Status 1 shows the "under review" page and 2 the "approved" page; every other value
        // leaves the form usable.
        switch (mInfo.getKYCStatus()) {
            case 1:
                setupErrorPage(R.drawable.sand_clock, "您的KYC认证正在审核中……", null);
                // Hiding the error button removes the retry action from the status page.
                mErrorButton.setVisibility(View.GONE);
                break;
            case 2:
                setupErrorPage(R.drawable.sand_clock, "审核通过……", null);
                mErrorButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up views in the activity's window, so the layout must already be set when
        // this runs.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.next)
    public void onViewClicked() {
        // Advances to the photo step only with a non-empty name and an ID number of exactly 18 or
        // 15 characters; otherwise the tap does nothing.
        if (!mName.getText().toString().isEmpty() && (mIdCard.getText().length() == 18 || mIdCard.getText().length() == 15))
            mViewFlipper.showNext();
    }


    /**
     * Each image gets its own request code: 11 front, 22 reverse, 33 in-hands. onActivityResult
     * uses that code to choose where the result goes.
     */
    @OnClick({R.id.front, R.id.reverse, R.id.in_hands_card, R.id.uploading})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.front:
                getPhoto(11);
                break;
            case R.id.reverse:
                getPhoto(22);
                break;
            case R.id.in_hands_card:
                getPhoto(33);
                break;
            case R.id.uploading:
                // all three photos are needed for the upload
                if (frontUri == null || reverseUri == null || handsCardUri == null) return;
                // The loading layer is hidden in onChanged whenever a result arrives, success or
                // not; only onSucceed closes the screen.
                setLayoutLoad(View.VISIBLE);
                mModel.uploading(mName.getText().toString(), mIdCard.getText().toString(),
                        frontUri, reverseUri, handsCardUri).observe(this, new SimpleObserver<BaseData>() {
                    @Override
                    public void onChanged(@Nullable BaseData data) {
                        super.onChanged(data);
                        setLayoutLoad(View.GONE);
                    }

                    @Override
                    protected void onSucceed(BaseData result) {
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Opens a single-image picker with camera, free-form cropping and compression; the choice
     * returns through onActivityResult with the given code.
     */
    private void getPhoto(int requestCode) {
        PictureSelector.create(KycActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .isCamera(true)
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning here leaves the stored paths unchanged when the picker closes without data.
        if (data == null) return;
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Single selection mode means the picked image is the first entry.
        LocalMedia localMedia = selectList.get(0);
        // The compressed path wins over the crop path. For example, an image that was both cropped
        // and compressed gets its compress path, and one that was neither leaves "".
        String uri = "";
        if (localMedia.isCut())
            uri = localMedia.getCutPath();
        if (localMedia.isCompressed())
            uri = localMedia.getCompressPath();
        // The request code picks the matching path field and preview view; unknown codes are
        // ignored.
        switch (requestCode) {
            case 11:
                frontUri = uri;
                Glide.with(KycActivity.this).load(frontUri).into(mFront);
                break;
            case 22:
                reverseUri = uri;
                Glide.with(KycActivity.this).load(reverseUri).into(mReverse);
                break;
            case 33:
                handsCardUri = uri;
                Glide.with(KycActivity.this).load(handsCardUri).into(mInHandsCard);
                break;
            default:
                break;
        }
    }
}
