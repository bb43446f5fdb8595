/*
 * Gson target for a server reply that lists ThirdOrderInfo orders.
 */
package com.telnono.noxpayplus.iaplib.sdk.entity;

import java.util.List;

public class ThirdOrderInfoWrapper {

    private List<ThirdOrderInfo> orderList;

    public List<ThirdOrderInfo> getOrderList() {
        return orderList;
    }
}
