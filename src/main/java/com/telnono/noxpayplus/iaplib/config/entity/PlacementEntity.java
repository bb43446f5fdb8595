/*
 * Describes where in the app a purchase starts; RequestManagerTest expects placementShowType to
 * become the order's placement type and localDeveloperExtra its developer extra.
 */
package com.telnono.noxpayplus.iaplib.config.entity;

public class PlacementEntity {

    private final int placementShowType;
    private final String localDeveloperExtra;

    public PlacementEntity(int placementShowType, String localDeveloperExtra) {
        this.placementShowType = placementShowType;
        this.localDeveloperExtra = localDeveloperExtra;
    }

    public int getPlacementShowType() {
        return placementShowType;
    }

    public String getLocalDeveloperExtra() {
        return localDeveloperExtra;
    }
}
