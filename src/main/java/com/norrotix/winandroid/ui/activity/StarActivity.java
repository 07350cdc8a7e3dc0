/*
 * Shows the star screen with a dark toolbar, and can recolor its icons and labels from a skin
 * package that is read straight from an APK file in the app's external files folder, without
 * installing it. setupColor turns a skin type into the file path skin_<type>.apk, loads that file
 * through ResourceManager and hands the result to initIconColor. initIconColor pulls drawables out
 * of that package by name, then applies a text color and a see-through card background chosen by
 * the type. ButterKnife fills the view fields in onCreate, and taps on the diamond, invite and
 * market icons reach onViewClicked through the generated binding.
 */
package com.norrotix.winandroid.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.library.base.BaseActivity;
import com.norrotix.winandroid.util.LoadedResource;
import com.norrotix.winandroid.util.ResourceManager;

import java.io.File;

public class StarActivity extends BaseActivity {
    @BindView(R.id.pathway)
    ImageView mPathway;
    @BindView(R.id.star)
    ImageView mStar;
    @BindView(R.id.fire_arrow)
    ImageView mFireArrow;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.strip_type)
    ImageView mStripType;
    @BindView(R.id.diamond)
    ImageView mDiamond;
    @BindView(R.id.invite_friends)
    ImageView mInviteFriends;
    @BindView(R.id.market)
    ImageView mMarket;
    @BindView(R.id.h)
    TextView mH;
    @BindView(R.id.g)
    TextView mG;
    @BindView(R.id.f)
    TextView mF;
    @BindView(R.id.a)
    TextView mA;
    @BindView(R.id.b)
    TextView mB;
    @BindView(R.id.c)
    TextView mC;
    @BindView(R.id.d)
    TextView mD;
    @BindView(R.id.e)
    TextView mE;
    @BindView(R.id.background1)
    CardView mBackground1;
    @BindView(R.id.background2)
    CardView mBackground2;
    @BindView(R.id.background3)
    CardView mBackground3;
    @BindView(R.id.zhi)
    TextView mZhi;
    @BindView(R.id.ren)
    TextView mRen;
    @BindView(R.id.i)
    TextView mI;
    @BindView(R.id.j)
    TextView mJ;
    @BindView(R.id.k)
    TextView mK;
    /**
     * These three are compile-time constants, which lets initIconColor use them as case labels in
     * its string switch. The same strings also form the middle of the skin file name built in
     * setupColor.
     */
    final String green = "green";
    final String yellow = "yellow";
    final String purple = "purple";

    @Override
    public void initView(Bundle savedInstanceState) {
        // The dark toolbar background, white title and light back arrow go together.
        // statusBarDarkFont(false) keeps the status bar icons light so they stay visible on the
        // dark bar.
        mTitle.setBackgroundColor(0xFF201924);
        setToolbarTitle("我的星球");
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        mTitleText.setTextColor(Color.WHITE);
        mTitleLeftIcon.setImageResource(R.drawable.left_light);

    }

    private void setupColor(String type) {
        //插件文件目录

        LoadedResource loadedResource = null;
        // getExternalFilesDir(null) can return null when external storage is not available. In
        // that case the string concatenation below starts the path with the text "null".
        File dir = getExternalFilesDir(null);
        ResourceManager.init(this);
        //插件文件路径，插件文件并没有在设备内安装，而是直接加载插件文件
        String path = dir + "/skin_" + type + ".apk";
        loadedResource = ResourceManager
                .unInstalled().loadResource(path);

        initIconColor(loadedResource, type);
    }

    /**
     * Picks colors from the skin name and swaps in drawables from the loaded package. Yellow gives
     * text 0xFFF3A63B and background 0x33F3A63B, the same RGB at alpha 0x33 (51 of 255, about 20%
     * opaque), while green and purple share text 0xFFD3318B. Any other name leaves both ints at 0,
     * which is fully transparent. loadedResource must be non-null, because its packageName is read
     * for every lookup.
     */
    private void initIconColor(LoadedResource loadedResource, String color) {
        int textColor = 0;
        int background = 0;
        switch (color) {
            case yellow:
                textColor = 0xFFF3A63B;
                background = 0x33F3A63B;

                break;
            case green:
                textColor = 0xFFD3318B;
                background = 0x33F3A63B;

                break;
            case purple:
                textColor = 0xFFD3318B;
                background = 0x33F3A63B;

                break;
        }
        // Each drawable is looked up by resource name in the skin package, so a skin APK has to
        // contain drawables with exactly these names.
        Drawable pathway = ResourceManager.unInstalled().getDrawable(loadedResource.packageName, "pathway");
        Drawable fired_arrow = ResourceManager.unInstalled().getDrawable(loadedResource.packageName, "fire_arrow");
        Drawable buy = ResourceManager.unInstalled().getDrawable(loadedResource.packageName, "buy");
        Drawable diamond = ResourceManager.unInstalled().getDrawable(loadedResource.packageName, "diamond");
        Drawable invite_friends = ResourceManager.unInstalled().getDrawable(loadedResource.packageName, "invite_friends");
        Drawable market = ResourceManager.unInstalled().getDrawable(loadedResource.packageName, "market");
        Drawable strip_type = ResourceManager.unInstalled().getDrawable(loadedResource.packageName, "strip_type");
        mPathway.setImageDrawable(pathway);
        mFireArrow.setImageDrawable(fired_arrow);
        mDiamond.setImageDrawable(diamond);
        mInviteFriends.setImageDrawable(invite_friends);
        mMarket.setImageDrawable(market);
        mStripType.setImageDrawable(strip_type);
        mA.setTextColor(textColor);
        mB.setTextColor(textColor);
        mC.setTextColor(textColor);
        mD.setTextColor(textColor);
        mE.setTextColor(textColor);
        mF.setTextColor(textColor);
        mG.setTextColor(textColor);
        mH.setTextColor(textColor);
        mI.setTextColor(textColor);
        mJ.setTextColor(textColor);
        mK.setTextColor(textColor);
        mName.setTextColor(textColor);

        // All three cards get the same translucent background color.
        mBackground1.setCardBackgroundColor(background);
        mBackground3.setCardBackgroundColor(background);
        mBackground2.setCardBackgroundColor(background);

        mZhi.setTextColor(textColor);
        mRen.setTextColor(textColor);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding runs only after super.onCreate returns, so the @BindView fields are still null
        // during anything the base class does inside its own onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void getData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_star;
    }


    /**
     * The generated binding sends clicks from these three views here. Only the market icon has an
     * action, which opens StarMarketActivity; diamond and invite taps do nothing.
     */
    @OnClick({R.id.diamond, R.id.invite_friends, R.id.market})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.diamond:
                break;
            case R.id.invite_friends:
                break;
            case R.id.market:
                startActivity(new Intent(this, StarMarketActivity.class));
                break;
        }
    }
}
