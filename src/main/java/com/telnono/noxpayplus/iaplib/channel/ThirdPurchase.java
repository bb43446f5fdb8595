package com.telnono.noxpayplus.iaplib.channel;

/**
 * A finished purchase at the third-party store, handed to RequestManager.checkUpOrder.
 */
public class ThirdPurchase {

    private final String purchaseData;
    private final String thirdOrderNum;
    /** The SDK's order number from createOrder. */
    private final String orderNum;
    /** "SUBS" for a subscription. */
    private final String payType;

    public ThirdPurchase(String purchaseData, String thirdOrderNum, String orderNum, String payType) {
        this.purchaseData = purchaseData;
        this.thirdOrderNum = thirdOrderNum;
        this.orderNum = orderNum;
        this.payType = payType;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getThirdOrderNum() {
        return thirdOrderNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayType() {
        return payType;
    }
}
