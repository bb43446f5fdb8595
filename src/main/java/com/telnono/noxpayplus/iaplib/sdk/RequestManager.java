/*
 * Builds and sends the SDK's order requests to the payment server: creating an order before a
 * purchase, checking a finished third-party purchase, and looking up orders by original
 * transaction id. Each method packs its arguments into a String-to-Object map, passes most maps
 * through NetworkBase.paramEncrypt, then enqueues an asynchronous Retrofit call on an OrderService
 * made by NetworkBase.createService. Results arrive later on the caller's BaseCallBack or
 * OnOrderCreateListener. Any exception or Error thrown while building or enqueuing is caught and
 * reported to that same callback with code 20001. The class keeps no request state beyond its
 * lazily created shared instance.
 */
package com.telnono.noxpayplus.iaplib.sdk;

import android.text.TextUtils;

import com.telnono.noxpayplus.iaplib.PayChannel;
import com.telnono.noxpayplus.iaplib.PaySdk;
import com.telnono.noxpayplus.iaplib.channel.ThirdPurchase;
import com.telnono.noxpayplus.iaplib.config.entity.PlacementEntity;
import com.telnono.noxpayplus.iaplib.config.entity.ProductBean;
import com.telnono.noxpayplus.iaplib.network.BaseCallBack;
import com.telnono.noxpayplus.iaplib.network.NetworkBase;
import com.telnono.noxpayplus.iaplib.network.response.CommonResponse;
import com.telnono.noxpayplus.iaplib.order.entity.OrderBean;
import com.telnono.noxpayplus.iaplib.order.entity.OrderCheckWrapper;
import com.telnono.noxpayplus.iaplib.order.network.OrderService;
import com.telnono.noxpayplus.iaplib.sdk.entity.ThirdOrderInfo;
import com.telnono.noxpayplus.iaplib.sdk.entity.ThirdOrderInfoWrapper;
import com.telnono.noxpayplus.iaplib.sdk.listener.OnOrderCreateListener;
import com.telnono.noxpayplus.iaplib.system.SystemContext;
import com.telnono.noxpayplus.iaplib.utils.SDKLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class RequestManager {

    private static final String TAG = "[RequestManager] ";

    /**
     * Created by getInstance on first use; it is the class's only field, so requests share no
     * other state.
     */
    private static RequestManager instance;

    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /**
     * Asks the server for the order tied to originTransactionId; the one-entry map is encrypted
     * before the call, and the result or error comes back asynchronously on callBack.
     */
    public void getOrderList(String originTransactionId, BaseCallBack<ThirdOrderInfo> callBack) {
        try {
            SDKLog.log(TAG, "getOrderList start");
            Map<String, Object> maps = new HashMap<>();
            maps.put("originTransactionId", originTransactionId);
            // Any entry put into the map after this line would not pass through paramEncrypt, so
            // every put must come first.
            NetworkBase.paramEncrypt(maps);
            NetworkBase.createService(OrderService.class).checkUpOrder(maps).enqueue((BaseCallBack) callBack);
        } catch (Exception | Error e) {
            e.printStackTrace();
            SDKLog.log(TAG, "checkUpGoogle exception");
            if (callBack != null) {
                callBack.onFail(20001, "get order list exception");
            }
        }
    }

    /**
     * Sends a finished third-party purchase to the server for checking: purchaseData, the
     * third-party order number (sent as transactionId) and the SDK order number come from
     * purchase, uid comes from orderInfo, and productCode is the current app id.
     */
    public void checkUpOrder(OrderBean orderInfo, ThirdPurchase purchase, BaseCallBack<OrderCheckWrapper> callBack) {
        try {
            SDKLog.log(TAG, "checkUpGoogle start");
            String purchaseData = purchase.getPurchaseData();
            String transactionId = purchase.getThirdOrderNum();
            String uid = orderInfo.getUserId();
            String orderNum = purchase.getOrderNum();
            // purchaseType starts at 2; product types 8, 9 and 10 always give 1, and type 0 gives
            // 1 only for a SUBS purchase. Example: type 0 with payType SUBS gives 1, type 0 with
            // any other payType keeps 2, and type 3 keeps 2.
            int purchaseType = 2;
            switch (orderInfo.getProductType()) {
                case 8:
                case 9:
                case 10:
                    purchaseType = 1;
                    break;
                case 0:
                    // untyped products count as type 1 only when bought as a subscription
                    if ("SUBS".equals(purchase.getPayType())) {
                        purchaseType = 1;
                    }
                    break;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("purchaseData", purchaseData);
            params.put("transactionId", transactionId);
            params.put("productCode", SystemContext.getAppId());
            params.put("uid", uid);
            params.put("orderNum", orderNum);
            params.put("purchaseType", purchaseType);
            // The log is written before paramEncrypt runs, so it holds the purchase data and uid
            // as they were passed in.
            SDKLog.log(TAG, "checkUpGoogle params:" + params.toString());
            NetworkBase.paramEncrypt(params);
            NetworkBase.createService(OrderService.class).checkUpOrder(params).enqueue(callBack);
        } catch (Exception | Error e) {
            e.printStackTrace();
            SDKLog.log(TAG, "checkUpGoogle exception");
            if (callBack != null) {
                callBack.onFail(20001, "checkUpGoogle exception");
            }
        }
    }

    /**
     * Looks up several orders at once by their original transaction ids; the whole list goes into
     * the map as one value under originTransactionIdList.
     */
    public void getMayLoseOrderInfo(List<String> originTransactionIdList,
                                    BaseCallBack<ThirdOrderInfoWrapper> callBack) {
        try {
            Map<String, Object> maps = new HashMap<>();
            maps.put("originTransactionIdList", originTransactionIdList);
            SDKLog.log(TAG, "getMayLoseOrderInfo params:" + maps.toString());
            // Unlike the other requests, this map is sent without paramEncrypt, and it goes
            // through the service's getOrderList rather than checkUpOrder.
            NetworkBase.createService(OrderService.class).getOrderList(maps).enqueue(callBack);
        } catch (Exception | Error e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFail(20001, "get may lose Order info exception");
            }
        }
    }

    /**
     * Asks the server to create an order for productBean before the purchase starts. On success it
     * fills the returned OrderBean with local placement and product details and gives it to
     * createOrderListener. Every failure path reports code 20001, and a null productBean throws
     * before the try block, so it reaches the caller instead of the listener.
     */
    public void createOrder(String placementId, PayChannel payChannel, final PayParams payParams, final PlacementEntity placementEntity, final ProductBean productBean,
                            final OnOrderCreateListener createOrderListener) {
        SDKLog.log(TAG, "createOrder start");
        // These values are final because the anonymous callback below reads them after this method
        // has returned.
        final double price = productBean.getCommodityPrice();
        final String currency = productBean.getCurrencyType();
        final String sku = productBean.getCommodityKey();
        final String productName = productBean.getCommodityName();
        int productType = productBean.getCommodityType();
        // vipType is 1 only for commodity types 8, 9 and 10 and 0 for all others. This is the same
        // split as purchaseType in checkUpOrder, but here type 0 has no subscription case.
        int vipType = 0;
        switch (productType) {
            case 8:
            case 9:
            case 10:
                vipType = 1;
                break;
        }

        try {
            Map<String, Object> params = new HashMap<>();
            params.put("uid", SystemContext.getUserId());
            params.put("developerExtra", payParams.getDeveloperExtra());
            params.put("productCode", SystemContext.getAppId());
            params.put("vipType", vipType);
            params.put("clientType", 2);
            // The price is sent as a whole count of millionths of a unit, rounded to the nearest:
            // 1.5 becomes 1500000 and 2.01 becomes 2010000.
            params.put("amount", Math.round(price * 1000000));
            params.put("currencyType", currency);
            params.put("telnonoProductName", productName);
            params.put("telnonoProductId", sku);
            params.put("telnonoPlacementId", placementId);
            // Sent as 1 or 0, taken from the SDK-wide pay options at call time.
            params.put("isTest", PaySdk.getInstance().getPayOptions().isTest() ? 1 : 0);
            SDKLog.log(TAG, "createOrder params : " + params);
            NetworkBase.paramEncrypt(params);
            NetworkBase.createService(OrderService.class).save(params)
                    .enqueue(new BaseCallBack<OrderBean>() {
                        @Override
                        public void onFail(int returnCode, String message) {
                            super.onFail(returnCode, message);
                            SDKLog.log(TAG, "createOrder onFail code:" + returnCode + ",message:" + message);
                            String errorMessage;
                            switch (returnCode) {
                                case 10402:
                                    errorMessage = "createOrder fail,token expired";
                                    break;
                                case 10001:
                                    errorMessage = "createOrder fail,frequent operations";
                                    break;
                                case 101005:
                                    errorMessage = "createOrder fail,function has been turned off";
                                    break;
                                case 20003:
                                    errorMessage = "createOrder fail,request parameter AES decrypt error";
                                    break;
                                case 20001:
                                    errorMessage = "createOrder fail,request parameter parsing exception";
                                    break;
                                case 20002:
                                    errorMessage = "createOrder fail,product code error";
                                    break;
                                case 20004:
                                    errorMessage = "createOrder fail,request parameter missing";
                                    break;
                                case 20005:
                                    errorMessage = "createOrder fail,no product found in the service";
                                    break;
                                default:
                                    errorMessage = "createOrder fail,undefind error:" + message;
                                    break;
                            }
                            if (createOrderListener != null) {
                                createOrderListener.onFailed(20001, errorMessage);
                            }
                        }

                        @Override
                        public void onSuccess(OrderBean orderBean) {
                            SDKLog.log(TAG, "createOrder success orderBean:" + orderBean);
                            // A success response with no body or an empty order number is turned
                            // into a failure with code 20001 before anything else uses the bean.
                            if (orderBean == null || TextUtils.isEmpty(orderBean.getOrderNum())) {
                                createOrderListener.onFailed(20001, "server callback success,but body or orderNum is null");
                                return;
                            }
                            // The listener only gets the bean after this fill, so it always
                            // carries the local placement, product, price and user id along with
                            // the server's order number.
                            fillOrderBean(orderBean, placementId, placementEntity, sku, productName, productType,
                                    price, currency, SystemContext.getUserId());
                            createOrderListener.onSuccess(orderBean);
                        }

                        @Override
                        public void onFailure(Call<CommonResponse<OrderBean>> call, Throwable t) {
                            super.onFailure(call, t);
                            SDKLog.log(TAG, "createOrder onFailure");
                            if (createOrderListener != null) {
                                createOrderListener.onFailed(20001, "server callback failure:" + t.toString());
                            }
                        }
                    });
        } catch (Exception | Error e) {
            e.printStackTrace();
            SDKLog.log(TAG, "createOrder exception");
            createOrderListener.onFailed(20001, "createOrder exception:" + e.toString());
        }
    }

    /**
     * Copies the request's local data into the server's OrderBean, overwriting whatever those
     * fields held. The developer extra comes from placementEntity.getLocalDeveloperExtra, not from
     * the PayParams sent in the request, and a null placementEntity throws here.
     */
    private void fillOrderBean(OrderBean orderBean, String placementId, PlacementEntity placementEntity, String productId
            , String productName, int productType, double price, String currency, String userId) {
        orderBean.setPlacementId(placementId);
        orderBean.setPlacementType(placementEntity.getPlacementShowType());
        orderBean.setProductId(productId);
        orderBean.setProductName(productName);
        orderBean.setProductType(productType);
        orderBean.setPrice(price);
        orderBean.setCurrency(currency);
        orderBean.setUserId(userId);
        orderBean.setDeveloperExtra(placementEntity.getLocalDeveloperExtra());
    }
}
