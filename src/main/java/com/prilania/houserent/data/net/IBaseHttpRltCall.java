/*
 * Callback for one request: start, success with a typed result, error as a BaseModel, and
 * completion.
 */
package com.prilania.houserent.data.net;

import com.prilania.houserent.data.beans.BaseModel;

public interface IBaseHttpRltCall<T> {

    void onStart();

    void onSuccess(T result);

    void onError(BaseModel error);

    void onCompleted();

}
