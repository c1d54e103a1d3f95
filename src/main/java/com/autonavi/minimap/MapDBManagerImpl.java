/*
 * Forwards open and close map DB requests to the map view of the top activity. This happens only
 * when that activity is a MainMapActivity whose map view is non-null; otherwise the call does
 * nothing.
 */
package com.autonavi.minimap;

import android.app.Activity;

import com.autonavi.amapauto.MainMapActivity;
import com.autonavi.common.CC;
import com.autonavi.map.manger.IMapDBManager;
import com.sydedex.minimap.map.gmap.GLMapView;

public class MapDBManagerImpl implements IMapDBManager {
    @Override
    public void mapOpenMapDB() {
        // The top activity is looked up on each call, so the request reaches whichever activity is
        // on top at that moment.
        Activity top = CC.getTopActivity();
        if (top instanceof MainMapActivity) {
            GLMapView glMapView = ((MainMapActivity) top).mapContainer.getMapView();
            if (glMapView != null) {
                glMapView.openMapDB();
            }
        }
    }

    @Override
    public void mapCloseMapDB() {
        Activity top = CC.getTopActivity();
        if (top instanceof MainMapActivity) {
            GLMapView glMapView = ((MainMapActivity) top).mapContainer.getMapView();
            if (glMapView != null) {
                glMapView.closeMapDB();
            }
        }
    }
}
