/*
 * Immutable store product that createOrder reads to fill and price an order, copying key, name,
 * type, price and currency into the OrderBean.
 */
package com.telnono.noxpayplus.iaplib.config.entity;

public class ProductBean {

    private final String commodityKey;
    private final String commodityName;
    /** 8, 9 and 10 are VIP types. */
    private final int commodityType;
    /**
     * Price in currency units as a double; RequestManagerTest expects createOrder to send it as an
     * integer amount in millionths, so 2.01 goes out as 2010000.
     */
    private final double commodityPrice;
    private final String currencyType;

    public ProductBean(String commodityKey, String commodityName, int commodityType, double commodityPrice,
                       String currencyType) {
        this.commodityKey = commodityKey;
        this.commodityName = commodityName;
        this.commodityType = commodityType;
        this.commodityPrice = commodityPrice;
        this.currencyType = currencyType;
    }

    public String getCommodityKey() {
        return commodityKey;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public double getCommodityPrice() {
        return commodityPrice;
    }

    public String getCurrencyType() {
        return currencyType;
    }
}
