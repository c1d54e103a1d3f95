/*
 * Keeps the GPS button, the GPS overlay, the car overlay and the map camera in step with location
 * results. The locator reports through callback. A good fix switches the car overlay by provider
 * and network, and recentres the map while the button is centre-locked. A failed fix re-sets the
 * car where its GL overlay holds it, empties the GPS overlay and turns the button off.
 * animToGPSLocationCenter picks a camera animation from the button's last state, then starts a
 * MotionTask that reports to the map manager after 500 ms; every button-dependent step is skipped
 * until initGpsButton supplies a button.
 */
package com.autonavi.map.core;

import android.location.Location;
import android.location.LocationManager;

import com.autonavi.auto.task.AutoTask;
import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.service.api.Locator;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.map.manger.MapInterfaceFactory;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.minimap.map.GPSButton;
import com.autonavi.minimap.map.GpsOverlay;
import com.autonavi.minimap.map.GpsOverlayItem;
import com.autonavi.minimap.map.VirtualEarthProjection;
import com.sydedex.minimap.map.gmap.GLMapView;
import com.sydedex.minimap.map.gmap.glanimation.ADGLMapAnimGroup;

import unnamed.Logger2;
import unnamed.AutoAsyncExecutor;

public final class GpsController implements Callback<Locator.Status>{

    private AutoMapContainer mapContainer;

    private GPSButton gpsButton;

    private GLMapView mapView;

    private boolean tokenReported = false;

    /**
     * Latest delay task started by animToGPSLocationCenter; each call cancels the previous one
     * before replacing it.
     */
    private volatile MotionTask motionThread;
    
    private boolean splashyLocate = true;

    private boolean isLocaled = false;

    /**
     * Caches the container's map view once, so the container must already hold its view when the
     * controller is built.
     */
    public GpsController(AutoMapContainer mapContainer) {
        mapView = mapContainer.getMapView();
        this.mapContainer = mapContainer;
    }

    /**
     *  初始化GPS按钮   
     */
    protected final void initGpsButton(GPSButton gpsBtn) {
        gpsButton = gpsBtn;
    }

    /**
     * Looked up through the overlay manager on every call rather than cached.
     */
    public final GpsOverlay getGpsOverlay() {
        return mapContainer.mapManager.getOverlayManager().getGpsOverlay();
    }

