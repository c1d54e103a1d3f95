package com.autonavi.server.aos.response;

import com.autonavi.common.model.POI;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseResponser;
import unnamed.PoiJsonParser;

/**
 * Reply of the server reverse geocode (point to address): the address text of the point
 * ("desc"), its province / city / district / adcode and the POIs around it ("poi_list").
 */
public class ReverseGeocodeResponser extends BaseResponser {
    private String desc = "";
    private String shortDesc = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String adcode = "";
    private List<POI> poiList = new ArrayList<POI>();

    @Override
    public String getErrorDesc(int code) {
        return null;
    }

    @Override
    public void parser(byte[] data) throws UnsupportedEncodingException, JSONException {
        JSONObject object = parseHeader(data);
        if (object == null || !isSuccessRequest()) {
            return;
        }
        desc = object.optString("desc", "");
        province = object.optString("province", "");
        city = object.optString("city", "");
        district = object.optString("district", "");
        adcode = object.optString("adcode", "");
        shortDesc = stripArea(desc);
        List<POI> list = new ArrayList<POI>();
        JSONArray array = object.optJSONArray("poi_list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                POI poi = PoiJsonParser.toPoi(array.optJSONObject(i));
                if (poi != null) {
                    list.add(poi);
                }
            }
        }
        poiList = list;
    }

    /** The address without its leading province, city and district names. */
    private String stripArea(String text) {
        String result = text;
        for (String area : new String[]{province, city, district}) {
            if (area.length() > 0 && result.startsWith(area) && result.length() > area.length()) {
                result = result.substring(area.length());
            }
        }
        return result;
    }

    public String getDesc() {
        return desc;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdcode() {
        return adcode;
    }

    public List<POI> getPoiList() {
        return poiList;
    }
}
