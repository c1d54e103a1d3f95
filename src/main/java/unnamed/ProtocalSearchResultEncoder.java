package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One result of a POI search asked for by another app (a POI, or a city suggestion with its
 * result count); {@link #encode} writes a list of them as the JSON text sent back.
 */
public class ProtocalSearchResultEncoder {
    public String id;
    public String name;
    public String address;
    public double latitude;
    public double longitude;
    public double x;
    public double y;
    public double nlat;
    public double nlon;
    public double entranceLatitude;
    public double entranceLongitude;
    public int distance;
    public String phone;
    public String type;
    public String extra;
    public String extraInfo;
    public int home;
    public String company;
    public String brandName;
    public int brandResult;
    public String cityName;
    public int cityResultCount;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("name", name);
        json.put("address", address);
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        json.put("x", x);
        json.put("y", y);
        json.put("nlat", nlat);
        json.put("nlon", nlon);
        json.put("entranceLatitude", entranceLatitude);
        json.put("entranceLongitude", entranceLongitude);
        json.put("distance", distance);
        json.put("phone", phone);
        json.put("type", type);
        json.put("extra", extra);
        json.put("extraInfo", extraInfo);
        json.put("home", home);
        json.put("company", company);
        json.put("brandName", brandName);
        json.put("brandResult", brandResult);
        json.put("cityName", cityName);
        json.put("cityResultCount", cityResultCount);
        return json;
    }

    /** The list as a JSON array; null for a null list or when it cannot be written. */
    public static String encode(List<ProtocalSearchResultEncoder> results) {
        if (results == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray();
            for (ProtocalSearchResultEncoder result : results) {
                array.put(result.toJson());
            }
            return array.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
