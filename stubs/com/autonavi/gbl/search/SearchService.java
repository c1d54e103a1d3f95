// Stand-in for the navigation engine's search service (native): it answers keyword, around, by-id and along-route searches from the plain POI file poi.txt in the map-data folder (a POI a line: name, address, category, lon, lat), on its own thread: the POIs whose name or category holds the keyword (a gas-station search along the route without a category: the gas-station category 0101), ordered by distance from the request's point, within the request's range and page; no file or no match (and any other search) ends with "no data". An aborted task gets no answer. The names of an area come from the city list citylist.txt ("adcode,name,...").
package com.autonavi.gbl.search;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.gbl.cobase.cobaseenum.EGErr;
import com.autonavi.gbl.search.model.GAdareaExtraInfo;
import com.autonavi.gbl.search.model.GFCoord;
import com.autonavi.gbl.search.model.GSearchAlongWayParam;
import com.autonavi.gbl.search.model.GSearchUrlWrapper;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AutoOfflineCityInfo;
import unnamed.FileUtil;

public class SearchService {

    /** Receives the end of each search task. */
    public interface Observer {
        void onTaskFinished(int taskId, int errorCode, Object result);
    }

    /** The POI file in the map-data folder. */
    public static final String POI_FILE = "poi.txt";
    /** The city list in the map-data folder, which names the areas. */
    private static final String CITY_LIST = "citylist.txt";
    /** The category code of gas stations, which a gas-station search along the route asks for. */
    private static final String GAS_STATION_CATEGORY = "0101";

