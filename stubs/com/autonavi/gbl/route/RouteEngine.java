// Stand-in for the navigation engine's route planner (the native side of com.autonavi.gbl.route.RouteService, bound to its native methods by the Robolectric host through robolectric.properties): plans each request as straight legs through its own start, via and end points (great-circle length, time at one fixed speed, one segment a leg) and answers through the service's route observers half a second after the request (the time a plan takes); a request without start or end, or with two equal points in a row, gets the engine's error.
package com.autonavi.gbl.route;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.gbl.common.path.drive.model.POIInfo;
import com.autonavi.gbl.common.path.model.option.RerouteOption;
import com.autonavi.gbl.common.path.model.option.RouteOption;
import com.autonavi.gbl.common.path.model.result.PathResult;
import com.autonavi.gbl.common.path.model.result.VariantPath;
import com.autonavi.gbl.guide.GuideEngine;
import com.autonavi.gbl.route.observer.IRouteResultObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(RouteService.class)
public class RouteEngine {
    /** The one speed the planner times every route at, in meters per second (60 km/h). */
    public static final double SPEED = 60 / 3.6;
    /** The time a plan takes, in milliseconds: the answer comes that long after the request. */
    static final long PLAN_TIME = 500;
    /** The engine's answer to an accepted request. */
    static final int ACCEPTED = 1;
    /** Error codes: bad start point, no end point, a failure of the plan itself. */
    static final int ERROR_START = 6;
    static final int ERROR_END = 11;
    static final int ERROR_PLAN = 19;
    /** Maneuvers at the end of a leg: the turn onto the next leg, the destination. */
    static final int LEFT = 2, RIGHT = 3, LEFT_FRONT = 4, RIGHT_FRONT = 5, LEFT_BACK = 6, RIGHT_BACK = 7,
            U_TURN = 8, STRAIGHT = 9;
    public static final int DESTINATION = 15;

