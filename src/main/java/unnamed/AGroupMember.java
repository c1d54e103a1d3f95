package unnamed;

import com.autonavi.common.model.GeoPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A team member as the team service sends it: "uid", "nickName", "imgUrl", "tnn", "source",
 * "online", "joinTime", "locationUpdateTime" and "locInfo" ({"lon", "lat"}).
 */
public class AGroupMember implements Serializable {
    public String userId;
    public String nickName;
    public String imgUrl;
    public String tnn;
    public String source;
    public boolean online;
    public long joinTime;
    public long locationTime;
    /** Last reported position; null when the member sent none. */
    public GeoPoint location;

    public static AGroupMember parseMember(JSONObject json) {
        AGroupMember member = new AGroupMember();
        member.userId = json.optString("uid");
        member.nickName = json.optString("nickName");
        member.imgUrl = json.optString("imgUrl");
        member.tnn = json.optString("tnn");
        member.source = json.optString("source");
        member.online = json.optBoolean("online");
        member.joinTime = json.optLong("joinTime");
        member.locationTime = json.optLong("locationUpdateTime");
        JSONObject loc = json.optJSONObject("locInfo");
        if (loc != null) {
            member.location = new GeoPoint(loc.optDouble("lon", 0.0d), loc.optDouble("lat", 0.0d));
        }
        return member;
    }

    /** Entries that are not JSON objects are skipped. */
    public static List<AGroupMember> parseMembers(JSONArray array) {
        List<AGroupMember> members = new ArrayList<AGroupMember>();
        if (array == null) {
            return members;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                members.add(parseMember(json));
            }
        }
        return members;
    }

    @Override
    public String toString() {
        return "AGroupMember{" + userId + ", " + nickName + ", online=" + online + "}";
    }
}
