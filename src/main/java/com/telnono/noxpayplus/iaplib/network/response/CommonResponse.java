/*
 * Generic envelope that Gson fills from each reply; BaseCallBack treats code 200 as success and
 * otherwise passes this code and message on.
 */
package com.telnono.noxpayplus.iaplib.network.response;

/**
 * The payment server's envelope around every answer.
 */
public class CommonResponse<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
