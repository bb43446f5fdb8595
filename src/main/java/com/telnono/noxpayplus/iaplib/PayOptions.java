/*
 * Holds the host app's settings for PaySdk.init: a test flag and the server base URL that
 * NetworkBase.createService builds every Retrofit service on.
 */
package com.telnono.noxpayplus.iaplib;

public class PayOptions {

    private final boolean test;
    /** The payment server's base URL, ending in "/". */
    private final String baseUrl;

    public PayOptions(boolean test, String baseUrl) {
        this.test = test;
        this.baseUrl = baseUrl;
    }

    public boolean isTest() {
        return test;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
