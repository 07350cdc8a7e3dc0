/*
 * Shows the user's profile page (avatar, nickname, ID, signature, invited-member count and a badge
 * of blocks waiting to be picked) plus rows that open other screens. onResume checks the login
 * token. When logged in, it shows the header and fetches user info through MeViewModel; on success
 * it stores the result and reruns initData, which refills the header and re-registers the badge
 * observer on the activity-scoped MainViewModel. When logged out, it shows the login row. The
 * static WaitPickBlockNum carries the last badge count between the observer and onResume.
 */
package com.norrotix.winandroid.ui.fragment.main;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norrotix.winandroid.R;
import com.norrotix.winandroid.bean.UserInfo;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.base.BaseFragment;
import com.norrotix.winandroid.library.net.SimpleObserver;
import com.norrotix.winandroid.ui.activity.EditDataActivity;
import com.norrotix.winandroid.ui.activity.InviteFriendsActivity;
import com.norrotix.winandroid.ui.activity.KycActivity;
import com.norrotix.winandroid.ui.activity.LoginActivity;
import com.norrotix.winandroid.ui.activity.MinerActivity;
import com.norrotix.winandroid.ui.activity.MiningRecordsActivity;
import com.norrotix.winandroid.ui.activity.MyAssetesActivity;
import com.norrotix.winandroid.ui.activity.SettingActivity;
import com.norrotix.winandroid.ui.activity.WebActivity;
import com.norrotix.winandroid.util.UserUtils;

