/*
 * Mutable order record. Gson fills it from the order/save reply, and orderNum has no setter, so it
 * comes only from the server. RequestManagerTest expects every other field to hold the local
 * details passed to createOrder: the placement id and PlacementEntity type and extra, the
 * ProductBean's key, name, type, price and currency, and the user id given to PaySdk.init.
 */
package com.telnono.noxpayplus.iaplib.order.entity;

/**
 * The server's answer to creating an order, filled by RequestManager with the local order details.
 */
public class OrderBean {

    private String orderNum;
    private String placementId;
    /**
     * From PlacementEntity.placementShowType, e.g. 2 in RequestManagerTest.
     */
    private int placementType;
    private String productId;
    private String productName;
    /**
     * checkUpOrder derives the sent purchaseType from this together with the pay type;
     * RequestManagerTest expects type 9 with INAPP to give 1 and type 3 with SUBS to give 2.
     */
    private int productType;
    /**
     * Price in currency units, e.g. 1.99, as given in the ProductBean.
     */
    private double price;
    private String currency;
    /**
     * The user id handed to PaySdk.init, e.g. "user-1" in RequestManagerTest.
     */
    private String userId;
    /**
     * Taken from PlacementEntity.localDeveloperExtra rather than PayParams: RequestManagerTest
     * expects "local extra", not "sent extra".
     */
    private String developerExtra;

    public String getOrderNum() {
        return orderNum;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getPlacementType() {
        return placementType;
    }

    public void setPlacementType(int placementType) {
        this.placementType = placementType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeveloperExtra() {
        return developerExtra;
    }

    public void setDeveloperExtra(String developerExtra) {
        this.developerExtra = developerExtra;
    }
}
