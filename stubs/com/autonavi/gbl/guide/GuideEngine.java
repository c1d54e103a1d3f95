// Stand-in for the navigation engine's guide engine (the native side of com.autonavi.gbl.guide.GuideService, bound to its native methods by the Robolectric host through robolectric.properties): guides along the planned path it is handed. Simulation moves the car along the path at the planner's speed once a second; real guidance takes the device's GPS fixes. As the car moves it reports guidance info (distance and time left, the leg's end maneuver), speaks each leg's instruction, reports passed vias, asks for a reroute when a fix is off the path and stops at the end (arrival).
package com.autonavi.gbl.guide;

import android.app.ActivityThread;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.autonavi.gbl.common.path.model.option.RerouteOption;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.guide.model.ManeuverInfo;
import com.autonavi.gbl.guide.model.NaviInfo;
import com.autonavi.gbl.guide.model.NaviInfoData;
import com.autonavi.gbl.guide.model.NaviPath;
import com.autonavi.gbl.guide.model.SoundInfo;
import com.autonavi.gbl.guide.observer.INaviObserver;
import com.autonavi.gbl.guide.observer.ISoundPlayObserver;
import com.autonavi.gbl.route.RouteEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Implements(GuideService.class)
public class GuideEngine {
    /** Navigation types of startNavi. */
    static final int REAL = 0;
    static final int SIMULATION = 1;
    /** Reroute type of a car off its path. */
    static final int REROUTE_OFF_PATH = 2;
    /** A fix farther than this from the path is off it (meters). */
    static final double OFF_PATH = 50;
    /** The car has arrived within this of the end (meters). */
    static final double ARRIVED = 20;
    static final long TICK = 1000;

    private static final Handler ENGINE = new Handler(Looper.getMainLooper());
    private static final String[] ACTIONS = {"", "", "左转", "右转", "向左前方行驶", "向右前方行驶", "向左后方行驶",
            "向右后方行驶", "掉头", "直行", "到达途经点", "", "", "", "", "到达目的地"};

    private static List<RouteEngine.Path> paths = new ArrayList<>();
    private static RouteEngine.Path path;
    private static GuideService guiding;
    private static int naviType = -1;
    private static double travelled;
    private static int leg;
    private static boolean offPath;
    private static double[] car;
    private static String prompt;

    @RealObject
    private GuideService service;

    private static final Runnable SIMULATE = new Runnable() {
        @Override
        public void run() {
            travelled += RouteEngine.SPEED * TICK / 1000.0;
            car = pointAt(travelled);
            moveTo(travelled);
            if (naviType == SIMULATION) {
                ENGINE.postDelayed(this, TICK);
            }
        }
    };

