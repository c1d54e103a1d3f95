/*
 * Runs POI searches for voice requests. It reads the fields of a ProviderPoi, fills in a missing
 * center or current location, and passes the keyword, center, city, max count and search type to
 * VrSearchUtils.searchPois. searchPoiSorted also turns empty strings into null, picks a code from
 * the search type, and sorts type "1" results with a cached comparator. The class is reached
 * through a lazily built singleton, and both searches overwrite its shared keyword field. The
 * content URIs under the package's search provider authority are built once, when the class loads.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.autonavi.iflytek.bean.Poi;
import com.autonavi.iflytek.bean.ProviderPoi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearchHelper {
    public static volatile PoiSearchHelper instance;
    public static Object lock = new Object();
    /**
     * Built from the package name when the class loads, so JNIContext must already hold the
     * application at that point.
     */
    public static final String authority = JNIContext.getInstance().getApplication().getPackageName() + ".provider.search";
    public static final String SEARCH_POI_CONTENT_URL = "content://" + authority + "/search_poi";
    public static final Uri SEARCH_POI_ONBOARD_URI = Uri.parse(SEARCH_POI_CONTENT_URL);
    public static final String CITY_NAME_POI_CONTENT_URL = "content://" + authority + "/city_name_poi";
    public static final Uri CITY_NAME_POI_URI = Uri.parse(CITY_NAME_POI_CONTENT_URL);
    public static final String HOME_COMPANY_POI_CONTENT_URL = "content://" + authority + "/home_company_poi";
    public static final Uri HOME_COMPANY_POI_URI = Uri.parse(HOME_COMPANY_POI_CONTENT_URL);
    public static final String SET_HOME_COMPANY_POI_CONTENT_URL = "content://" + authority + "/set_home_company_poi";
    public static final Uri SET_HOME_COMPANY_POI_URI = Uri.parse(SET_HOME_COMPANY_POI_CONTENT_URL);
    public static final String[] POI_COLUMNS = new String[]{"poiid", "name", "address", "latitude", "longitude", "distance", "tel", "poitype", "navilongitude", "navilatitude", "category", "city_suggestion_name", "city_suggestion_num", "poideepinfo"};
    public Context context;
    public Comparator comparator = null;
    public String keyword = null;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * object, and the second check under the lock stops two threads from each creating one.
     */
    public static PoiSearchHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PoiSearchHelper();
                }
            }
        }
        return instance;
    }

    public ArrayList searchPoi(ProviderPoi providerPoi) {
        Logger2.logInfo("TAG_ADAPTER", "{?} getSearchPoi parameters {?}", "NaviVoice", providerPoi.keywords);
        String centerLat = providerPoi.latitude;
        String centerLon = providerPoi.longitude;
        String keyword = providerPoi.keywords;
        String dev = providerPoi.dev;
        String searchType = providerPoi.searchType;
        String city = providerPoi.city;
        String maxCount = providerPoi.maxCount;
        String range = providerPoi.range;
        String sortOrder = providerPoi.sortOrder;
        // A missing or literal "null" current location falls back to the center; for example,
        // myLocationLat "null" with latitude "39.9" gives myLocLat "39.9".
        String myLocLat = (providerPoi.myLocationLat == null || "null".equalsIgnoreCase(providerPoi.myLocationLat)) ? centerLat : providerPoi.myLocationLat;
        String myLocLon = (providerPoi.myLocationLon == null || "null".equalsIgnoreCase(providerPoi.myLocationLon)) ? centerLon : providerPoi.myLocationLon;
        // An unset center falls back to the current location
        if ("0".equalsIgnoreCase(centerLat) || "0".equalsIgnoreCase(centerLon)) {
            centerLat = myLocLat;
            centerLon = myLocLon;
        }
        // Stored on the shared instance, so each search replaces the keyword left by the previous
        // one.
        this.keyword = providerPoi.keywords;
        Logger2.logInfo("TAG_ADAPTER", "keyword=" + keyword + ",myLoclat=" + myLocLat + ",myLoclon=" + myLocLon + ",dev=" + dev + ",searchType=" + searchType + ",city=" + city + ",maxCount=" + maxCount + ",range=" + range + ",centerLat=" + centerLat + ",centerLon=" + centerLon + ",sortOrder=" + sortOrder);
        // dev, range and sortOrder appear only in the log, and the last six arguments are passed
        // as null.
        return VrSearchUtils.searchPois(keyword, centerLat, centerLon, city, maxCount, searchType, null, null, null, null, null, null);
    }

    /**
     * Built on first use and reused for every later sort.
     */
    public final Comparator getDistanceComparator() {
        if (this.comparator == null) {
            this.comparator = new Comparator() {
                public int compareDistance(Poi poi, Poi poi2) {
                    // Orders by v() ascending; for example, v() values 3 and 7 give -4, so the
                    // first Poi sorts ahead.
                    return poi.v() - poi2.v();
                }

                @Override
                public int compare(Object first, Object second) {
                    Poi poi = (Poi) first;
                    return compareDistance(poi, (Poi) second);
                }
            };
        }
        return this.comparator;
    }

    public ArrayList searchPoiSorted(ProviderPoi providerPoi) {
        Logger2.logInfo("TAG_ADAPTER", "{?} getSearchPoi parameters {?}", "NaviVoice", providerPoi.keywords);
        String centerLat = providerPoi.latitude;
        String centerLon = providerPoi.longitude;
        String keyword = providerPoi.keywords;
        String dev = providerPoi.dev;
        String searchType = providerPoi.searchType;
        String city = providerPoi.city;
        String maxCount = providerPoi.maxCount;
        String range = providerPoi.range;
        String sortOrder = providerPoi.sortOrder;
        // Empty city, keyword and range become null before the search, and range is only logged
        // after this.
        if (city != null && "".equals(city)) {
            city = null;
        }
        if (keyword != null && "".equals(keyword)) {
            keyword = null;
        }
        if (range != null && "".equals(range)) {
            range = null;
        }
        String myLocLat = (providerPoi.myLocationLat == null || "null".equalsIgnoreCase(providerPoi.myLocationLat)) ? centerLat : providerPoi.myLocationLat;
        String myLocLon = (providerPoi.myLocationLon == null || "null".equalsIgnoreCase(providerPoi.myLocationLon)) ? centerLon : providerPoi.myLocationLon;
        // An unset center falls back to the current location
        if ("0".equalsIgnoreCase(centerLat) || "0".equalsIgnoreCase(centerLon)) {
            // Unlike searchPoi, this method also sets dev to "1" when the center is replaced by
            // the current location.
            dev = "1";
            centerLat = myLocLat;
            centerLon = myLocLon;
        }
        this.keyword = providerPoi.keywords;
        Logger2.logInfo("TAG_ADAPTER", "keyword=" + keyword + ",myLoclat=" + myLocLat + ",myLoclon=" + myLocLon + ",dev=" + dev + ",searchType=" + searchType + ",city=" + city + ",maxCount=" + maxCount + ",range=" + range + ",centerLat=" + centerLat + ",centerLon=" + centerLon + ",sortOrder=" + sortOrder + ",SEARCH_POI_ONBOARD_URI=" + SEARCH_POI_ONBOARD_URI);
        // The seventh argument follows the search type: "1" sends "5002", and any other value,
        // null included, sends "5001".
        ArrayList searchPois = VrSearchUtils.searchPois(keyword, centerLat, centerLon, city, maxCount, searchType, "1".equals(searchType) ? "5002" : "5001", null, null, null, null, null);
        // Only type "1" results are sorted, and only when the list is non-empty; other types keep
        // the order searchPois returned.
        if (searchPois != null && searchPois.size() > 0 && "1".equalsIgnoreCase(searchType)) {
            Collections.sort(searchPois, getDistanceComparator());
        }
        return searchPois;
    }

    /**
     * Only stores the context; neither search shown here reads it.
     */
    public void setContext(Context context) {
        this.context = context;
    }

}
