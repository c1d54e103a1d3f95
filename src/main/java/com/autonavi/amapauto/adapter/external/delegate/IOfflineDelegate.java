/*
 * Declares offline map calls: the current map data path and storage action results.
 */
package com.autonavi.amapauto.adapter.external.delegate;

import unnamed.StorageActionType;

public interface IOfflineDelegate {
    String getCurrentMapDataPath();

    void notifyStorageAction(StorageActionType storageActionType, boolean result);
}
