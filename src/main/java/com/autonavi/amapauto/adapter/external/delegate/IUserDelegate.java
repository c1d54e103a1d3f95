/*
 * Declares user calls: binding requests and acknowledgements, favorite and special POIs, plate
 * number changes, page opening and user data reset. notifyStorageAction has the same signature as
 * in IOfflineDelegate, so a class implementing both supplies one method for the two.
 */
package com.autonavi.amapauto.adapter.external.delegate;

import unnamed.BindingRequest;
import unnamed.FavoritePoiRequest;
import unnamed.StorageActionType;

public interface IUserDelegate {
    void ackRequestBinddingAutoUser(BindingRequest bindingRequest);

    boolean addFavoritePOI(int type, FavoritePoiRequest favoritePoiRequest);

    void changeCarPlateNumber(String plateNumber);

    void notifyStorageAction(StorageActionType storageActionType, boolean result);

    boolean openPage(int page);

    void requestBinddingAutoUser(BindingRequest bindingRequest);

    void resetAppUserData();

    void sendFavoritePOI();

    void sendSpecialPOI(int type);

    /**
     * Takes latitude before longitude, for both the point and its navigation point.
     */
    void setSpecialPOI(int type, String name, double latitude, double longitude, double naviLatitude, double naviLongitude, String address, int distance, String phone, String poiId);
}
