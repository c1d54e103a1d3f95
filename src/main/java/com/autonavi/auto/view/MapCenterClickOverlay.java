/*
 * Map-center point overlay that places a single marker, schedules a delayed POI-layer guide and
 * holds one saved POI. setItem(x, y, marker) places the item through the base class. If the
 * shared-preference guide flag is still true (it is true when absent), it then posts message 1
 * carrying the point to PoiLayerGuide's handler with a 3000 ms delay. clear() undoes this: it
 * drops the saved POI, removes a guide view that is showing and any pending message 1, then clears
 * the base overlay.
 */
package com.autonavi.auto.view;

import android.content.Context;
import android.os.Message;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.map.AMarker;
import com.autonavi.minimap.map.BasePointOverlay;
import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.minimap.map.OverlayMarker;
import unnamed.Wgs84ToGcj02Converter;
import com.sydedex.minimap.map.gmap.GLMapView;

import unnamed.PoiLayerGuide;

/**
 * 地图中心点OverlayItem
 */
public class MapCenterClickOverlay extends BasePointOverlay {
    Context mContext;
    GLMapView mMapView;
    private int last_fix_x = 0;
    private int last_fix_y = 0;
    PoiLayerGuide poiLayGuide;
    
    POI mSavePoi = null;

    private final static int NO_ARC_TEXTURE = -1;

    public MapCenterClickOverlay(Context context, GLMapView mapView, AMarker marker) {
        super(context, mapView, marker);
        // The guide gets the same map view and context as the overlay, and clear() later works on
        // its view, container and handler directly.
        poiLayGuide = new PoiLayerGuide(mapView , context);
        mMapView = mapView;
        mContext = context;
    }

    @Override
    public void resumeMarker() {
        super.resumeMarker();
        // This runs after super.resumeMarker(), so the icon marker built here on the stored map
        // view is the default that stays in place.
        setDefaultMarker(OverlayMarker.createIconMarker(mMapView, 16103, 5));
    }

	public void setItem(int x, int y, int snippet, int geoinfo, int type,
			AMarker marker) {
		// 坐标偏移转换，非大陆范围保持原坐标
		GeoPoint geoPoint = Wgs84ToGcj02Converter.convert(x, y);
		if(!geoPoint.inMainland()){
			geoPoint.x = x;
			geoPoint.y = y;
		}
	}

    @Override
    public void setItem(BasePointOverlayItem overlayItem) {
        super.setItem(overlayItem);
    }

    @Override
    public void setItem(int x, int y,  AMarker marker) {
        // The base class places the item first; the guide is scheduled only afterwards, and only
        // when a guide object exists.
        super.setItem(x, y, marker);
                
        if (poiLayGuide != null) {
        	PoiLayerGuide pg = poiLayGuide;
        	MapSharePreference sharePrefence = new MapSharePreference(
    				MapSharePreference.SharePreferenceName.SharedPreferences);
        	
        	// With the default of true, a missing preference counts as "not shown yet", so the
        	// guide is scheduled.
        	boolean isFirstShowPoiLayGuide = sharePrefence.getBooleanValue(
    				MapSharePreference.SharePreferenceKeyEnum.isShowPoiLayGuide, true);
        	
        	if (isFirstShowPoiLayGuide){
        		GeoPoint geoPoint = new GeoPoint(x , y);

        		Message pMsg = new Message();
        		// Message code 1 must match the code that clear() checks and removes, otherwise a
        		// pending guide would outlive a clear.
        		pMsg.what = 1;
        		pMsg.obj = geoPoint;
        		// 延时3s显示引导
        		pg.handler.sendMessageDelayed(pMsg, 3000);
        		
        	}
        }
    }
    
    public void savePoi(POI poi){
        mSavePoi = poi;
    }
    
    public POI getSavePoi(){
        return mSavePoi;
    }
    
    @Override
    public boolean clear() {
        // 清除保存的poi
        mSavePoi = null;
        if (poiLayGuide != null) {
			if (poiLayGuide.guideView != null) {//引导VIEW存在， 移除
				poiLayGuide.container.removeView(poiLayGuide.guideView);
				// Nulling the reference stops a later clear() from trying to remove the same view
				// again.
				poiLayGuide.guideView = null;
			}
			// 移除延迟显示引导的消息
			if (poiLayGuide.handler.hasMessages(1)) {
				poiLayGuide.handler.removeMessages(1);
			}
		}
        
        return super.clear();
    }
}
