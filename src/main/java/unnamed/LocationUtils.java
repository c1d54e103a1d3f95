/*
 * Converts Android Location fixes into the navigation engine's LocDrPos and serializes
 * map-matching feedback to JSON. convertLocation starts from the Location's own values plus fixed
 * defaults. When the provider is not the network provider and the extras carry an "AmapAutoDRPos"
 * JSON string, most fields are overridden with that string's values. The calendar time in dateTime
 * is the fix time shifted by the configured GPS time offset in hours. buildMapMatchFeedbackJson
 * emits only the first feedback node, with a fixed count of 1.
 */
package unnamed;

import android.location.Location;
import android.location.LocationManager;
import android.os.BaseBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Time;

import com.autonavi.amapauto.common.Coord3DDouble;
import com.autonavi.amapauto.location.model.GPSDatetime;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocFeedbackNode;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocViaductValid;

import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract with only static members, so it is used without creating instances.
 */
public abstract class LocationUtils {

    /**
     * Uses speedRate 1, which is non-negative, so moveStatus comes from the DR data or its default
     * of 0.
     */
    public static LocDrPos fromLocation(Location location) {
        return convertLocation(location, 1);
    }

    /**
     * Never returns null: a null location gives a default-constructed LocDrPos. A DR string that
     * is not valid JSON throws at parsing, before any field is assigned, so the returned object is
     * left unfilled.
     */
    public static LocDrPos convertLocation(Location location, int speedRate) {
        LocDrPos locDrPos = new LocDrPos();
        if (location == null) return locDrPos;
        double lon = location.getLongitude();
        double lat = location.getLatitude();
        double alt = location.getAltitude();
        float course = location.getBearing();
        long ticktimeL = location.getTime();  //UTC时间
        float speed = location.getSpeed();
        // getGpsTimeOffset() is in hours, and multiplying by 3600000 turns it into milliseconds;
        // for example, an offset of 8 adds 28,800,000 ms to the UTC fix time.
        long ticktime = ticktimeL + ConfigManager2.getInstance().getGpsTimeOffset() * 3600000L;
        // The tick time defaults to milliseconds since boot, not to the fix time.
        long ticktime64 = SystemClock.elapsedRealtime();
        // Defaults used when no DR JSON applies: hemisphere N/E, zero satellites, dilution values
        // of -1, status 'A', posAcc from the Location, the other accuracies 0 and drType 2.
        byte ns = 'N';
        byte ew = 'E';
        int satNum = 0;
        float hdop = -1;
        float vdop = -1;
        float pdop = -1;
        byte gpsStatus = 'A';
        float posAcc = location.getAccuracy();
        float courseAcc = 0;
        float altAcc = 0;
        float speedAcc = 0;
        int drType = 2;
        int moveStatus = 0;
        boolean isDeltaAltValid = false;
        float deltaAlt = 0;
        boolean isDeltaAltAccValid = false;
        float deltaAltAcc = 0;
        boolean isSlopeValueValid = false;
        float slopeValue = 0;
        boolean isSlopeAccValid = false;
        float slopeAcc = 0;
        boolean isMoveDistValid = false;
        double moveDist = 0.0;

        try {
            BaseBundle extras = location.getExtras();
            String drPos = null;
            if (null != extras) {
                drPos = extras.getString("AmapAutoDRPos");
            }
            Logger2.debug("DR", "LocationUtils getLocationInfo drPos:{?}, speedRate:{?} ,timeLong:{?} ,timeReal:{?}", drPos, speedRate, ticktimeL, ticktime);
            // Network fixes ignore any DR extras and keep the defaults above.
            if (!location.getProvider().equals(LocationManager.NETWORK_PROVIDER) && drPos != null) {
                JSONObject object = new JSONObject(drPos);
                // Position, altitude, bearing and fix time are read from the Location again, so
                // they keep the same values; the DR JSON replaces speed, tick time and the
                // remaining fields.
                lon = location.getLongitude();
                lat = location.getLatitude();
                alt = location.getAltitude();
                course = location.getBearing();
                ticktimeL = location.getTime();  //UTC时间
                // optDouble without a default yields NaN for a missing key, so speed and the
                // accuracy, altitude-delta and slope values become NaN when absent, while optInt
                // and optBoolean give 0 and false.
                speed = (float) object.optDouble("speed");
                ticktime = ticktimeL + ConfigManager2.getInstance().getGpsTimeOffset() * 3600000L;
                // A missing ticktime64 falls back to the current elapsedRealtime.
                ticktime64 = object.optLong("ticktime64", SystemClock.elapsedRealtime());
                // Only the first byte of the string is kept, so "S" gives 'S'; a missing key
                // yields an empty string, which keeps the default.
                ns = firstByteOrDefault(object.optString("ns"), (byte) 'N');
                ew = firstByteOrDefault(object.optString("ew"), (byte) 'E');
                satNum = object.optInt("satnum");
                hdop = (float) object.optDouble("hdop", -1);
                vdop = (float) object.optDouble("vdop", -1);
                pdop = (float) object.optDouble("pdop", -1);
                gpsStatus = firstByteOrDefault(object.optString("gpsStatus", "A"), (byte) 'A');
                posAcc = (float) object.optDouble("posAcc");
                courseAcc = (float) object.optDouble("courseAcc");
                altAcc = (float) object.optDouble("altAcc");
                speedAcc = (float) object.optDouble("speedAcc");
                drType = object.optInt("DRStatus");
                moveStatus = object.optInt("moveStatus");
                isDeltaAltValid = object.optBoolean("isDeltaAltValid");
                deltaAlt = (float) object.optDouble("deltaAlt");
                isDeltaAltAccValid = object.optBoolean("isDeltaAltAccValid", false);
                deltaAltAcc = (float) object.optDouble("deltaAltAcc");
                isSlopeValueValid = object.optBoolean("isSlopeValueValid", false);
                slopeValue = (float) object.optDouble("slopeValue");
                isSlopeAccValid = object.optBoolean("isSlopeAccValid", false);
                slopeAcc = (float) object.optDouble("slopeAcc");
                isMoveDistValid = object.optBoolean("isMoveDistValid", false);
                moveDist = object.optDouble("moveDist");
            }
            // Time.set(millis) splits the shifted time into fields in the device's default time
            // zone, so the configured offset is applied on top of that zone.
            Time zoneTime = new Time();
            Logger2.debug("DR", "LocationUtils getLocationInfo zoneId:{?}", TimeZone.getDefault().getID());
            zoneTime.set(ticktime);
            GPSDatetime gpsDatetime = new GPSDatetime();
            gpsDatetime.year = zoneTime.year;
            // Time.month is 0-based, so 1 is added; January becomes month 1.
            gpsDatetime.month = zoneTime.month + 1;
            gpsDatetime.day = zoneTime.monthDay;
            gpsDatetime.hour = zoneTime.hour;
            gpsDatetime.minute = zoneTime.minute;
            gpsDatetime.second = zoneTime.second;
            locDrPos.dateTime = gpsDatetime;
            locDrPos.dataType = 512;
            locDrPos.stLat = lat;
            locDrPos.stLon = lon;
            locDrPos.alt = (float) alt;
            locDrPos.slopeAcc = slopeValue;
            locDrPos.speed = speed;
            locDrPos.tickTime = ticktime64;
            locDrPos.NS = ns;
            locDrPos.EW = ew;
            locDrPos.satNum = satNum;
            locDrPos.hdop = hdop;
            locDrPos.vdop = vdop;
            locDrPos.pdop = pdop;
            locDrPos.gpsStatus = gpsStatus;
            // A negative speedRate forces moveStatus to 2 whatever the DR data says; otherwise the
            // parsed or default value is used.
            locDrPos.moveStatus = speedRate < 0 ? 2 : moveStatus;
            locDrPos.drType = drType;

            // Gathers the five validity flags parsed from the DR JSON; without DR data, all of
            // them stay false.
            LocViaductValid locViaductValid = new LocViaductValid();
            locViaductValid.deltaAlt = isDeltaAltValid;
            locViaductValid.deltaAltAcc = isDeltaAltAccValid;
            locViaductValid.slopeValue = isSlopeValueValid;
            locViaductValid.slopeAcc = isSlopeAccValid;
            locViaductValid.moveDist = isMoveDistValid;
            locDrPos.validField = locViaductValid;
            locDrPos.deltaAlt = deltaAlt;
            locDrPos.deltaAltAcc = deltaAltAcc;
            locDrPos.slopeValue = slopeValue;
            locDrPos.slopeAcc = slopeAcc;
            locDrPos.moveDist = moveDist;

            locDrPos.posAcc = posAcc;
            locDrPos.courseAcc = courseAcc;
            locDrPos.altAcc = altAcc;
            locDrPos.speedAcc = speedAcc;
            locDrPos.course = course;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return locDrPos;
    }

    /**
     * Returns the first byte of text in the platform default charset; null or empty text gives the
     * default, so ("E", 'N') returns 'E' and ("", 'N') returns 'N'.
     */
    public static byte firstByteOrDefault(String text, byte defaultValue) {
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        byte[] bytes = text.getBytes();
        if (bytes != null && bytes.length > 0) {
            return bytes[0];
        }
        return defaultValue;
    }

    /**
     * Returns null for a null info, for a null or empty node list, or when a JSONException is
     * caught while building the object.
     */
    public static String buildMapMatchFeedbackJson(LocMMFeedbackInfo locMMFeedbackInfo) {
        if (null == locMMFeedbackInfo) return null;
        String json = null;
        Logger2.debug("DR", "DRS LocationUtils sendMapMatchFeedback elapsedRealtime = {?} ticktime = {?}", SystemClock.elapsedRealtime(), locMMFeedbackInfo.ticktime);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ticktime", locMMFeedbackInfo.ticktime);
            JSONArray feedbackNodesArray = new JSONArray();
            List<LocFeedbackNode> locFeedbackNodeList = locMMFeedbackInfo.feedbackNodes;
            if (null == locFeedbackNodeList) return null;
            if (locFeedbackNodeList.size() <= 0) return null;
            // Only the first node is serialized even if the list holds more, and the count is
            // fixed at 1 to match.
            LocFeedbackNode locFeedbackNode = locFeedbackNodeList.get(0);
            JSONObject feedbackNodesJobject = new JSONObject();
            Coord3DDouble coord3DDouble = locFeedbackNode.deltaPoint;
            // Without a deltaPoint, the lon, lat and zLevel keys are left out of the node.
            if (null != coord3DDouble) {
                double lon = coord3DDouble.lon;
                double lat = coord3DDouble.lat;
                // The coordinates are cast to int, which truncates toward zero, so 12.9 becomes
                // 12; zLevel is written as is.
                feedbackNodesJobject.put("lon", (int) lon);
                feedbackNodesJobject.put("lat", (int) lat);
                feedbackNodesJobject.put("zLevel", coord3DDouble.z);
            }
            feedbackNodesJobject.put("roadAzi", locFeedbackNode.roadAzi);
            feedbackNodesJobject.put("probability", locFeedbackNode.probability);
            feedbackNodesJobject.put("feedBackType", locFeedbackNode.type);
            feedbackNodesJobject.put("roadWidth", locFeedbackNode.roadWidth);
            feedbackNodesJobject.put("aziDiffRoad2DR", locFeedbackNode.aziDiffRoad2DR);
            // The map-matching accuracies are always written as 0.
            feedbackNodesJobject.put("headAccMM", 0);
            feedbackNodesJobject.put("posAccMM", 0);
            feedbackNodesArray.put(0, feedbackNodesJobject);
            jsonObject.put("count", 1);
            jsonObject.put("feedbackNodes", feedbackNodesArray);
            json = jsonObject.toString();
            Logger2.log("DRS LocationUtils ====zwb LocationFrontEndFusion sendMapMatchFeedback json = {?}", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
