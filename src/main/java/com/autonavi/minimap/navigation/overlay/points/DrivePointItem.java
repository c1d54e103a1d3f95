/*
 * Map point item at a geo position that also carries a public day, night or NONE style tag, NONE
 * by default.
 */
package com.autonavi.minimap.navigation.overlay.points;

import com.autonavi.common.model.GeoPoint;

import unnamed.PointItemBase;

public class DrivePointItem extends PointItemBase {
    public Style style = Style.NONE;

    public enum Style {
        NONE,
        DAY,
        NIGHT
    }

    public DrivePointItem(GeoPoint position) {
        super(position);
    }
}
