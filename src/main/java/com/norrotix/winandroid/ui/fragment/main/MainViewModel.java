/*
 * Holds the count of blocks awaiting pickup; the live data starts with no value, so observers get
 * nothing until one is set.
 */
package com.norrotix.winandroid.ui.fragment.main;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
    //展示等待领取的区块数目
    MediatorLiveData<Integer> mWaitPickBlockCount;

    public MainViewModel() {
        super();
        mWaitPickBlockCount = new MediatorLiveData<>();

    }
}
