/*
 * Static store of the app id, app key and user id. init overwrites all three, and each getter
 * returns null until PaySdk.init has run. NetworkBase uses the app key as the AES key.
 */
package com.telnono.noxpayplus.iaplib.system;

/**
 * What the host app handed to PaySdk.init.
 */
public class SystemContext {

    private static String appId;
    private static String appKey;
    private static String userId;

    public static void init(String appId, String appKey, String userId) {
        SystemContext.appId = appId;
        SystemContext.appKey = appKey;
        SystemContext.userId = userId;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getUserId() {
        return userId;
    }
}