    private static final Map<Long, Path> PATHS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1000);
    private static final Handler ENGINE = new Handler(Looper.getMainLooper());

    @RealObject
    private RouteService service;

    /** One planned path: its points (start, vias, end) and, per leg, its length and end maneuver. */
    public static final class Path {
        public final long handle;
        public final double[] lons;
        public final double[] lats;
        public final String[] names;
        public final int[] legLength;
        public final int[] legAction;
        public final int length;

        Path(long handle, double[] lons, double[] lats, String[] names) {
            this.handle = handle;
            this.lons = lons;
            this.lats = lats;
            this.names = names;
            int legs = lons.length - 1;
            legLength = new int[legs];
            legAction = new int[legs];
            int sum = 0;
            for (int i = 0; i < legs; i++) {
                legLength[i] = (int) Math.round(distance(lons[i], lats[i], lons[i + 1], lats[i + 1]));
                legAction[i] = i == legs - 1 ? DESTINATION : turn(bearing(i), bearing(i + 1));
                sum += legLength[i];
            }
            length = sum;
        }

        /** Time in seconds for a length in meters at the planner's speed. */
        public static int time(double meters) {
            return (int) Math.round(meters / SPEED);
        }

        /** Meters from the start to the start of the leg. */
        public int legStart(int leg) {
            int sum = 0;
            for (int i = 0; i < leg; i++) {
                sum += legLength[i];
            }
            return sum;
        }

        double bearing(int leg) {
            double lat1 = Math.toRadians(lats[leg]);
            double lat2 = Math.toRadians(lats[leg + 1]);
            double dLon = Math.toRadians(lons[leg + 1] - lons[leg]);
            double y = Math.sin(dLon) * Math.cos(lat2);
            double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
            return Math.toDegrees(Math.atan2(y, x));
        }
    }

    /** The maneuver from a heading to the next: straight, slight, plain or sharp turn, U-turn. */
    static int turn(double from, double to) {
        double delta = ((to - from) % 360 + 540) % 360 - 180;
        double abs = Math.abs(delta);
        if (abs < 20) {
            return STRAIGHT;
        }
        if (abs > 170) {
            return U_TURN;
        }
        if (abs < 60) {
            return delta > 0 ? RIGHT_FRONT : LEFT_FRONT;
        }
        if (abs < 135) {
            return delta > 0 ? RIGHT : LEFT;
        }
        return delta > 0 ? RIGHT_BACK : LEFT_BACK;
    }

    /** Great-circle distance in meters. */
    public static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The path the handle of a VariantPath stands for, null for none. */
    public static Path path(long handle) {
        return PATHS.get(handle);
    }

    @Implementation
    protected int nativeRequestRoute(RouteOption option) {
        List<double[]> points = new ArrayList<>();
        List<String> names = new ArrayList<>();
        int error = 0;
        if (!add(points, names, option.startPoints)) {
            error = ERROR_START;
        }
        if (option.viaPoints != null) {
            for (POIInfo via : option.viaPoints) {
                add(points, names, new POIInfo[]{via});
            }
        }
        if (error == 0 && !add(points, names, option.endPoints)) {
            error = ERROR_END;
        }
        answer(option.routeType, error, points, names);
        return ACCEPTED;
    }

    /** A new route from where the guide engine has the car, through the vias not passed yet, to the end. */
    @Implementation
    protected int nativeRequestReroute(RerouteOption option) {
        List<double[]> points = new ArrayList<>();
        List<String> names = new ArrayList<>();
        double[] car = GuideEngine.carPosition();
        Path guided = GuideEngine.guidedPath();
        int error = 0;
        if (car == null || guided == null) {
            error = ERROR_START;
        } else {
            points.add(car);
            names.add("");
            for (int i = GuideEngine.nextPoint(); i < guided.lons.length; i++) {
                points.add(new double[]{guided.lons[i], guided.lats[i]});
                names.add(guided.names[i]);
            }
        }
        answer(option.getRerouteType(), error, points, names);
        return ACCEPTED;
    }

    @Implementation
    protected void nativeAbortRequest() {
        ENGINE.removeCallbacksAndMessages(this);
    }

    /** Adds the request's point (its navigation point when it has one); false when there is none. */
    private static boolean add(List<double[]> points, List<String> names, POIInfo[] infos) {
        if (infos == null || infos.length == 0 || infos[0] == null) {
            return false;
        }
        POIInfo info = infos[0];
        double lon = info.naviLon != 0 && info.naviLat != 0 ? info.naviLon : info.longitude;
        double lat = info.naviLon != 0 && info.naviLat != 0 ? info.naviLat : info.latitude;
        if (lon == 0 && lat == 0) {
            return false;
        }
        points.add(new double[]{lon, lat});
        names.add(info.name != null ? info.name : "");
        return true;
    }

    /** Plans the points and tells the service's observers, on the engine's (main) thread. */
    private void answer(final int type, int error, List<double[]> points, List<String> names) {
        for (int i = 1; error == 0 && i < points.size(); i++) {
            if (distance(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]) < 1) {
                error = ERROR_PLAN;
            }
        }
        final IRouteResultObserver observer = observer();
        final int code = error;
        final PathResult result = new PathResult();
        if (code == 0) {
            double[] lons = new double[points.size()];
            double[] lats = new double[points.size()];
            for (int i = 0; i < lons.length; i++) {
                lons[i] = points.get(i)[0];
                lats[i] = points.get(i)[1];
            }
            Path path = new Path(NEXT_HANDLE.incrementAndGet(), lons, lats, names.toArray(new String[0]));
            PATHS.put(path.handle, path);
            VariantPath variant = new VariantPath(path.handle);
            result.addPath(variant);
            variant.decRef();
        }
        ENGINE.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    observer.onNewRoute(ACCEPTED, type, result, null, false);
                } else {
                    observer.onNewRouteError(ACCEPTED, type, code, null, false, false);
                }
            }
        }, this, android.os.SystemClock.uptimeMillis() + PLAN_TIME);
    }

    /** The service's dispatcher of route results (the field the native engine calls). */
    private IRouteResultObserver observer() {
        try {
            Field field = RouteService.class.getDeclaredField("routeResultObserver");
            field.setAccessible(true);
            return (IRouteResultObserver) field.get(service);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