    private static final AtomicInteger nextTaskId = new AtomicInteger(1);
    private static final Set<Integer> pending = ConcurrentHashMap.newKeySet();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "GblSearchService");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile Observer observer;
    private static volatile String mccPath;

    /** The native search SDK's version; empty, as no native engine is loaded. */
    public static String getSdkVersionS() {
        return "";
    }

    public static void setObserver(Observer newObserver) {
        observer = newObserver;
    }

    public static void setMccPath(String path) {
        mccPath = path;
    }

    /**
     * Starts a search task for the request and returns its id; -2 for a null request. The task
     * ends with the POIs found (a SearchResult for a keyword, around or id search, a List of
     * ISearchPoiData along the route), or with ErrorCodeNoData.
     */
    public static int startTask(final Object request, int mode) {
        if (request == null) {
            return -2;
        }
        final int taskId = nextTaskId.getAndIncrement();
        pending.add(taskId);
        worker.execute(() -> {
            Object result = answer(request);
            Observer current = observer;
            if (pending.remove(taskId) && current != null) {
                current.onTaskFinished(taskId, result == null ? EGErr.ErrorCodeNoData : EGErr.ErrorCodeOK, result);
            }
        });
        return taskId;
    }

    /** The answer to the request, or null for no data. */
    private static Object answer(Object request) {
        if (request instanceof GSearchUrlWrapper) {
            return answer((GSearchUrlWrapper) request);
        }
        if (request instanceof GSearchAlongWayParam) {
            return answer((GSearchAlongWayParam) request);
        }
        return null;
    }

    private static SearchResult answer(GSearchUrlWrapper request) {
        List<POI> all = readPois();
        List<POI> found = new ArrayList<>();
        double[] center = parsePoint(request.longitude, request.latitude);
        if (center == null && request.user_loc != null) {
            String[] parts = request.user_loc.split(",");
            center = parts.length == 2 ? parsePoint(parts[0], parts[1]) : null;
        }
        if ("IDQ".equals(request.query_type)) {
            for (POI poi : all) {
                if (poi.getId().equals(request.id)) {
                    found.add(poi);
                }
            }
        } else {
            for (POI poi : all) {
                if (matches(poi, request.keywords, request.category)) {
                    found.add(poi);
                }
            }
        }
        sortByDistance(found, center, request.range);
        if (found.isEmpty()) {
            return null;
        }
        int size = request.pagesize > 0 ? request.pagesize : 10;
        int from = Math.max(0, request.pagenum - 1) * size;
        if (from >= found.size()) {
            return null;
        }
        SearchResult result = new SearchResult();
        result.responseHeader.errorCode = 1;
        result.searchInfo.poiResults.addAll(found.subList(from, Math.min(found.size(), from + size)));
        result.searchInfo.poiTotalSize = found.size();
        result.mKeyword = request.keywords;
        return result;
    }

    private static List<ISearchPoiData> answer(GSearchAlongWayParam request) {
        List<POI> found = new ArrayList<>();
        GFCoord[] route = request.getRoutePoints();
        int range = request.getRange();
        String category = request.getCategory();
        if (request.isGasStation() && (category == null || category.trim().isEmpty())) {
            category = GAS_STATION_CATEGORY;
        }
        for (POI poi : readPois()) {
            if (!matches(poi, request.getpKeyWord(), category)) {
                continue;
            }
            if (range > 0 && route != null && route.length > 0
                    && distanceToRoute(poi.getPoint(), route) > range) {
                continue;
            }
            found.add(poi);
        }
        GFCoord user = request.getUserLoc();
        // with a route, the range is measured from the route, not from the car
        sortByDistance(found, user == null ? null : new double[]{user.getX(), user.getY()},
                route != null && route.length > 0 ? 0 : range);
        if (found.isEmpty()) {
            return null;
        }
        List<ISearchPoiData> result = new ArrayList<>();
        for (POI poi : found) {
            result.add(poi.as(ISearchPoiData.class));
        }
        return result;
    }

    /**
     * Whether the POI's name or category holds the keyword and its category holds the category
     * (one of them, when they are separated by '|'), each when given.
     */
    private static boolean matches(POI poi, String keyword, String category) {
        boolean hasKeyword = keyword != null && !keyword.trim().isEmpty();
        boolean hasCategory = category != null && !category.trim().isEmpty();
        if (!hasKeyword && !hasCategory) {
            return false;
        }
        if (hasKeyword && !poi.getName().contains(keyword.trim()) && !poi.getType().contains(keyword.trim())) {
            return false;
        }
        if (hasCategory) {
            for (String one : category.split("\\|")) {
                if (!one.trim().isEmpty() && poi.getType().contains(one.trim())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Sets each POI's distance from center (longitude, latitude) in meters, drops those beyond
     * range (when range and center are given) and orders the rest, nearest first. Without a center
     * the file's order stays.
     */
    private static void sortByDistance(List<POI> pois, final double[] center, int range) {
        if (center == null) {
            return;
        }
        List<POI> kept = new ArrayList<>();
        for (POI poi : pois) {
            GeoPoint point = poi.getPoint();
            int distance = (int) Math.round(distance(center[0], center[1], point.getLongitude(), point.getLatitude()));
            if (range > 0 && distance > range) {
                continue;
            }
            poi.setDistance(distance);
            kept.add(poi);
        }
        Collections.sort(kept, Comparator.comparingInt(POI::getDistance));
        pois.clear();
        pois.addAll(kept);
    }

    /** The shortest distance in meters from the point to the route's legs. */
    private static double distanceToRoute(GeoPoint point, GFCoord[] route) {
        double lon = point.getLongitude();
        double lat = point.getLatitude();
        double best = distance(lon, lat, route[0].getX(), route[0].getY());
        for (int i = 1; i < route.length; i++) {
            GFCoord a = route[i - 1];
            GFCoord b = route[i];
            // the leg in a local plane around the point: x east, y north, in degrees of latitude
            double scale = Math.cos(Math.toRadians(lat));
            double ax = (a.getX() - lon) * scale;
            double ay = a.getY() - lat;
            double bx = (b.getX() - lon) * scale;
            double by = b.getY() - lat;
            double dx = bx - ax;
            double dy = by - ay;
            double length2 = dx * dx + dy * dy;
            double t = length2 == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / length2));
            double nearLon = lon + (ax + t * dx) / scale;
            double nearLat = lat + ay + t * dy;
            best = Math.min(best, distance(lon, lat, nearLon, nearLat));
        }
        return best;
    }

    /** Great-circle distance in meters. */
    private static double distance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double[] parsePoint(String lon, String lat) {
        try {
            double x = Double.parseDouble(lon.trim());
            double y = Double.parseDouble(lat.trim());
            return x == 0 && y == 0 ? null : new double[]{x, y};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The POIs of the file, in its order; a POI's id is its line number. Lines that are empty,
     * start with '#' or do not have the five fields are skipped.
     */
    private static List<POI> readPois() {
        List<POI> pois = new ArrayList<>();
        File file = new File(FileUtil.getMapDataPath(), POI_FILE);
        if (!file.isFile()) {
            return pois;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            int number = 0;
            while ((line = reader.readLine()) != null) {
                number++;
                String[] fields = line.split(",");
                if (line.trim().startsWith("#") || fields.length != 5) {
                    continue;
                }
                double[] point = parsePoint(fields[3], fields[4]);
                if (point == null) {
                    continue;
                }
                POI poi = POIFactory.createPOI(fields[0].trim(), new GeoPoint(point[0], point[1]));
                poi.setId(String.valueOf(number));
                poi.setAddr(fields[1].trim());
                poi.setType(fields[2].trim());
                pois.add(poi);
            }
        } catch (IOException e) {
            pois.clear();
        }
        return pois;
    }

    /** Aborts the task, or every pending task for -1; returns how many were aborted. */
    public static int abort(int taskId) {
        if (taskId == -1) {
            int count = pending.size();
            pending.clear();
            return count;
        }
        return pending.remove(taskId) ? 1 : 0;
    }

    /**
     * The names of an area of the map-data folder's city list (CITY_LIST, a region a line
     * "adcode,name,..."): its province (the region of its first two digits), city and district;
     * null for an area the list does not have.
     */
    public static GAdareaExtraInfo getAdareaInfo(int adcode) {
        Map<Integer, String> names = new HashMap<>();
        File file = new File(AutoOfflineCityInfo.getDataPath(), CITY_LIST);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",");
                if (fields.length >= 2 && fields[0].trim().matches("\\d+")) {
                    names.put(Integer.valueOf(fields[0].trim()), fields[1].trim());
                }
            }
        } catch (IOException e) {
            return null;
        }
        String name = names.get(adcode);
        if (name == null || adcode <= 0) {
            return null;
        }
        if (adcode < 100) {
            return new GAdareaExtraInfo(adcode, name, "", "");
        }
        boolean city = adcode % 100 == 0;
        return new GAdareaExtraInfo(adcode, names.get(adcode / 10000), city ? name : names.get(adcode / 100 * 100),
                city ? "" : name);
    }

    /** The version of a kind of search data; empty, as none is loaded. */
    public static String getDataVersion(int dataType) {
        return "";
    }

    /** Whether a search database is present; none is. */
    public static boolean dbExists(int dbType) {
        return false;
    }

    /** Drops the pending tasks and the observer. */
    public static void destroy() {
        pending.clear();
        observer = null;
    }
}
