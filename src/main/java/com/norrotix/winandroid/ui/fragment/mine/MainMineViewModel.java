/*
 * Each getMiners call starts one network request through MineService.getMiners, sending the user's
 * token under the key Token. It returns a new MediatorLiveData that the BaseCallBack is given to
 * fill with the reply. Nothing is cached between calls, so callers must observe the instance they
 * receive.
 */
package com.norrotix.winandroid.ui.fragment.mine;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.norrotix.winandroid.bean.MinersListBean;
import com.norrotix.winandroid.library.base.BaseData;
import com.norrotix.winandroid.library.net.BaseCallBack;
import com.norrotix.winandroid.library.net.RetrofitUtil;
import com.norrotix.winandroid.service.MineService;
import com.norrotix.winandroid.util.UserUtils;

import java.util.TreeMap;

public class MainMineViewModel extends ViewModel {

    public MainMineViewModel() {
        super();
    }


    public MediatorLiveData<BaseData<MinersListBean>> getMiners() {
        MediatorLiveData<BaseData<MinersListBean>> liveData = new MediatorLiveData<>();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("Token", UserUtils.getToken());
        RetrofitUtil.service(MineService.class)
                .getMiners(map)
                .enqueue(new BaseCallBack<>(liveData));
        return liveData;
    }


}
