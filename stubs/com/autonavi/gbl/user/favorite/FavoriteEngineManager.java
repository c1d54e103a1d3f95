// Stand-in for the engine's favourites service: it keeps the favourites handed to it for editing, by item id.
package com.autonavi.gbl.user.favorite;

import com.autonavi.gbl.user.favorite.model.GDetailFavoritePoi;

import java.util.HashMap;
import java.util.Map;

public class FavoriteEngineManager {
    private static final FavoriteEngineManager INSTANCE = new FavoriteEngineManager();

    private final Map<String, GDetailFavoritePoi> edited = new HashMap<String, GDetailFavoritePoi>();

    public static FavoriteEngineManager getInstance() {
        return INSTANCE;
    }

    /** Stores the edited favourite under its item id; returns 0 when stored, -1 for a null favourite. */
    public synchronized int editFavoritePoi(GDetailFavoritePoi poi, int mode) {
        if (poi == null) {
            return -1;
        }
        edited.put(poi.item_id, poi);
        return 0;
    }
}
