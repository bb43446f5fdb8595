/*
 * Names the store channels an order can be created for; only Google is defined.
 */
package com.telnono.noxpayplus.iaplib;

public enum PayChannel {
    GOOGLE
}
