package com.autonavi.common.utils;

/**
 * Constants shared between pages.
 */
public final class Constant {
    private Constant() {
    }

    /** The page that picks a point on the map. */
    public static final class SelectPoiFromMapFragment {
        private SelectPoiFromMapFragment() {
        }

        /** What the picked point becomes. */
        public enum SelectFor {
            FROM_POI, TO_POI, MID_POI, MID_POI_1, MID_POI_2, MID_POI_3, SAVE_POI, FIX_POI
        }
    }
}
