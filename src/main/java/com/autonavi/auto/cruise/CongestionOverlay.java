/*
 * Draws traffic congestion during cruise as textured lines on the map. drawLine turns each status
 * segment's points into a line item whose texture comes from getTextureId. The texture is chosen
 * from both the segment's status and the current day or night display style. The overlay is set to
 * ignore clicks.
 */
package com.autonavi.auto.cruise;

import com.autonavi.ae.gmap.GLMapView;
import com.autonavi.ae.guide.model.LinkLineStatus;
import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.minimap.base.overlay.LineOverlay;
import com.autonavi.minimap.drive.nightmode.NightModeManager;

import unnamed.AppContextHolder;
import unnamed.BasemapService;
import unnamed.LineOverlayItem;
import unnamed.Logger;
import unnamed.ServiceRegistry;

/**
 * 蒙层 功能包括 巡航车流量
 */
public class CongestionOverlay extends LineOverlay<LineOverlayItem> {

    /**
     * Looked up once in the constructor; getTextureId reads its map style when the display is not
     * in day mode.
     */
    private BasemapService autoBasemapService;

    /**
     * Stroke width in pixels, resolved from a dimension resource and shared by every line item.
     */
    private int mLineWidth = 0;

    public CongestionOverlay(GLMapView mapView, ServiceRegistry register) {
        super(mapView);
        // The service is fetched by its string key and cast, so the registry must already hold a
        // BasemapService under that key.
        autoBasemapService = (BasemapService) register.get("automodule_service_basemap");
        mLineWidth = AppContextHolder.context.getResources().getDimensionPixelSize(com.autonavi.amapauto.R.dimen.auto_dimen2_6);
        setClickable(false);
    }

    public void drawLine(LinkLineStatus[] lineStatus) {
        // A null or empty array returns before clear(), so the lines drawn last time stay on the
        // map.
        if (lineStatus == null || lineStatus.length == 0) {
            return;
        }
        // Each call replaces the whole drawing rather than adding to what is already shown.
        clear();
        Logger.log(11, "CongestionOverlay drawLine");
        for (int k = 0; k < lineStatus.length; k++) {
            // Segments with no points are skipped, so a line item is never built from an empty
            // array.
            if (lineStatus[k].points == null || lineStatus[k].points.length <= 0) {
                continue;
            }
            GeoPoint[] lineGeopoint = new GeoPoint[lineStatus[k].points.length];
            // The loop runs backwards, but it writes each point to the same index it reads from,
            // so the original point order is kept.
            for (int i = lineStatus[k].points.length - 1; i >= 0; i--) {
                lineGeopoint[i] = new GeoPoint(lineStatus[k].points[i].x, lineStatus[k].points[i].y);
                Logger.log(11, "CongestionOverlay drawLine x= {?}, y= {?}", lineGeopoint[i].x, lineGeopoint[i].y);
            }

            LineOverlayItem item = new LineOverlayItem(2, lineGeopoint, mLineWidth);
            item.setTextureId(getTextureId(lineStatus[k].status));
            addItem(item);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Picks a day texture when NightModeManager reports mode 0. Otherwise it picks a night set
     * when the basemap style is 1, and a light-night set for any other style. Statuses other than
     * 2, 3 and 4 keep the slow texture; for example, status 1 in day mode gives map_lr_slow. In
     * night mode with style 1, status 3 gives map_lr_bad_night.
     */
    private int getTextureId(int status) {
        int textureId = R.drawable.map_lr_slow;
        if (NightModeManager.getInstance().getMode() == 0) {
            switch (status) {
                case 2:// 缓行
                    textureId = R.drawable.map_lr_slow;
                    break;
                case 3:// 拥堵
                    textureId = R.drawable.map_lr_bad;
                    break;
                case 4:// 特别堵
                    textureId = R.drawable.map_lr_darkred;
                    break;
                default:
                    break;
            }
        } else if (autoBasemapService.getStyle() == 1) {
            switch (status) {
                case 2:// 缓行
                    textureId = R.drawable.map_lr_slow_night;
                    break;
                case 3:// 拥堵
                    textureId = R.drawable.map_lr_bad_night;
                    break;
                case 4:// 特别堵
                    textureId = R.drawable.map_lr_darkred_night;
                    break;
                default:
                    break;
            }
        } else {
            switch (status) {
                case 2:// 缓行
                    textureId = R.drawable.map_lr_slow_light_night;
                    break;
                case 3:// 拥堵
                    textureId = R.drawable.map_lr_bad_light_night;
                    break;
                case 4:// 特别堵
                    textureId = R.drawable.map_lr_darkred_light_night;
                    break;
                default:
                    break;
            }
        }

        return textureId;
    }
}
