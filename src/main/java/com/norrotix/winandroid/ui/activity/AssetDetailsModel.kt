/*
 * Wraps user account requests to UserService, which it gets from RetrofitUtil; each method builds
 * a parameter map holding the token from UserUtils plus the coin, amount or paging values it
 * needs. balance, initAllTransferToPizza, CoinAsset and transferToAocx enqueue the call at once
 * and return a new MediatorLiveData that BaseCallBack fills when the response arrives. Exchange,
 * ExchangeQuery and transferToPizza instead return the service's Observable for the caller to
 * subscribe to. No state is kept, so every call sends its own request.
 */
package com.norrotix.winandroid.ui.activity

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel

import com.norrotix.winandroid.bean.BalanceBean
import com.norrotix.winandroid.bean.CoinAssetBean
import com.norrotix.winandroid.library.base.BaseData
import com.norrotix.winandroid.library.net.BaseCallBack
import com.norrotix.winandroid.library.net.RetrofitUtil
import com.norrotix.winandroid.service.UserService
import com.norrotix.winandroid.util.UserUtils

import io.reactivex.Observable

import java.util.HashMap

class AssetDetailsModel : ViewModel() {
    fun balance(): MediatorLiveData<BaseData<BalanceBean>> {
        // Each call makes a fresh holder, so observers of an earlier result never see this
        // response; LiveData keeps the last value, so observing after return still receives it.
        val liveData = MediatorLiveData<BaseData<BalanceBean>>()
        RetrofitUtil
            .service(UserService::class.java)
            .balance(HashMap<Any, Any>().apply {

                put("Token", UserUtils.getToken())
            })
            .enqueue(BaseCallBack(liveData))
        return liveData
    }
    fun initAllTransferToPizza():LiveData<BaseData<*>>{
        val liveData = MediatorLiveData<BaseData<*>>()

        RetrofitUtil
            .service(UserService::class.java)
            .initAllTransferToPizza(HashMap<Any, Any>().apply {
                put("Token", UserUtils.getToken())
            })
            .enqueue(BaseCallBack(liveData))

        return liveData
    }

    fun CoinAsset(coin:String,page:Int): MediatorLiveData<BaseData<CoinAssetBean>> {
        val liveData = MediatorLiveData<BaseData<CoinAssetBean>>()


        RetrofitUtil.service(UserService::class.java)
            .CoinAsset(HashMap<Any, Any>().apply {
                put("Token",UserUtils.getToken())
                put("Coin",coin)
                // Pages hold a fixed 10 items, and the caller's zero-based page is sent one-based:
                // page 0 goes out as PageIndex 1.
                put("PageSize",10)
                put("PageIndex",page + 1)
            }).enqueue(BaseCallBack(liveData))

        return liveData
    }

    fun Exchange(coin: String, amount: String): Observable<BaseData<*>> {
        val map = HashMap<Any, Any>()
        map.put("Token", UserUtils.getToken())
        map.put("Coin", coin)
        map.put("Amount", amount)
        // The request is not sent here; it runs only once the caller subscribes to the returned
        // Observable.
        return RetrofitUtil.service<UserService>(UserService::class.java).Exchange(map)
    }

    @Suppress("UNCHECKED_CAST")
    fun ExchangeQuery( coinName:String,amount:String): Observable<BaseData<Any>>? {
        return RetrofitUtil
            .service(UserService::class.java)
            .ExchangeQuery(HashMap<Any, Any>().apply {
                put("Token", UserUtils.getToken())
                put("Coin",coinName)
                put("Amount",amount)

            }) as Observable<BaseData<Any>>?
    }

    @Suppress("UNCHECKED_CAST")
    fun transferToPizza(amount: String): Observable<BaseData<Any>>?  {
        val map = HashMap<String, Any>()
        map.put("Amount", amount)
        map.put("Token", UserUtils.getToken())
        // The fixed Comment text marks the transfer direction, and transferToAocx sends the same
        // three keys for the reverse direction.
        map.put("Comment", "从Aocx转账给Pizza")
        return RetrofitUtil.service<UserService>(UserService::class.java).transferToPizza(map) as Observable<BaseData<Any>>?
    }

    fun transferToAocx( amount:String): LiveData<BaseData<*>> {

        val map = HashMap<Any, Any>()
        map.put("Amount", amount)
        map.put("Token", UserUtils.getToken())
        map.put("Comment", "从Pizza转账给Aocx")

        val liveData = MediatorLiveData<BaseData<*>>()
        RetrofitUtil.service<UserService>(UserService::class.java)
            .transferToAocx(map).enqueue(BaseCallBack(liveData))
        return liveData
    }
}
