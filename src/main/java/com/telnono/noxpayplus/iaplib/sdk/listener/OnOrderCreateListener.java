/*
 * Callback for createOrder: the filled order on success, else a code and message.
 */
package com.telnono.noxpayplus.iaplib.sdk.listener;

import com.telnono.noxpayplus.iaplib.order.entity.OrderBean;

public interface OnOrderCreateListener {

    void onSuccess(OrderBean orderBean);

    void onFailed(int code, String message);
}
