/*
 * Retrofit interface for three order endpoints, each a POST of a map body resolved against the
 * PayOptions base URL and answered in a CommonResponse envelope. save creates an order,
 * checkUpOrder checks a store purchase against it, and getOrderList returns orders looked up by
 * store transaction id.
 */
package com.telnono.noxpayplus.iaplib.order.network;

import com.telnono.noxpayplus.iaplib.network.response.CommonResponse;
import com.telnono.noxpayplus.iaplib.order.entity.OrderBean;
import com.telnono.noxpayplus.iaplib.order.entity.OrderCheckWrapper;
import com.telnono.noxpayplus.iaplib.sdk.entity.ThirdOrderInfoWrapper;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderService {

    @POST("order/save")
    Call<CommonResponse<OrderBean>> save(@Body Map<String, Object> params);

    @POST("order/checkUpOrder")
    Call<CommonResponse<OrderCheckWrapper>> checkUpOrder(@Body Map<String, Object> params);

    @POST("order/getOrderList")
    Call<CommonResponse<ThirdOrderInfoWrapper>> getOrderList(@Body Map<String, Object> params);
}
