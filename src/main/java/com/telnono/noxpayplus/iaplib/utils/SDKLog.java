/*
 * Writes debug messages to Android's log under one shared tag, prefixed with the caller's tag.
 */
package com.telnono.noxpayplus.iaplib.utils;

import android.util.Log;

public class SDKLog {

    public static final String TAG = "IapSdk";

    public static void log(String tag, String msg) {
        Log.d(TAG, tag + msg);
    }
}
