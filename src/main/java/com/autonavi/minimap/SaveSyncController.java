package com.autonavi.minimap;

import com.autonavi.minimap.favorites.ISaveSyncController;

import unnamed.FavoriteDataManager;

/**
 * The sync of one user's favourites, over the favourites store of FavoriteDataManager.
 */
public class SaveSyncController implements ISaveSyncController {
    private final String uid;

    public SaveSyncController(String uid) {
        this.uid = uid;
    }

    /** Makes the user the current one and syncs their favourites; the listener hears this sync only. */
    @Override
    public void autoSyncForLogin(FavoriteDataManager.SyncListener listener) {
        FavoriteDataManager manager = FavoriteDataManager.getInstance();
        manager.setUid(uid);
        if (listener != null) {
            manager.addSyncListener(listener);
        }
        try {
            manager.startSync();
        } finally {
            if (listener != null) {
                manager.removeSyncListener(listener);
            }
        }
    }
}
