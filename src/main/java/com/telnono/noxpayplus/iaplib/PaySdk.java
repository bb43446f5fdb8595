package com.telnono.noxpayplus.iaplib;

import com.telnono.noxpayplus.iaplib.system.SystemContext;

/**
 * The SDK's entry point: a host app calls init once before any request.
 */
public class PaySdk {

    private static PaySdk instance;

    private PayOptions payOptions;

    public static PaySdk getInstance() {
        if (instance == null) {
            instance = new PaySdk();
        }
        return instance;
    }

    public void init(String appId, String appKey, String userId, PayOptions payOptions) {
        SystemContext.init(appId, appKey, userId);
        this.payOptions = payOptions;
    }

    public PayOptions getPayOptions() {
        return payOptions;
    }
}
