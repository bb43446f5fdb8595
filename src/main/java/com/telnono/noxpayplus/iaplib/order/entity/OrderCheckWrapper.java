package com.telnono.noxpayplus.iaplib.order.entity;

import com.telnono.noxpayplus.iaplib.sdk.entity.ThirdOrderInfo;

/**
 * The server's answer to checkUpOrder: the checked order, so a BaseCallBack&lt;ThirdOrderInfo&gt; can take it.
 */
public class OrderCheckWrapper extends ThirdOrderInfo {
}
