/*
 * Adapts caller-supplied GPS-track observers and a caller-supplied location getter to the native
 * service. Each addObserver wraps the caller's observer in a new inner GpsTrackObserver, records
 * wrapper to caller in a map, and registers the wrapper natively. Native callbacks land on the
 * wrapper, which looks itself up in the map and forwards the call. init likewise registers one
 * inner GpsInfoGetter that reads points from the stored proxy. delete unregisters every mapped
 * wrapper before releasing the native service, and onDestroy frees the getter and the wrappers and
 * empties the map.
 */
package com.autonavi.gbl.user.gpstrack;

import com.autonavi.gbl.user.gpstrack.model.GpsTrackDepInfo;
import com.autonavi.gbl.user.gpstrack.model.GpsTrackPoint;
import com.autonavi.gbl.user.gpstrack.observer.intfc.IGpsInfoGetter;
import com.autonavi.gbl.user.gpstrack.observer.intfc.IGpsTrackObserver;

import java.util.HashMap;
import java.util.Map;

public class GpsTrackService extends IGpsTrackService {

    private GpsTrackService(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    /**
     * Keys are the wrappers registered with the native service and values are the caller's
     * observers; callbacks find their target by looking up the wrapper here.
     */
    private HashMap<GpsTrackObserver, IGpsTrackObserver> mIGpsTrackObserverMap = new HashMap<>();

    /**
     * 获取位置服务
     */
    private IGpsInfoGetter mIGpsInfoGetterProxy;
    private GpsInfoGetter mIGpsInfoGetter;
    /**
     * The inner getter is created once and reused across repeated init calls, and only the proxy
     * is replaced, so a later init redirects point requests to the new location service; a null
     * argument makes every point request return null.
     */
    public int init(IGpsInfoGetter iLocationService) {
        if(mIGpsInfoGetter == null) {
            mIGpsInfoGetter = new GpsInfoGetter();
        }
        mIGpsInfoGetterProxy = iLocationService;
        return super.init(mIGpsInfoGetter);
    }

    /**
     * Finds the wrapper by scanning values with ==, so only the same observer instance matches and
     * lookup is linear; if one observer was added twice, only the first wrapper found is removed,
     * and unknown observers are ignored.
     */
    public void removeObserver(IGpsTrackObserver observer) {
        if(mIGpsTrackObserverMap ==null){
            return;
        }
        GpsTrackObserver gpsTrackObserver = null;

        for (Map.Entry<GpsTrackObserver, IGpsTrackObserver> entry : mIGpsTrackObserverMap.entrySet()) {
            if (entry.getValue() == observer){
                gpsTrackObserver = entry.getKey();
                break;
            }
        }

        // Unregisters natively before dropping the map entry and freeing the wrapper's native
        // object.
        if(gpsTrackObserver != null) {
            super.removeObserver(gpsTrackObserver);
            mIGpsTrackObserverMap.remove(gpsTrackObserver);
            gpsTrackObserver.delete();
        }
    }

    /**
     * Always creates a new wrapper, so adding the same observer twice registers two wrappers and
     * delivers each event twice; the map entry is kept whatever the native add returns.
     */
    public int addObserver(IGpsTrackObserver observer) {

        GpsTrackObserver gpsTrackObserver = new GpsTrackObserver();
        mIGpsTrackObserverMap.put(gpsTrackObserver,observer);
        return super.addObserver(gpsTrackObserver);
    }

    @Override
    public synchronized void delete() {
        for (GpsTrackObserver iGpsTrackObserver: mIGpsTrackObserverMap.keySet()) {
            super.removeObserver(iGpsTrackObserver);
        }

        super.delete();
    }

    @Override
    public void onDestroy() {

        // Frees the getter's native object; nulling the field makes a later init create a fresh
        // getter.
        if (mIGpsInfoGetter != null) {
            mIGpsInfoGetter.delete();
            mIGpsInfoGetter = null;
        }

        mIGpsInfoGetterProxy = null;

        for (GpsTrackObserver iGpsTrackObserver: mIGpsTrackObserverMap.keySet()) {
            iGpsTrackObserver.delete();
        }
        mIGpsTrackObserverMap.clear();

        super.onDestroy();
    }

    class GpsTrackObserver extends com.autonavi.gbl.user.gpstrack.observer.IGpsTrackObserver {
        private GpsTrackObserver() {
        }

        /**
         * Each callback looks up this wrapper and silently drops the event when no caller observer
         * is mapped, as after removeObserver or onDestroy.
         */
        @Override
        public void onStartGpsTrack(int errCode, String carCode, String carColor) {
            if (mIGpsTrackObserverMap != null) {
                IGpsTrackObserver observer = mIGpsTrackObserverMap.get(this);
                if (null != observer) {
                    observer.onStartGpsTrack(errCode, carCode, carColor);
                }
            }
        }
        @Override
        public void onCloseGpsTrack(int errCode, String carCode, String carColor,
                                    GpsTrackDepInfo gpsTrackDepthInfo) {
            if (mIGpsTrackObserverMap != null) {
                IGpsTrackObserver observer = mIGpsTrackObserverMap.get(this);
                if (null != observer) {
                    observer.onCloseGpsTrack(errCode, carCode, carColor, gpsTrackDepthInfo);
                }
            }
        }
        @Override
        public void onGpsTrackDepInfo(int errCode, String carCode, String carColor,
                                      GpsTrackDepInfo gpsTrackDepthInfo) {
            if (mIGpsTrackObserverMap != null) {
                IGpsTrackObserver observer = mIGpsTrackObserverMap.get(this);
                if (null != observer) {
                    observer.onGpsTrackDepInfo(errCode, carCode, carColor, gpsTrackDepthInfo);
                }
            }
        }
    }

    /**
     * 位置服务
     */
    class GpsInfoGetter extends com.autonavi.gbl.user.gpstrack.observer.IGpsInfoGetter {
        private GpsInfoGetter() {
        }

        /**
         * Returns null when init has not set a location service.
         */
        @Override
        public GpsTrackPoint getGpsTrackPoint() {
            GpsTrackPoint gpsTrackPoint = null;

            if (mIGpsInfoGetterProxy != null) {
                gpsTrackPoint = mIGpsInfoGetterProxy.getGpsTrackPoint();
            }

            return gpsTrackPoint;
        }
    }
}