    /**
     *  根据GPS按钮的上一状态，动画到当前定位位置
     */
    public final void animToGPSLocationCenter() {
        // Without a button there is no last state to act on, so neither an animation nor the
        // motion task runs.
        if(gpsButton != null){
            GpsOverlayItem item  = getGpsOverlay().getItem();
            ADGLMapAnimGroup animGroup = null;
            int state = gpsButton.getLastState();
            // State 4 only pans: the camera centre animates to the GPS item and that point becomes
            // the manager's initial centre; nothing is animated if the overlay has no item yet.
            if(state == 4){
                if(item != null) {
                    animGroup = mapView.newMapAnimation();
                    mapView.addMapDstCenter(animGroup, item.getPoint());
                    mapView.addMapAnimation(animGroup, true);
                    mapContainer.mapManager.setInitMapCenter(item.getPoint());
                }
            } else if(state == 7){
                animGroup = mapView.newMapAnimation();
                mapView.addMapDstAngle(animGroup, 0);
                mapView.addMapDstFlyoverAngle(animGroup,0);
                mapView.addMapDstZoomer(animGroup, 16.0F);
                mapView.addMapAnimation(animGroup, true);
                // 2. 设置 overlayitem 形态
                getGpsOverlay().setShowMode(0);
                // Angle locking then follows the stored lockMapAngle preference, which reads as
                // true when it was never saved.
                MapSharePreference sharePreference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
                boolean isLock = sharePreference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.lockMapAngle, true);
                if(isLock){
                    mapView.lockMapAngle();
                } else {
                    mapView.unlockMapAngle();
                }
            } else if(state == 5){
                // 1. 添加地图动画
                animGroup = mapView.newMapAnimation();
                // State 5 unlocks camera degree and angle, then animates rotation to the overlay's
                // GPS heading, flyover to 45 and zoom to 18. Any other state builds no animation.
                mapView.unloclMapCameraDegree();
                mapView.unlockMapAngle();
                mapView.addMapDstAngle(animGroup, getGpsOverlay().getGpsAngle());
                mapView.addMapDstFlyoverAngle(animGroup,45);
                mapView.addMapDstZoomer(animGroup, 18.0F);
                mapView.addMapAnimation(animGroup, true);
                // 2. 设置 overlayitem 形态
                getGpsOverlay().setShowMode(1);

            }
            // The motion task is started for every state, even when no animation was built.
            if(motionThread != null){
                motionThread.cancel();
            }
            motionThread = new MotionTask();
            AutoAsyncExecutor.execute(motionThread);
        }
    }


    /**
     * Leaves centre lock: the button moves to state 1 only when a latest position exists, while
     * the overlay is set to show mode 0 and unlocked whenever a button is set.
     */
    public final void unLockGpsButton(){
        if(gpsButton != null){
            GeoPoint location = CC.getLatestPosition(5);
            if(location != null) {
                gpsButton.setGpsState(1);
            }
            getGpsOverlay().setShowMode(0);
            getGpsOverlay().setCenterLocked(false);
        }
    }

    public final void setGpsState(int state){
        if(gpsButton != null) {
            gpsButton.setGpsState(state);
        }
    }

    /**
     * Background task that waits 500 ms and then reports motion finished with 0 to the map
     * manager; its errors and result are ignored.
     */
    final class MotionTask extends AutoTask{
        @Override
        protected final Object doBackground() throws Exception {
            return runMotion();
        }
        @Override
        protected final void onError(Throwable e, boolean isUiError){}
        @Override
        protected final void onFinished(Object result){}
        private Void runMotion() throws Exception{
            Thread.sleep(500);
            // The stop check comes after the sleep, so a task stopped during the wait makes no
            // report.
            synchronized (this) {
                if(!isStopped()) {
                    mapContainer.mapManager.onMotionFinished(0);
                }
            }
            return null;
        }
    }

    public final boolean isLocaled() {
        return isLocaled;
    }

    @Override
    public final void callback(Locator.Status status) {
        // Only the OK and FAIL statuses are handled; any other status changes nothing.
        if(status == Locator.Status.ON_LOCATION_OK) {
            Location location = CC.Ext.getLocator().getLatestLocation();
            if(location != null) {
                // A good fix turns the button on if it was off.
                if (this.gpsButton != null && !this.gpsButton.isGpsON()) {
                    this.gpsButton.setGpsOn(true);
                }
                VirtualEarthProjection.LatLongToPixels(location.getLatitude(), location.getLongitude(), 20);
                // Car overlay mode follows the fix source: 1 for the GPS provider, otherwise 3
                // when online and 2 when offline.
                String provider = location.getProvider();
                if (provider.equals(LocationManager.GPS_PROVIDER)) {
                    mapContainer.getCarOverlay().changeOverlay(1);// 更换动画内容
                } else if (CC.isInternetConnected()) {
                    mapContainer.getCarOverlay().changeOverlay(3);
                } else {
                    mapContainer.getCarOverlay().changeOverlay(2);
                }

                // Both locked button states recentre the map and the initial centre on the GPS
                // item and lock the overlay; otherwise the button records its fix state and the
                // overlay is unlocked.
                if (gpsButton != null) {
                    if (gpsButton.isGpsCenterLocked()) {
                        mapView.animateTo(getGpsOverlay().getItem().getPoint());
                        mapContainer.mapManager.setInitMapCenter(getGpsOverlay().getItem().getPoint());
                        getGpsOverlay().setCenterLocked(true);
                    } else if (gpsButton.isGpsCenter3DLocked()) {
                        mapView.animateTo(getGpsOverlay().getItem().getPoint());
                        mapContainer.mapManager.setInitMapCenter(getGpsOverlay().getItem().getPoint());
                        getGpsOverlay().setCenterLocked(true);
                    } else {
                        gpsButton.setLastFixState();
                        getGpsOverlay().setCenterLocked(false);
                    }
                }
            }

            // The first-location event fires once per controller, on the first OK status, even if
            // no location came with it.
            if (!tokenReported) {
                tokenReported = true;
                MapInterfaceFactory.getInstance().getMapEventListener().onFirstGetLocation();
            }
        } else if(status == Locator.Status.ON_LOCATION_FAIL){
            // On failure the car switches to overlay mode 2 and is re-set to the position and
            // angle its GL overlay already holds.
            Logger2.log("chz.d", "gps 未定位");
            mapContainer.getCarOverlay().changeOverlay(2);// 更换动画内容
                GeoPoint carPositon = mapContainer.getCarOverlay().getGLOverlay().getCarPosition();
                int carAngle = mapContainer.getCarOverlay().getGLOverlay().getCarAngle();
                mapContainer.getCarOverlay().setCarPosition(carPositon.x, carPositon.y, carAngle);
            getGpsOverlay().removeAll();
            getGpsOverlay().clearFocus();
            // The button is turned off, reset to state 0 and redrawn.
            if (this.gpsButton != null) {
                this.gpsButton.setGpsOn(false);
                this.gpsButton.setGpsState(0);
                this.gpsButton.invalidate();
            }
        }
    }

    @Override
    public final void error(Throwable e, boolean isCallbackError) {

    }
    
    //--------------------------- Setter/Getter ----------------------------//

    public final void setAnimateToGpsLocation(boolean splashyLocate) {
         this.splashyLocate = splashyLocate;
    }

}
