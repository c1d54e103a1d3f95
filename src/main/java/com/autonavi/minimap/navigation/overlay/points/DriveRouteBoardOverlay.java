/*
 * Route board overlay that turns EdogData records into BoardItem entries. addEdogItem adds a
 * BOARD_TYPE_EDOG board and addCongestionItem adds a BOARD_TYPE_CONGESTION board. Each board uses
 * the data's id and keeps the data itself in edogData before being handed to addOverlayItem.
 */
package com.autonavi.minimap.navigation.overlay.points;

import com.autonavi.ae.gmap.GLMapView;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.base.overlay.RouteBoardOverlay;

import unnamed.BoardItem;
import unnamed.EdogData;

public class DriveRouteBoardOverlay extends RouteBoardOverlay {
    /**
     * These marker IDs hold the left and right background variants of each board kind. They come
     * in consecutive pairs from 1101 to 1112, with left odd and right even.
     */
    public static final int MARKER_NAVI_EDOG_BUSLEFT_BG = 1103;
    public static final int MARKER_NAVI_EDOG_BUSRIGHT_BG = 1104;
    public static final int MARKER_NAVI_EDOG_CAMELEFT_BG = 1101;
    public static final int MARKER_NAVI_EDOG_CAMERIGHT_BG = 1102;
    public static final int MARKER_NAVI_EDOG_EMERGENCYLEFT_BG = 1109;
    public static final int MARKER_NAVI_EDOG_EMERGENCYRIGHT_BG = 1110;
    public static final int MARKER_NAVI_EDOG_LEMITLEFT_BG = 1107;
    public static final int MARKER_NAVI_EDOG_LEMITRIGHT_BG = 1108;
    public static final int MARKER_NAVI_EDOG_NOVEHICLESLEFT_BG = 1111;
    public static final int MARKER_NAVI_EDOG_NOVEHICLESRIGHT_BG = 1112;
    public static final int MARKER_NAVI_EDOG_TRAFICLEFT_BG = 1105;
    public static final int MARKER_NAVI_EDOG_TRAFICRIGHT_BG = 1106;

    public DriveRouteBoardOverlay(GLMapView mapView) {
        super(mapView);
    }

    @Override
    public void addEdogItem(GeoPoint geoPoint, EdogData data) {
        // Both arguments are required, and a null for either drops the call without error.
        if (geoPoint != null && data != null) {
            BoardItem item = new BoardItem(GLBoardType.BOARD_TYPE_EDOG, geoPoint, null, data.id, -1, -1);
            item.edogData = data;
            addOverlayItem(item);
        }
    }

    @Override
    public void addCongestionItem(GeoPoint geoPoint, EdogData data) {
        // Only data is checked here, unlike addEdogItem, so a null geoPoint is passed straight to
        // BoardItem.
        if (data != null) {
            BoardItem item = new BoardItem(GLBoardType.BOARD_TYPE_CONGESTION, geoPoint, null, data.id, -1, -1);
            item.edogData = data;
            addOverlayItem(item);
        }
    }
}
