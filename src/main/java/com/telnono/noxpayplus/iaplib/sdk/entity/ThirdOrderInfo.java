package com.telnono.noxpayplus.iaplib.sdk.entity;

/**
 * The server's order tied to an original transaction id.
 */
public class ThirdOrderInfo {

    private String orderNum;
    private String originTransactionId;
    private int orderStatus;

    public String getOrderNum() {
        return orderNum;
    }

    public String getOriginTransactionId() {
        return originTransactionId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }
}
