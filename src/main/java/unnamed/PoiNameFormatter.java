package unnamed;

import com.autonavi.common.model.POI;

/**
 * Name and address of a POI as a map-pick page shows them: trimmed, and empty instead of null.
 */
public final class PoiNameFormatter {
    private PoiNameFormatter() {
    }

    public static String formatName(POI poi) {
        return clean(poi == null ? null : poi.getName());
    }

    public static String formatAddress(POI poi) {
        return clean(poi == null ? null : poi.getAddr());
    }

    private static String clean(String text) {
        return text == null ? "" : text.trim();
    }
}
