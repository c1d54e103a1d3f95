package com.autonavi.minimap.offline;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppContextHolder2;

/**
 * Keeps what the offline data pages leave for the next start: how many of their data packages
 * have an update (put under the page's key, e.g. "showEnlargementDownload").
 */
public final class OfflineInitionalier {
    private static final String PREFS = "offline_update_num";
    private static final OfflineInitionalier INSTANCE = new OfflineInitionalier();

    private OfflineInitionalier() {
    }

    public static OfflineInitionalier getInstance() {
        return INSTANCE;
    }

    /** Stores the number of packages with an update under the key. */
    public void putOffUpdateNumToSp(String key, int num) {
        SharedPreferences preferences = AppContextHolder2.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        preferences.edit().putInt(key, num).apply();
    }
}
