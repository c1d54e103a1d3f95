package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A place sent to the car from the phone ("send to car"): where to go, who sent it and when, and
 * whether it was opened. navLon/navLat, when set, are the point to navigate to instead of the
 * place itself.
 */
public class CarMsg {
    public long messageId;
    public String uid;
    public String sourceId;
    public String name;
    public String address;
    public String poiId;
    public String poiType;
    public double lon;
    public double lat;
    public double navLon;
    public double navLat;
    public String createTime;
    /** Text shown for the message. */
    public String content;
    /** 0 not opened yet, 1 opened. */
    public int flag;
    /** 1 once the message was handed on for navigation. */
    public int status;

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("messageId", this.messageId);
        json.put("uid", this.uid);
        json.put("sourceId", this.sourceId);
        json.put("name", this.name);
        json.put("address", this.address);
        json.put("poiId", this.poiId);
        json.put("poiType", this.poiType);
        json.put("lon", this.lon);
        json.put("lat", this.lat);
        json.put("navLon", this.navLon);
        json.put("navLat", this.navLat);
        json.put("createTime", this.createTime);
        json.put("content", this.content);
        json.put("flag", this.flag);
        json.put("status", this.status);
        return json;
    }

    public static CarMsg fromJson(JSONObject json) {
        CarMsg msg = new CarMsg();
        msg.messageId = json.optLong("messageId");
        msg.uid = json.optString("uid", null);
        msg.sourceId = json.optString("sourceId", null);
        msg.name = json.optString("name", null);
        msg.address = json.optString("address", null);
        msg.poiId = json.optString("poiId", null);
        msg.poiType = json.optString("poiType", null);
        msg.lon = json.optDouble("lon", 0d);
        msg.lat = json.optDouble("lat", 0d);
        msg.navLon = json.optDouble("navLon", 0d);
        msg.navLat = json.optDouble("navLat", 0d);
        msg.createTime = json.optString("createTime", null);
        msg.content = json.optString("content", null);
        msg.flag = json.optInt("flag");
        msg.status = json.optInt("status");
        return msg;
    }

    @Override
    public String toString() {
        return "CarMsg{messageId=" + this.messageId + ", name=" + this.name + ", address=" + this.address + ", lon="
                + this.lon + ", lat=" + this.lat + ", createTime=" + this.createTime + ", flag=" + this.flag + "}";
    }
}
