package com.autonavi.minimap.favorites;

import unnamed.FavoriteDataManager;

/**
 * The sync of one user's favourites.
 */
public interface ISaveSyncController {

    /** Syncs the user's favourites after the login; the listener, when given, is told the result. */
    void autoSyncForLogin(FavoriteDataManager.SyncListener listener);
}
