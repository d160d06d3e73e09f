/*
 * Builds one shared Retrofit service whose OkHttp client attaches the stored session cookie to
 * each request and replaces it whenever a response sets a new one. getObject runs calls
 * asynchronously and turns each outcome into a fixed sequence of callback calls. The first
 * getInstance call builds the client. All later calls, before or after login, share that client
 * and its cookie.
 */
package com.prilania.houserent.data.net;

import com.prilania.houserent.data.beans.BaseModel;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client on the API base URL (the system property "houserent.api.base", else
 * HttpUrl.API_BASE_URL). The session cookie the server sets is kept in mCookie and sent with every
 * later request; the web views copy it too.
 */
public class HttpManager {

    private static HttpManager instance;

    /**
     * "" until the server sets a cookie; the web views copy it as it is.
     */
    public String mCookie = "";

    private IApiService mApiService;

    public static synchronized HttpManager getInstance() {
        // Lazy creation under the class lock, so concurrent first calls still get one instance and
        // one cookie store.
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    private HttpManager() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder();
                // Skips the header while no cookie is known, so a request never goes out with an
                // empty Cookie value.
                if (!mCookie.isEmpty()) {
                    request.header("Cookie", mCookie);
                }
                Response response = chain.proceed(request.build());
                String cookie = response.header("Set-Cookie");
                if (cookie != null) {
                    // Keeps only the name=value pair before the first semicolon, so "SID=abc;
                    // Path=/" becomes "SID=abc". Each new Set-Cookie replaces the stored value.
                    mCookie = cookie.split(";")[0];
                }
                return response;
            }
        }).build();
        mApiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("houserent.api.base", HttpUrl.API_BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IApiService.class);
    }

    /**
     * For the calls made before login; the same client, which has no session cookie yet.
     */
    public IApiService getUnLoginService() {
        return mApiService;
    }

    public IApiService getApiService() {
        return mApiService;
    }

    /**
     * onStart, then the call; a response whose code is ApiStatusCode.SUCCESS_CODE goes to
     * onSuccess, any other response or a failure to onError; onCompleted always ends it. A cancelled
     * call reports only onCompleted.
     */
    public <T> void getObject(Call<T> call, final IBaseHttpRltCall<T> callback) {
        // onStart runs on the calling thread before the call is queued, so it always comes before
        // the other callbacks.
        callback.onStart();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                T body = response.body();
                // A missing or different responseCode fails this equals check, and the body then
                // goes to onError with the server's own message.
                if (body instanceof BaseModel && ApiStatusCode.SUCCESS_CODE.equals(((BaseModel) body).getResponseCode())) {
                    callback.onSuccess(body);
                } else if (body instanceof BaseModel) {
                    callback.onError((BaseModel) body);
                } else {
                    // A null body, as for an HTTP error status, or a body that is not a BaseModel
                    // lands here. A 404 becomes code "404" with a message showing that number.
                    callback.onError(error(String.valueOf(response.code()), "请求失败(" + response.code() + ")"));
                }
                callback.onCompleted();
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A cancelled call reports no error, only onCompleted.
                if (!call.isCanceled()) {
                    callback.onError(error(ApiStatusCode.ERROR_SERVICE, "网络异常，请稍后重试"));
                }
                callback.onCompleted();
            }
        });
    }

    private static BaseModel error(String code, String msg) {
        BaseModel model = new BaseModel();
        model.setResponseCode(code);
        model.setResponseMsg(msg);
        return model;
    }
}
