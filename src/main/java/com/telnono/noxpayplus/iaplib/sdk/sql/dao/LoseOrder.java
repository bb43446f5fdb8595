/*
 * Plain entity that greenDAO maps to one LOSE_ORDER row through LoseOrderDao. It records a store
 * purchase locally with its placement, user, purchase data and transaction id, the server's order
 * number, extra order data and a status. LoseOrderDaoTest shows that inserting a second row with
 * the same serviceOrderNum fails. It also shows that placement, user, purchase data, transaction
 * id and order data may each be null.
 */
package com.telnono.noxpayplus.iaplib.sdk.sql.dao;

/**
 * An order that may be lost, kept in the LOSE_ORDER table by LoseOrderDao; serviceOrderNum is its key.
 */
public class LoseOrder {

    private String placementId;
    private String userId;
    private String purchaseData;
    /**
     * Store transaction id, e.g. "GPA.1001" in PayExample, matching the ThirdPurchase's third
     * order number.
     */
    private String transactionId;
    /**
     * load, update and deleteByKey find the row by this value, and a duplicate insert throws
     * SQLiteConstraintException.
     */
    private String serviceOrderNum;
    private String orderData;
    /**
     * Primitive int, so never null; LoseOrderDaoTest stores 0, 1 and 3.
     */
    private int orderStatus;

    public LoseOrder(String placementId, String userId, String purchaseData, String transactionId,
                     String serviceOrderNum, String orderData, int orderStatus) {
        this.placementId = placementId;
        this.userId = userId;
        this.purchaseData = purchaseData;
        this.transactionId = transactionId;
        this.serviceOrderNum = serviceOrderNum;
        this.orderData = orderData;
        this.orderStatus = orderStatus;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getServiceOrderNum() {
        return serviceOrderNum;
    }

    public void setServiceOrderNum(String serviceOrderNum) {
        this.serviceOrderNum = serviceOrderNum;
    }

    public String getOrderData() {
        return orderData;
    }

    public void setOrderData(String orderData) {
        this.orderData = orderData;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