    private static final LocationListener FIXES = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location.getLongitude(), location.getLatitude());
        }
    };

    /** Where the car is, null before guidance knows it. */
    public static double[] carPosition() {
        return car;
    }

    /** The path guided along, null when none was handed over. */
    public static RouteEngine.Path guidedPath() {
        return path;
    }

    /** Index in the guided path's points of the next point the car drives to (the end of its leg). */
    public static int nextPoint() {
        return leg + 1;
    }

    @Implementation
    protected void nativeSetNaviPath(NaviPath naviPath, int mainIndex) {
        List<RouteEngine.Path> taken = new ArrayList<>();
        for (VariantPath variant : naviPath.paths) {
            RouteEngine.Path planned = variant != null ? RouteEngine.path(variant.getPtr()) : null;
            if (planned != null) {
                taken.add(planned);
            }
        }
        paths = taken;
        follow(mainIndex >= 0 && mainIndex < taken.size() ? taken.get(mainIndex) : null);
    }

    @Implementation
    protected void nativeSelectMainPathID(long pathId) {
        for (RouteEngine.Path planned : paths) {
            if (planned.handle == pathId) {
                follow(planned);
            }
        }
    }

    @Implementation
    protected boolean nativeStartNavi(int type) {
        if (path == null) {
            return false;
        }
        stop();
        guiding = service;
        naviType = type;
        if (type == SIMULATION) {
            car = pointAt(0);
            ENGINE.postDelayed(SIMULATE, TICK);
        } else {
            LocationManager locations = locationManager();
            locations.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, FIXES, Looper.getMainLooper());
            Location last = locations.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            car = last != null ? new double[]{last.getLongitude(), last.getLatitude()} : null;
        }
        announce();
        moveTo(travelled);
        return true;
    }

    @Implementation
    protected boolean nativeStopNavi() {
        stop();
        return true;
    }

    @Implementation
    protected boolean nativePauseNavi() {
        ENGINE.removeCallbacks(SIMULATE);
        return naviType == SIMULATION;
    }

    @Implementation
    protected boolean nativeResumeNavi() {
        if (naviType != SIMULATION) {
            return false;
        }
        ENGINE.removeCallbacks(SIMULATE);
        ENGINE.postDelayed(SIMULATE, TICK);
        return true;
    }

    /** Speaks the current instruction once more. */
    @Implementation
    protected boolean nativePlayNaviManual() {
        if (naviType < 0 || prompt == null) {
            return false;
        }
        speak(prompt);
        return true;
    }

    /** Takes a new path to guide along from its start (a new route, a reroute). */
    private static void follow(RouteEngine.Path next) {
        path = next;
        travelled = 0;
        leg = 0;
        offPath = false;
        if (naviType >= 0 && next != null) {
            announce();
            moveTo(0);
        }
    }

    private static void stop() {
        ENGINE.removeCallbacks(SIMULATE);
        if (naviType == REAL) {
            locationManager().removeUpdates(FIXES);
        }
        naviType = -1;
    }

    /** A GPS fix of a real guidance: the car's place on the path, or a reroute when it is off the path. */
    static void onFix(double lon, double lat) {
        car = new double[]{lon, lat};
        if (path == null || naviType != REAL) {
            return;
        }
        double best = Double.MAX_VALUE;
        double along = 0;
        double mPerLon = 111320 * Math.cos(Math.toRadians(lat));
        for (int i = 0; i < path.legLength.length; i++) {
            double ax = (path.lons[i] - lon) * mPerLon;
            double ay = (path.lats[i] - lat) * 110540;
            double bx = (path.lons[i + 1] - lon) * mPerLon;
            double by = (path.lats[i + 1] - lat) * 110540;
            double dx = bx - ax;
            double dy = by - ay;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len2));
            double px = ax + t * dx;
            double py = ay + t * dy;
            double d = Math.sqrt(px * px + py * py);
            if (d < best) {
                best = d;
                along = path.legStart(i) + t * path.legLength[i];
            }
        }
        if (best > OFF_PATH) {
            if (!offPath) {
                offPath = true;
                naviObserver().onReroute(new RerouteOption(REROUTE_OFF_PATH));
            }
            return;
        }
        offPath = false;
        travelled = along;
        moveTo(along);
    }

    /** The car is {@code s} meters along the path: passed vias, the new leg's instruction, guidance info, arrival. */
    static void moveTo(double s) {
        if (path == null || naviType < 0) {
            return;
        }
        double at = Math.min(s, path.length);
        int legs = path.legLength.length;
        int now = leg;
        while (now < legs - 1 && at >= path.legStart(now + 1)) {
            naviObserver().onUpdateViaPass(now);
            now++;
        }
        if (now != leg) {
            leg = now;
            announce();
        }
        NaviInfoData data = new NaviInfoData();
        data.segmentRemainDist = (int) Math.round(path.legStart(leg) + path.legLength[leg] - at);
        data.segmentRemainTime = RouteEngine.Path.time(data.segmentRemainDist);
        data.maneuverID = path.legAction[leg];
        data.nextRouteName = path.names[leg + 1];
        NaviInfo info = new NaviInfo();
        info.pathID = path.handle;
        info.curSegIdx = leg;
        info.routeRemainDist = (int) Math.round(path.length - at);
        info.routeRemainTime = RouteEngine.Path.time(info.routeRemainDist);
        info.NaviInfoFlag = 0;
        info.NaviInfoData = new NaviInfoData[]{data};
        naviObserver().onUpdateNaviInfo(new ArrayList<>(Collections.singletonList(info)));
        if (path.length - at <= ARRIVED) {
            int type = naviType;
            speak(ACTIONS[RouteEngine.DESTINATION]);
            stop();
            naviObserver().onNaviStop(type);
        }
    }

    /** Shows and speaks the maneuver at the end of the current leg. */
    private static void announce() {
        ManeuverInfo maneuver = new ManeuverInfo();
        maneuver.pathID = path.handle;
        maneuver.segmentIndex = leg;
        maneuver.maneuverID = path.legAction[leg];
        naviObserver().onShowNaviManeuver(maneuver);
        int remain = path.legLength[leg];
        String distance = remain >= 1000 ? String.format(java.util.Locale.ROOT, "%.1f公里", remain / 1000.0) : remain + "米";
        prompt = "沿当前道路行驶" + distance + "后" + ACTIONS[path.legAction[leg]];
        speak(prompt);
    }

    private static void speak(String text) {
        SoundInfo sound = new SoundInfo();
        sound.text = text;
        ((ISoundPlayObserver) field("soundPlayObserverHolder")).onPlayTTS(sound);
    }

    /** The point {@code s} meters along the path. */
    static double[] pointAt(double s) {
        int i = 0;
        while (i < path.legLength.length - 1 && s >= path.legStart(i + 1)) {
            i++;
        }
        double t = path.legLength[i] == 0 ? 1 : Math.min(1, (s - path.legStart(i)) / path.legLength[i]);
        return new double[]{path.lons[i] + t * (path.lons[i + 1] - path.lons[i]),
                path.lats[i] + t * (path.lats[i + 1] - path.lats[i])};
    }

    private static INaviObserver naviObserver() {
        return (INaviObserver) field("naviObserverHolder");
    }

    /** A dispatcher field of the guiding service (the fields the native engine calls). */
    private static Object field(String name) {
        try {
            Field field = GuideService.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(guiding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static LocationManager locationManager() {
        return (LocationManager) ActivityThread.currentApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
    }
}
