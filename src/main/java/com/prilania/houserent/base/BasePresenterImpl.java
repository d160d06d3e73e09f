/*
 * Default presenter. onCreate registers it with the default EventBus and creates an HttpApi;
 * onDestroy cancels all calls and unregisters. The four subscriber methods run on the main thread
 * and are empty for subclasses to override; view is not assigned in this class.
 */
package com.prilania.houserent.base;

import com.prilania.houserent.data.beans.BaseModel;
import com.prilania.houserent.data.event.ClassEvent;
import com.prilania.houserent.data.event.CompleteEvent;
import com.prilania.houserent.data.event.ErrorEvent;
import com.prilania.houserent.data.event.StartEvent;
import com.prilania.houserent.data.net.HttpApi;
import com.prilania.houserent.data.net.IApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public  class BasePresenterImpl implements IBasePresenter {

    public IBaseView view;
    public IApi mApi;

    @Override
    public void onCreate() {
        registEventBus();
        mApi = new HttpApi();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        mApi.cancelAllCall();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 注册eventBus
     */
    @Override
    public void registEventBus() {
        // EventBus rejects a subscriber with no @Subscribe methods or one registered twice, so the
        // four handlers below are needed and this must run once per onCreate.
        EventBus.getDefault().register(this);
    }

    /**
     * http 请求开始接听
     * @param event startEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartEvent(StartEvent event){

    }

    /**
     * http请求结束所做的回调
     * @param event CompleteEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompleteEvent(CompleteEvent event){
    }

    /**
     * 网络请求错误回调监听
     * @param event error监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(ErrorEvent<BaseModel> event){

    }

    /**
     * 请求成功之后的回调监听
     * @param event success
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessEvent(ClassEvent<BaseModel> event){

    }

}