public class MeFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.Avatar)
    ImageView mAvatar;
    @BindView(R.id.NickName)
    TextView mNickName;
    @BindView(R.id.id)
    TextView mId;
    @BindView(R.id.WaitPickBlockNum)
    TextView mWaitPickBlockNum;
    @BindView(R.id.InvitedMembersNum)
    TextView mInvitedMembersNum;
    @BindView(R.id.Signature)
    TextView mSignature;
    @BindView(R.id.mining_records)
    LinearLayout mMiningRecords;
    @BindView(R.id.assets)
    LinearLayout mAssets;
    @BindView(R.id.invitation)
    LinearLayout mInvitation;
    @BindView(R.id.miner)
    LinearLayout mMiner;
    @BindView(R.id.telegram)
    LinearLayout mTelegram;
    @BindView(R.id.service)
    LinearLayout mService;
    @BindView(R.id.setting)
    LinearLayout mSetting;
    @BindView(R.id.tologin)
    LinearLayout mTologin;
    @BindView(R.id.head)
    LinearLayout mHead;
    @BindView(R.id.edit_data)
    View mEditData;
    @BindView(R.id.security)
    LinearLayout mSecurity;
    /**
     * Static, so the last count seen is shared by every MeFragment instance and outlives this one;
     * onResume reads it before any fresh value arrives.
     */
    public static int WaitPickBlockNum = 0;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts from the cached user info; it may be null, in which case initData leaves the
        // header untouched until a fetch succeeds.
        mUserInfo = UserUtils.getInfo();
    }

    private UserInfo mUserInfo;

    @Override
    public void initData() {
        // Scoped to the activity, so anything using the activity's provider sees the same count.
        mMainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
        if (mUserInfo != null) {
            mInvitedMembersNum.setText("" + mUserInfo.getInvitedMembersNum());
            // The avatar is loaded circle-cropped, with a thumbnail at a tenth of the size shown
            // first.
            Glide.with(this).load(mUserInfo.getAvatar()).apply(new RequestOptions().circleCrop()).thumbnail(0.1f).into(mAvatar);
            mId.setText("ID:" + mUserInfo.getMemberNo());
            mSignature.setText(mUserInfo.getSignature());
            mNickName.setText(mUserInfo.getNickname());
        }

        // The observer is tied to this fragment, so updates stop once it is destroyed. initData runs
        // again after each user-info fetch, so the earlier observer is removed first.
        mMainViewModel.mWaitPickBlockCount.removeObservers(this);
        mMainViewModel.mWaitPickBlockCount.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer count) {
                WaitPickBlockNum = count;
                // A zero count hides the badge; a nonzero one shows it when logged in, as onResume
                // does, with counts over 99 as "99+".
                if (WaitPickBlockNum == 0) mWaitPickBlockNum.setVisibility(View.GONE);
                else if (!UserUtils.getToken().isEmpty())
                    mWaitPickBlockNum.setVisibility(View.VISIBLE);
                // Text is set even when the badge stays hidden; for example, 150 reads "99+" and 7
                // reads "7".
                mWaitPickBlockNum.setText(count > 99 ? "99+" : "" + count);
            }
        });
    }

    private MainViewModel mMainViewModel;

    @Override
    public void onResume() {
        super.onResume();
        if (WaitPickBlockNum == 0)mWaitPickBlockNum.setVisibility(View.GONE);
        //拿一下用户信息
        if (!UserUtils.getToken().isEmpty()) {
            // Same rule as the observer: zero hides the badge, otherwise it shows the count, with
            // anything above 99 (say 120) replaced by "99+".
            if (WaitPickBlockNum == 0) {
                mWaitPickBlockNum.setVisibility(View.GONE);
            } else {
                mWaitPickBlockNum.setVisibility(View.VISIBLE);
                mWaitPickBlockNum.setText("" + WaitPickBlockNum);
                if (WaitPickBlockNum > 99) {
                    mWaitPickBlockNum.setText("99+");
                }
            }
            mTologin.setVisibility(View.GONE);
            mHead.setVisibility(View.VISIBLE);
            // The loading layout appears only when there is no cached info to show meanwhile.
            if (mUserInfo == null) setLayoutLoad(View.VISIBLE);
            // A new observer is registered on each resume for the LiveData that getUserInfo
            // returns; a successful result is stored and initData runs again to redraw the header.
            mViewModel.getUserInfo().observe(this, new SimpleObserver<BaseData<UserInfo>>() {
                @Override
                protected void onSucceed(BaseData<UserInfo> data) {
                    mUserInfo = data.getData();
                    initData();
                }

                @Override
                public void onChanged(@Nullable BaseData<UserInfo> baseData) {
                    super.onChanged(baseData);
                    // After super.onChanged handles the result, the loading layout is hidden for
                    // any value emitted, success or not.
                    setLayoutLoad(View.GONE);

                }
            });
        } else {
            // Without a token, the login row replaces the header and the badge is hidden.
            mTologin.setVisibility(View.VISIBLE);
            mWaitPickBlockNum.setVisibility(View.GONE);
            mHead.setVisibility(View.GONE);

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // MeViewModel is scoped to this fragment and created here, before onResume uses it.
        mViewModel = ViewModelProviders.of(this).get(MeViewModel.class);
    }

    private MeViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding attaches the BindView fields and OnClick handlers to the view from
        // super.onCreateView; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int setLayoutId() {
        return R.layout.me_fragment;
    }

    @Override
    public void getData() {

    }

    /**
     * The login row opens LoginActivity without checking the token.
     */
    @OnClick(R.id.tologin)
    public void onClick() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @OnClick({R.id.assets, R.id.invitation, R.id.miner, R.id.mining_records, R.id.setting, R.id.service, R.id.telegram, R.id.security, R.id.edit_data})
    public void onViewClicked(View view) {
        // Every row handled here needs a token; without one, the tap opens the login screen
        // instead of its target.
        if (UserUtils.getToken().isEmpty()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.edit_data:
                startActivity(new Intent(getContext(), EditDataActivity.class));
                break;
            case R.id.assets:
                startActivity(new Intent(getContext(), MyAssetesActivity.class));
                break;
            case R.id.invitation:
                // Passes the invite url from the cached user info, once there is any.
                if (mUserInfo == null) break;
                startActivity(new Intent(getActivity(), InviteFriendsActivity.class).putExtra("url", mUserInfo.getInviteUrl()));
                break;
            case R.id.miner:
                startActivity(new Intent(getContext(), MinerActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.service:
                // The service row opens a fixed help page in WebActivity, passed under the "url"
                // extra.
                startActivity(new Intent(getContext(), WebActivity.class).putExtra("url", "https://m.newsapp.example/Home/Brief"));
                break;
            case R.id.telegram:
                // The telegram row calls UserUtils.whetherOpen, as MainFragment's first tab does.
                UserUtils.whetherOpen();
                break;
            case R.id.mining_records:
                startActivity(new Intent(getActivity(), MiningRecordsActivity.class));
                break;
            case R.id.security:
                startActivity(new Intent(getActivity(), KycActivity.class));
                break;
            default:
                break;
        }
    }
}
