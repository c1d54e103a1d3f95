package unnamed;

import android.content.Intent;

/**
 * Broadcast 11002: the user's favourites (at most 20) as a JSON array, sent to the head unit and
 * the other apps as EXTRA_FAVORITE_DATA.
 */
public class FavoriteListEvent extends BaseBroadcast {
    public static final int ID = 11002;
    public static final String EXTRA_FAVORITE_DATA = "EXTRA_FAVORITE_DATA";

    /** The favourites as a JSON array of objects (poiId, name, addr, latitude, longitude, ...). */
    public String json;

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra(EXTRA_FAVORITE_DATA, json);
        return intent;
    }

    @Override
    public String toString() {
        return "FavoriteListEvent{json=" + json + "}";
    }
}
