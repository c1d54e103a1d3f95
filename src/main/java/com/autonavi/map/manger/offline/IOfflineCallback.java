package com.autonavi.map.manger.offline;

/**
 * Told whether an offline data operation (for instance switching the navigation voice) worked.
 */
public interface IOfflineCallback {
    void onCallback(boolean success);
}
