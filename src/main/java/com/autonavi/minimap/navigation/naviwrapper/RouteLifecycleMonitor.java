/*
 * Keeps one shared registry of route-calculation results, each wrapped with a reference count and
 * filed under a route id. A result enters through cacheResult or cacheResultForRoute holding one
 * count. Retain adds a count and release removes one, destroying the result when its count reaches
 * zero and dropping the entry once the count is zero or below.
 */
package com.autonavi.minimap.navigation.naviwrapper;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import com.autonavi.common.task.AutoExector;
import com.autonavi.gbl.route.route.CalcRouteResult;
import com.autonavi.gbl.route.route.Route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.TaskExecutor;

public class RouteLifecycleMonitor {
    public static final String TAG = RouteLifecycleMonitor.class.getSimpleName();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final TaskExecutor executor = TaskExecutor.getExecutor(AutoExector.DEFALUT);
    public Route currentRoute;
    private final List<Long> routeIds = new ArrayList<>();
    private HashSet<CalcRouteResult> pendingResults = new HashSet<>();
    private final Map<CalcRouteScene, CalcRouteResult> resultsByScene = new HashMap<>();
    private final Map<CalcRouteScene, List<CalcRouteResult>> resultListsByScene = new HashMap<>();
    /**
     * Keyed by the first route's id for cacheResult, or by the caller's route id for
     * cacheResultForRoute.
     */
    private final Map<Long, RefCountedResult> routeRefs = new HashMap<>();
    public final SparseIntArray routeCounts = new SparseIntArray();
    private final Map<Long, RefCountedResult> cachedRouteRefs = new HashMap<>();

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and the
     * JVM's class initialization makes that creation happen once.
     */
    static final class InstanceHolder {
        private static RouteLifecycleMonitor instance = new RouteLifecycleMonitor();
    }

    /**
     * isMultiRouteCachePlan returns true only for SCENE_FAVORITE; the other three scenes return
     * false.
     */
    public enum CalcRouteScene {
        SCENE_HOME_AND_COMPANY_TMC((byte) 0) {
            @Override
            public final boolean isMultiRouteCachePlan() {
                return false;
            }
        },
        SCENE_DRIVE_ROUTE_PLAN((byte) 0) {
            @Override
            public final boolean isMultiRouteCachePlan() {
                return false;
            }
        },
        SCENE_TRAFIC_REMIND((byte) 0) {
            @Override
            public final boolean isMultiRouteCachePlan() {
                return false;
            }
        },
        SCENE_FAVORITE((byte) 0) {
            @Override
            public final boolean isMultiRouteCachePlan() {
                return true;
            }
        };

        CalcRouteScene() {
        }

        CalcRouteScene(byte b) {
            this();
        }

        public abstract boolean isMultiRouteCachePlan();
    }

    public static RouteLifecycleMonitor getInstance() {
        return InstanceHolder.instance;
    }

    /** Wraps a route result with a reference count; the result is destroyed when the count drops to zero. */
    static final class RefCountedResult extends CalcRouteResult {
        final AtomicInteger refCount = new AtomicInteger(0);
        CalcRouteResult result = null;

        public RefCountedResult(CalcRouteResult calcRouteResult) {
            this.result = calcRouteResult;
        }

        /**
         * With no wrapped result the count is forced to 0 instead of raised, so a later release
         * removes the entry.
         */
        public final void acquire() {
            if (this.result == null) {
                this.refCount.set(0);
            } else {
                this.refCount.incrementAndGet();
            }
        }
    }

    /**
     * Only adds to an existing entry; a null route or an uncached id is ignored, so retain never
     * creates one.
     */
    public final void retain(Route route) {
        if (route != null && this.routeRefs.get(Long.valueOf(route.getRouteId())) != null) {
            this.routeRefs.get(Long.valueOf(route.getRouteId())).acquire();
        }
    }

    /**
     * Example: after cacheResult the count is 1; one retain makes it 2; two releases bring it to
     * 1, then 0, destroying the result on the second and removing the entry.
     */
    public final void release(Route route) {
        if (route != null && this.routeRefs.get(Long.valueOf(route.getRouteId())) != null) {
            Long routeId = Long.valueOf(route.getRouteId());
            RefCountedResult refCountedResult = this.routeRefs.get(routeId);
            if (refCountedResult.result == null) {
                refCountedResult.refCount.set(0);
            } else {
                refCountedResult.refCount.decrementAndGet();
                if (refCountedResult.refCount.intValue() == 0) {
                    refCountedResult.result.destroy();
                }
            }
            // Also catches the null-result case, whose count was just set to 0.
            if (refCountedResult.refCount.intValue() <= 0) {
                this.routeRefs.remove(routeId);
            }
        }
    }

    /**
     * The new wrapper starts at 1, the cache's own reference; a result with no routes or a null
     * first route is not cached.
     */
    public final void cacheResult(CalcRouteResult calcRouteResult) {
        if (calcRouteResult != null && calcRouteResult.getRouteCount() > 0 && calcRouteResult.getRoute(0) != null) {
            RefCountedResult refCountedResult = new RefCountedResult(calcRouteResult);
            refCountedResult.acquire();
            this.routeRefs.put(Long.valueOf(calcRouteResult.getRoute(0).getRouteId()), refCountedResult);
        }
    }

    /**
     * Unlike cacheResult, the key comes from the caller's route, which need not be the result's
     * first route.
     */
    public final void cacheResultForRoute(CalcRouteResult calcRouteResult, Route route) {
        if (calcRouteResult != null && calcRouteResult.getRouteCount() > 0 && route != null) {
            RefCountedResult refCountedResult = new RefCountedResult(calcRouteResult);
            refCountedResult.acquire();
            // A route id not yet cached drops every other entry, so the map keeps only this route.
            // Each dropped entry gives up the cache's count, as release does, and its result (if not
            // this one) is destroyed when nothing else holds it.
            if (this.routeRefs.get(Long.valueOf(route.getRouteId())) == null) {
                for (RefCountedResult dropped : this.routeRefs.values()) {
                    if (dropped.refCount.decrementAndGet() == 0 && dropped.result != calcRouteResult) {
                        dropped.result.destroy();
                    }
                }
                this.routeRefs.clear();
            }
            // For an id already cached, the map keeps its other entries and this id now points to
            // the new wrapper with a count of 1.
            this.routeRefs.put(Long.valueOf(route.getRouteId()), refCountedResult);
        }
    }
}
