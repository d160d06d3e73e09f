/*
 * Callback that turns each step of a request into an EventBus post tagged with the id given at
 * construction: start, success with the typed result, error with a BaseModel, and completion.
 */
package com.prilania.houserent.data.net;

import com.prilania.houserent.data.DataManager;
import com.prilania.houserent.data.EventPoster;
import com.prilania.houserent.data.beans.BaseModel;

/*
 * 基础回调的实现
 * */
public class HttpRltCallImpl<T> implements IBaseHttpRltCall<T> {

    private EventPoster mPoster;

    public HttpRltCallImpl(int id) {
        // The poster is fixed at construction, so one instance reports for exactly one id.
        mPoster = DataManager.get(id);
    }

    @Override
    public void onStart() {
        mPoster.postStart();
    }

    @Override
    public void onSuccess(T result) {
        mPoster.postSuccess(result);
    }

    @Override
    public void onError(BaseModel error) {
        mPoster.postError(error);
    }

    @Override
    public void onCompleted() {
        mPoster.postCompleted();
    }
}
