package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A position sent with team requests; {@link #toString()} is the "locInfo" value,
 * e.g. {"lon":116.39,"lat":39.9}.
 */
public class LocationInfo2 {
    public double lon;
    public double lat;

    public LocationInfo2(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("lon", lon);
            json.put("lat", lat);
        } catch (JSONException e) {
            return "";
        }
        return json.toString();
    }
}
