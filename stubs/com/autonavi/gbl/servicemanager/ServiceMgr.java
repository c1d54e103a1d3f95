// Stand-in for the navigation engine's service manager (native): no engine library is loaded here, so initialisation records its parameters and succeeds (the engine start then reports the app's background work finished, AutoBackgroundWorker.onBackgroundWorkFinish); once initialised it hands out the route service (id 1), the guide service (id 2), the behaviour service (id 3) and the track service (id 5), whose native sides are the route planner, guide engine, behaviour and track stand-ins, and no other service (null); the engine version is empty and encrypted configurations cannot be decrypted (null).
package com.autonavi.gbl.servicemanager;

import android.content.Context;

import com.autonavi.gbl.guide.GuideService;
import com.autonavi.gbl.route.RouteService;
import com.autonavi.gbl.user.behavior.BehaviorService;
import com.autonavi.gbl.user.gpstrack.GpsTrackService;

import com.autonavi.gbl.servicemanager.model.BLInitParam;
import com.autonavi.gbl.servicemanager.model.BaseInitParam;

import unnamed.AutoBackgroundWorker;

public class ServiceMgr {
    private static final ServiceMgr INSTANCE = new ServiceMgr();

    private volatile BaseInitParam baseInitParam;
    private volatile BLInitParam blInitParam;
    private volatile int networkStatus;
    private IService routeService;
    private IService guideService;
    private IService behaviorService;
    private IService gpsTrackService;

    private ServiceMgr() {
    }

    public static ServiceMgr getServiceMgrInstance() {
        return INSTANCE;
    }

    /** The engine's version; empty, as no engine is loaded. */
    public static String getVeison() {
        return "";
    }

    public void initBaseLibs(BaseInitParam param) {
        baseInitParam = param;
    }

    /**
     * 0: done. As the native start does once it has loaded, it reports the app's background
     * work as finished.
     */
    public int initBL(BLInitParam param, Context context) {
        blInitParam = param;
        AutoBackgroundWorker.getInstance().onBackgroundWorkFinish();
        return 0;
    }

    /** The engine service with this id (1 route, 2 guide, 3 behaviour, 5 track), null for the others or before initBL. */
    public synchronized IService getBLService(int serviceId) {
        if (blInitParam == null) {
            return null;
        }
        if (serviceId == 1) {
            routeService = routeService != null ? routeService : create(RouteService.class);
            return routeService;
        }
        if (serviceId == 2) {
            guideService = guideService != null ? guideService : create(GuideService.class);
            return guideService;
        }
        if (serviceId == 3) {
            behaviorService = behaviorService != null ? behaviorService : create(BehaviorService.class);
            return behaviorService;
        }
        if (serviceId == 5) {
            gpsTrackService = gpsTrackService != null ? gpsTrackService : create(GpsTrackService.class);
            return gpsTrackService;
        }
        return null;
    }

    /** The Java object of an engine service, made as the native manager makes it (its handle constructor, not owning the handle where it takes that too). */
    private static IService create(Class<? extends IService> type) {
        try {
            java.lang.reflect.Constructor<? extends IService> constructor;
            try {
                constructor = type.getDeclaredConstructor(long.class);
            } catch (NoSuchMethodException e) {
                constructor = type.getDeclaredConstructor(long.class, boolean.class);
            }
            constructor.setAccessible(true);
            IService service = constructor.getParameterCount() == 1 ? constructor.newInstance(1L) : constructor.newInstance(1L, false);
            service.onCreate();
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 1: not connected, 2: connected. */
    public void networkChange(int status) {
        networkStatus = status;
    }

    /** Decrypts an engine configuration file; not possible without the engine. */
    public String configDecrypt(byte[] data, String key) {
        return null;
    }
}
