/*
 * Per-purchase parameters a caller passes to createOrder, holding a developer extra string.
 */
package com.telnono.noxpayplus.iaplib.sdk;

public class PayParams {

    private final String developerExtra;

    public PayParams(String developerExtra) {
        this.developerExtra = developerExtra;
    }

    public String getDeveloperExtra() {
        return developerExtra;
    }
}
