/*
 * Adapts Retrofit's callback to the server's CommonResponse envelope, so subclasses see either the
 * typed data or a code and message. onResponse chooses one of three paths. Transport errors go to
 * onFailure, which only logs and does not call onFail, so a subclass that must hear them overrides
 * it, as RequestManagerTest's Answer does.
 */
package com.telnono.noxpayplus.iaplib.network;

import com.telnono.noxpayplus.iaplib.network.response.CommonResponse;
import com.telnono.noxpayplus.iaplib.utils.SDKLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps the server's CommonResponse: its data on success, else onFail with the server's or the HTTP code.
 */
public abstract class BaseCallBack<T> implements Callback<CommonResponse<T>> {

    private static final String TAG = "[BaseCallBack] ";

    @Override
    public void onResponse(Call<CommonResponse<T>> call, Response<CommonResponse<T>> response) {
        CommonResponse<T> body = response.body();
        // Retrofit leaves the body null when the response is not successful, so the HTTP status
        // code is reported in place of a server code.
        if (body == null) {
            onFail(response.code(), "http error:" + response.message());
        } else if (body.getCode() == CommonResponse.SUCCESS) {
            onSuccess(body.getData());
        } else {
            onFail(body.getCode(), body.getMessage());
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<T>> call, Throwable t) {
        SDKLog.log(TAG, "onFailure:" + t);
    }

    public void onFail(int returnCode, String message) {
        SDKLog.log(TAG, "onFail code:" + returnCode + ",message:" + message);
    }

    public abstract void onSuccess(T data);
}
