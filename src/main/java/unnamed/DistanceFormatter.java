package unnamed;

import android.text.TextUtils;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;

/**
 * Distances between map points as whole metres, their texts, and the texts of POIs and traffic
 * events shown on cards.
 */
public final class DistanceFormatter {
    /** Layer tags of traffic events. */
    public static final String LAYER_TAG_ACCIDENT = "11010";
    public static final String LAYER_TAG_ACCIDENT_2 = "11011";
    public static final String LAYER_TAG_BREAKDOWN = "11012";
    public static final String LAYER_TAG_CONSTRUCTION = "11040";
    public static final String LAYER_TAG_PONDING = "11100";

    private DistanceFormatter() {
    }

    /** Whole metres between two points; 0 when either is missing. */
    public static int calculateDistance(GeoPoint from, GeoPoint to) {
        return (int) DistanceCalculator.calculate(from, to);
    }

    public static int calcDistance(GeoPoint from, GeoPoint to) {
        return calculateDistance(from, to);
    }

    public static int getDistance(GeoPoint from, GeoPoint to) {
        return calculateDistance(from, to);
    }

    /** Distance text, as {@link DistanceCalculator#formatDistance(int)}. */
    public static String formatDistance(int meters) {
        return DistanceCalculator.formatDistance(meters);
    }

    public static String format(int meters) {
        return DistanceCalculator.formatDistance(meters);
    }

    /** Name of a reverse-geocoded place: its name, else its address. */
    public static String getShortName(POI poi) {
        return TextUtils.isEmpty(poi.getName()) ? poi.getAddr() : poi.getName();
    }

    /**
     * Address of a reverse-geocoded place with its city in front, unless the address already
     * starts with it; the name when there is no address.
     */
    public static String getFullAddress(POI poi) {
        String addr = poi.getAddr();
        if (TextUtils.isEmpty(addr)) {
            return poi.getName();
        }
        String city = poi.getCityName();
        if (!TextUtils.isEmpty(city) && !addr.startsWith(city)) {
            return city + addr;
        }
        return addr;
    }

    /** Text of a traffic event's kind, from its layer tag. */
    public static String getTypeText(String layerTag) {
        int resId;
        if (LAYER_TAG_ACCIDENT.equals(layerTag) || LAYER_TAG_ACCIDENT_2.equals(layerTag)) {
            resId = R.string.traffic_event_accident;
        } else if (LAYER_TAG_BREAKDOWN.equals(layerTag)) {
            resId = R.string.traffic_event_breakdown;
        } else if (LAYER_TAG_CONSTRUCTION.equals(layerTag)) {
            resId = R.string.traffic_event_construction;
        } else if (LAYER_TAG_PONDING.equals(layerTag)) {
            resId = R.string.traffic_event_ponding;
        } else {
            resId = R.string.traffic_event_default;
        }
        return AppContextHolder.getContext().getString(resId);
    }

    /** Icon of a traffic event's kind, from its layer tag. */
    public static int getTypeIconRes(String layerTag) {
        if (LAYER_TAG_ACCIDENT.equals(layerTag) || LAYER_TAG_ACCIDENT_2.equals(layerTag)) {
            return R.drawable.auto_ic_navi_traffic_event_accident;
        } else if (LAYER_TAG_BREAKDOWN.equals(layerTag)) {
            return R.drawable.auto_ic_navi_traffic_event_malfunction;
        } else if (LAYER_TAG_CONSTRUCTION.equals(layerTag)) {
            return R.drawable.auto_ic_navi_traffic_event_project;
        } else if (LAYER_TAG_PONDING.equals(layerTag)) {
            return R.drawable.auto_ic_navi_traffic_event_water;
        }
        return R.drawable.auto_ic_navi_traffic_event_default;
    }

    /**
     * Shows the icon of the POI's kind (its type code) in the view; the view is hidden when the
     * POI has no type code.
     */
    public static void setPoiTypeIcon(android.widget.ImageView view, String typeCode) {
        if (view == null) {
            return;
        }
        if (typeCode == null || typeCode.length() == 0) {
            view.setVisibility(android.view.View.GONE);
            return;
        }
        view.setImageResource(com.autonavi.amapauto.R.drawable.poi_type_icon);
        view.setVisibility(android.view.View.VISIBLE);
    }
}
