/*
 * Static helpers that convert navigation protocol data. They remap numeric statuses, write car and
 * location readings as JSON text, convert car-team member records to and from a JSON array, and
 * copy enterprise user info into a union-login model. The car-team reader and writer use the same
 * nine string keys, so text from carTeamBeansToJson can be read back by parseCarTeamBeanList.
 * getUnionUserInfo fetches user info from the ChannelManager singleton, and
 * toUnionLoginUserInfoModel accepts its possibly null result directly. No state is kept between
 * calls.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.CarEnterpriseUserInfoData;
import com.autonavi.amapauto.jni.protocol.data.CarLocationInfo;
import com.autonavi.amapauto.jni.protocol.data.LocationInfo;
import com.autonavi.amapauto.protocol.model.client.user.UnionLoginUserInfoModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProtocolJsonUtils {

    public ProtocolJsonUtils() {
    }

    /**
     * Maps an AIDL auto status to the broadcast status. Unmapped codes below 2000
     * are shifted down by 1000, others are passed through.
     */
    public static int toBoastStatus(int aidlStatus) {
        int boastStatus;
        // Codes that map to themselves (101, 102, 104, 107 to 109) still need explicit cases;
        // otherwise the default branch would shift them, turning 104 into -896.
        switch (aidlStatus) {
            case 0:
                boastStatus = 103;
                break;
            case 104:
                boastStatus = 104;
                break;
            // 116 and 200 swap with each other, here and in the next case.
            case 116:
                boastStatus = 200;
                break;
            case 200:
                boastStatus = 116;
                break;
            case 2:
                boastStatus = 61;
                break;
            case 3:
                boastStatus = 62;
                break;
            case 101:
                boastStatus = 101;
                break;
            case 102:
                boastStatus = 102;
                break;
            case 5:
                boastStatus = 110;
                break;
            case 6:
                boastStatus = 111;
                break;
            case 7:
                boastStatus = 0;
                break;
            case 8:
                boastStatus = 1;
                break;
            case 9:
                boastStatus = 2;
                break;
            case 10:
                boastStatus = 3;
                break;
            case 11:
                boastStatus = 4;
                break;
            case 12:
                boastStatus = 40;
                break;
            case 13:
                boastStatus = 5;
                break;
            case 14:
                boastStatus = 6;
                break;
            case 15:
                boastStatus = 7;
                break;
            case 16:
                boastStatus = 8;
                break;
            case 17:
                boastStatus = 9;
                break;
            case 18:
                boastStatus = 39;
                break;
            case 19:
                boastStatus = 16;
                break;
            case 20:
                boastStatus = 15;
                break;
            case 21:
                boastStatus = 22;
                break;
            case 22:
                boastStatus = 23;
                break;
            case 23:
                boastStatus = 20;
                break;
            case 24:
                boastStatus = 21;
                break;
            case 25:
                boastStatus = 19;
                break;
            case 26:
                boastStatus = 18;
                break;
            case 27:
                boastStatus = 17;
                break;
            case 28:
                boastStatus = 24;
                break;
            case 29:
                boastStatus = 25;
                break;
            case 30:
                boastStatus = 37;
                break;
            case 32:
                boastStatus = 38;
                break;
            case 33:
                boastStatus = 10;
                break;
            case 34:
                boastStatus = 11;
                break;
            case 35:
                boastStatus = 12;
                break;
            case 40:
                boastStatus = 70;
                break;
            case 41:
                boastStatus = 71;
                break;
            case 42:
                boastStatus = 72;
                break;
            case 43:
                boastStatus = 202;
                break;
            case 44:
                boastStatus = 203;
                break;
            case 107:
                boastStatus = 107;
                break;
            case 108:
                boastStatus = 108;
                break;
            case 109:
                boastStatus = 109;
                break;
            default:
                // Worked example: 1061 is unlisted and below 2000, so it becomes 61, while 2500 is
                // returned unchanged. An unlisted code below 1000, such as 31, comes out negative
                // as -969.
                if (aidlStatus < 2000) {
                    boastStatus = aidlStatus - 1000;
                } else {
                    boastStatus = aidlStatus;
                }

                // Only this fallback path logs, so listed codes leave no trace in the log.
                Logger2.log("autoStatusAidl2Boast", "aidlStatus:{?}, boastStatus:{?}", aidlStatus, boastStatus);
                break;
        }

        return boastStatus;
    }

    /**
     * Returns whatever ChannelManager holds, possibly null; the logging only reports the value and
     * does not change the result.
     */
    public static CarEnterpriseUserInfoData getUnionUserInfo() {
        Logger2.log("ProtocolJsonUtils", "[getUnionUserInfo]");
        ChannelManager configManager = ChannelManager.getInstance();
        CarEnterpriseUserInfoData userInfo = configManager.getCarEnterpriseUserInfo();
        if (userInfo != null) {
            Logger2.log("ProtocolJsonUtils", "[getUnionUserInfo]carEnterpriseUserInfoData={?}", userInfo.toString());
        } else {
            Logger2.log("ProtocolJsonUtils", "[getUnionUserInfo]carEnterpriseUserInfoData=null");
        }

        return userInfo;
    }

    /**
     * Produces the four slope and roll fields, or an empty object "{}" when either value is NaN.
     */
    public static String carLocationToJson(CarLocationInfo info) {
        JSONObject json = new JSONObject();

        try {
            // The NaN check comes first because JSONObject.put rejects NaN doubles with a
            // JSONException; both floats are widened to double when stored.
            if (!Float.isNaN(info.slopeValue) && !Float.isNaN(info.rollValue)) {
                json.put("slopeValid", info.slopeValid);
                json.put("slopeValue", info.slopeValue);
                json.put("rollValue", info.rollValue);
                json.put("rollValid", info.rollValid);
                return json.toString();
            }
        } catch (JSONException e) {
            // Keys already put before the exception remain, and the partly filled object is
            // returned below.
            Logger2.logError("ProtocolJsonUtils", "ocuur a exception !!", e);
        }

        return json.toString();
    }

    public static String locationToJson(LocationInfo info) {
        JSONObject json = new JSONObject();

        try {
            // The three position keys are written only when latitude and longitude are both
            // strictly positive. A zero or negative value in either drops all three, while the
            // five keys below are still attempted.
            if (info.lat > 0.0D && info.lon > 0.0D) {
                json.put("latitude", info.lat);
                json.put("longitude", info.lon);
                json.put("altitude", info.alt);
            }

            json.put("bearing", info.bearing);
            json.put("accuracy", info.accuracy);
            json.put("speed", info.speed);
            json.put("time", info.time);
            json.put("provider", info.provider);
        } catch (JSONException e) {
            // After a failure the object keeps the keys stored before it, so callers get a partial
            // JSON object rather than an error.
            e.printStackTrace();
        }

        return json.toString();
    }

    /**
     * optString gives an empty string for a missing key, so every field of the returned bean is
     * non-null. Numeric JSON values are read in their string form.
     */
    public static CarTeamBean parseCarTeamBean(JSONObject json) {
        CarTeamBean bean = new CarTeamBean();
        bean.latitude = json.optString("latitude");
        bean.longitude = json.optString("longitude");
        bean.headPortraitPath = json.optString("headPortraitPath");
        bean.carLogoPath = json.optString("carLogoPath");
        bean.direction = json.optString("direction");
        bean.account = json.optString("account");
        bean.name = json.optString("name");
        bean.telephone = json.optString("telephone");
        bean.number = json.optString("number");
        return bean;
    }

    public static CarTeamBean[] parseCarTeamBeanList(String jsonText) {
        try {
            // Any parse failure makes the whole call return null instead of a partial array,
            // including text that is not an array or an element that is not an object; "[]" gives
            // an empty array.
            JSONArray array = new JSONArray(jsonText);
            int length = array.length();
            CarTeamBean[] beans = new CarTeamBean[length];

            for(int index = 0; index < length; ++index) {
                CarTeamBean bean = parseCarTeamBean(array.getJSONObject(index));
                beans[index] = bean;
            }

            return beans;
        } catch (JSONException e) {
            return null;
        }
    }

    public static String carTeamBeansToJson(List<CarTeamBean> carTeamBeans) {
        // A null list returns null, whereas an empty list produces "[]".
        if (carTeamBeans == null) {
            Logger2.log("ProtocolJsonUtils", "[toJsonString]carTeamBeans == null");
            return null;
        } else {
            String result;
            try {
                JSONArray array = new JSONArray();

                // Keys are written under the same names that parseCarTeamBean reads.
                for(int index = 0; index < carTeamBeans.size(); ++index) {
                    CarTeamBean bean = carTeamBeans.get(index);
                    // A null field is left out, because JSONObject.put with a null value removes
                    // the key; reading it back then yields an empty string.
                    JSONObject json = new JSONObject();
                    json.put("latitude", bean.latitude);
                    json.put("longitude", bean.longitude);
                    json.put("headPortraitPath", bean.headPortraitPath);
                    json.put("carLogoPath", bean.carLogoPath);
                    json.put("direction", bean.direction);
                    json.put("account", bean.account);
                    json.put("name", bean.name);
                    json.put("telephone", bean.telephone);
                    json.put("number", bean.number);
                    array.put(json);
                }

                result = array.toString();
            } catch (JSONException e) {
                Logger2.logError("ProtocolJsonUtils", "[toJsonString]JSONException", e);
                return null;
            }

            Logger2.log("ProtocolJsonUtils", "[toJsonString]json:{?}", result);
            return result;
        }
    }

    public static UnionLoginUserInfoModel toUnionLoginUserInfoModel(CarEnterpriseUserInfoData data) {
        // A null input yields null, so the result of getUnionUserInfo can be passed straight in.
        if (data != null) {
            // The login flag is inverted into an int: isAccountLoginStatus true gives 0, and false
            // gives 1.
            UnionLoginUserInfoModel model = new UnionLoginUserInfoModel(data.sourceApp, data.sourceAppName, !data.isAccountLoginStatus ? 1 : 0, data.sourceAccountToken, data.sourceAutoAccount,
                    data.sourceTokenId);
            model.setSourceAccountId(data.sourceAccountId);
            model.setSourceAccountName(data.sourceAccountName);
            model.setSourceAccountAvatar(data.sourceAccountAvatar);
            model.setDeviceId(data.deviceId);
            model.setDeviceNo(data.deviceNo);
            model.setUserRequestTime(data.userRequestTime);
            model.setBindingId(data.bindingId);
            model.setBingingAck(data.bingingAck);
            model.setCarLoginEnvironment(data.carLoginEnvironment);
            return model;
        } else {
            return null;
        }
    }
}
