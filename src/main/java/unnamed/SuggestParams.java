package unnamed;

import android.graphics.Rect;

import com.autonavi.common.model.GeoPoint;

/**
 * Where input suggestions are looked for: the city (code and name), the visible map bounds and
 * centre, the POI type to prefer, the suggestion type (1 the destination search of the home page,
 * 2 a search limited to the city), the request code of the page asking (10049 POIs only) and the
 * page it came from.
 */
public class SuggestParams {
    public long cityCode;
    public String city;
    public String poiType;
    public Rect bounds;
    public GeoPoint centerPoint = new GeoPoint();
    public int suggestType;
    public int requestCode;
    public int pageFrom;
}
