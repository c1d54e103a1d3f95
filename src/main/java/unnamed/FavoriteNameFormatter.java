package unnamed;

import android.text.TextUtils;

import com.autonavi.service.module.basemap.favorites.FavoritePOI;

/**
 * The name a favorite is shown under: the name the user gave it, else its common name (home,
 * company...), else the name of the place.
 */
public final class FavoriteNameFormatter {

    private FavoriteNameFormatter() {
    }

    public static String getDisplayName(FavoritePOI favorite) {
        if (favorite == null) {
            return "";
        }
        if (!TextUtils.isEmpty(favorite.getCustomName())) {
            return favorite.getCustomName();
        }
        if (!TextUtils.isEmpty(favorite.getCommonName())) {
            return favorite.getCommonName();
        }
        return favorite.getName() != null ? favorite.getName() : "";
    }
}
