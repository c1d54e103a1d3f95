/*
 * Turns two position sources into dead-reckoning input. System fixes arrive in onLocationChanged,
 * which stores them in the inherited lastLocation and calls setLocDrPos; that builds a LocDrPos
 * through ChannelManager, sends it to DrLocationManager and sets PosService DR calibration. DR
 * position JSON arrives in onNmeaSentence and is parsed by parseDrPos into both a new lastLocation
 * and a LocDrPos that is sent the same way. Map-match feedback is serialized by ChannelManager and
 * handed to the system location service. Both paths share lastLocation and the inherited
 * timeZoneOffsetHours, and each keeps its own previous-packet timestamp, lastDrPosTime or
 * firstFixTime, for the packet interval.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Time;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.amap.location.type.location.Location;
import com.autonavi.amapauto.jni.PosService;
import com.autonavi.amapauto.location.model.GPSDatetime;
import com.autonavi.amapauto.location.model.LocDrPos;
import com.autonavi.amapauto.location.model.LocMMFeedbackInfo;
import com.autonavi.amapauto.location.model.LocViaductValid;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationFrontEndFusion extends LocationInstrument {
    /**
     * Elapsed realtime of the last packet built by parseDrPos, 0 before the first one, and used
     * only to compute that packet interval.
     */
    public long lastDrPosTime;

    public LocationFrontEndFusion(Context context) {
        super(context);
    }

    @Override
    public void onReset() {
        super.onReset();
        resetState();
    }

    @Override
    public void requestLocationUpdates(int provider, long interval, float minDistance, AmapLocationListener amapLocationListener) {
        // Without the inherited locating flag nothing is registered, and while drRunning is set
        // the request is only logged.
        if (!locating) {
            return;
        }
        if (drRunning) {
            Logger2.log("LocationFrontEndFusion", "LocationFrontEndFusion isModeFrontEndFusionPlayback");
            return;
        }
        Logger2.log("LocationFrontEndFusion", "LocationFrontEndFusion requestLocationUpdates,provider={?}", Integer.valueOf(provider));
        // Unless the network-location option is on, the caller's provider is ignored and
        // provider 1 is requested.
        if (!ConfigManager2.getInstance().getBoolean(ConfigManager2.useNetworkLocationKey, false)) {
            this.locationManager.requestLocationUpdates(1, interval, minDistance, amapLocationListener);
        } else {
            Logger2.log("LocationFrontEndFusion", "LocationFrontEndFusion,provider={?}", Integer.valueOf(provider));
            this.locationManager.requestLocationUpdates(provider, interval, minDistance, amapLocationListener);
        }
    }

    @Override
    public void onNmeaSentence(String drPos) {
        Logger2.log("LocationFrontEndFusion", "DR LocationFrontEndFusion notifyLocDrPos drPos = {?}", drPos);
        // Despite the method name, the string is the DR position JSON that parseDrPos reads.
        parseDrPos(drPos);
    }

    /** Parses a DR position JSON, stores it as the last position and forwards it to the DR manager. */
    public final void parseDrPos(String json) {
        // Null input is ignored, and malformed JSON is only logged, leaving lastLocation and
        // lastDrPosTime unchanged.
        if (json == null) {
            return;
        }
        LocDrPos locDrPos = new LocDrPos();
        try {
            JSONObject drPosJson = new JSONObject(json);
            // optDouble gives NaN and optLong/optInt give 0 for absent keys, so a packet missing
            // lat or lon still goes through with NaN coordinates.
            double lon = drPosJson.optDouble("lon");
            double lat = drPosJson.optDouble("lat");
            float course = (float) drPosJson.optDouble("course");
            long gpsTime = drPosJson.optLong("time");
            double alt = (float) drPosJson.optDouble("alt");
            float speed = (float) drPosJson.optDouble("speed");
            int satNum = drPosJson.optInt("satnum");
            String gpsStatus = drPosJson.optString("gpsStatus", "A");
            // The time-zone shift is in hours: with timeZoneOffsetHours 8, 28,800,000 ms are added to the
            // GPS time.
            long utcTime = gpsTime + this.timeZoneOffsetHours * 3600000L;
            // An absent ticktime64 is stamped with the current elapsed realtime.
            long tickTime = drPosJson.optLong("ticktime64", SystemClock.elapsedRealtime());
            String ns = drPosJson.optString("ns");
            Logger2.debug("====jdo LocationFrontEndFusion ns = {?}", ns);
            // An absent ns gives an empty string, so the default byte is used.
            byte nsByte = parseByteOrDefault(ns, (byte) 78);
            Logger2.debug("====jdo LocationFrontEndFusion nsByte = {?}", Byte.valueOf(nsByte));
            byte ewByte = parseByteOrDefault(drPosJson.optString("ew"), (byte) 69);
            // The three dilution values are -1 when absent.
            float hdop = (float) drPosJson.optDouble("hdop", -1.0d);
            float vdop = (float) drPosJson.optDouble("vdop", -1.0d);
            float pdop = (float) drPosJson.optDouble("pdop", -1.0d);
            byte gpsStatusByte = parseByteOrDefault(gpsStatus, (byte) 65);
            float posAcc = (float) drPosJson.optDouble("posAcc");
            float courseAcc = (float) drPosJson.optDouble("courseAcc");
            float altAcc = (float) drPosJson.optDouble("altAcc");
            float speedAcc = (float) drPosJson.optDouble("speedAcc");
            int drStatus = drPosJson.optInt("DRStatus");
            int moveStatus = drPosJson.optInt("moveStatus", 0);
            boolean isDeltaAltValid = drPosJson.optBoolean("isDeltaAltValid");
            float deltaAlt = (float) drPosJson.optDouble("deltaAlt");
            boolean isDeltaAltAccValid = drPosJson.optBoolean("isDeltaAltAccValid", false);
            float deltaAltAcc = (float) drPosJson.optDouble("deltaAltAcc");
            boolean isSlopeValueValid = drPosJson.optBoolean("isSlopeValueValid", false);
            float slopeValue = (float) drPosJson.optDouble("slopeValue");
            boolean isSlopeAccValid = drPosJson.optBoolean("isSlopeAccValid", false);
            float slopeAcc = (float) drPosJson.optDouble("slopeAcc");
            boolean isMoveDistValid = drPosJson.optBoolean("isMoveDistValid", false);
            double moveDist = drPosJson.optDouble("moveDist");
            // The location is always tagged gps, and it replaces lastLocation before the packet is
            // built.
            AmapLocation amapLocation = new AmapLocation("gps", 0, 0);
            amapLocation.setLongitude(lon);
            amapLocation.setLatitude(lat);
            amapLocation.setLocationUtcTime(utcTime);
            amapLocation.setAltitude(alt);
            amapLocation.setBearing(course);
            amapLocation.setProvider("gps");
            amapLocation.setSpeed(speed);
            this.lastLocation = amapLocation;
            Time time = new Time();
            time.set(utcTime);
            GPSDatetime gPSDatetime = new GPSDatetime();
            gPSDatetime.year = time.year;
            // Time.month counts from 0, so January becomes 1.
            gPSDatetime.month = time.month + 1;
            gPSDatetime.day = time.monthDay;
            gPSDatetime.hour = time.hour;
            gPSDatetime.minute = time.minute;
            gPSDatetime.second = time.second;
            locDrPos.dateTime = gPSDatetime;
            locDrPos.dataType = 512;
            locDrPos.stLat = lat;
            locDrPos.stLon = lon;
            locDrPos.alt = (float) alt;
            locDrPos.slopeValue = slopeValue;
            locDrPos.speed = speed;
            locDrPos.tickTime = tickTime;
            locDrPos.NS = nsByte;
            locDrPos.EW = ewByte;
            locDrPos.satNum = satNum;
            locDrPos.hdop = hdop;
            locDrPos.vdop = vdop;
            locDrPos.pdop = pdop;
            locDrPos.gpsStatus = gpsStatusByte;
            locDrPos.moveStatus = moveStatus;
            locDrPos.drType = drStatus;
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
            locDrPos.speedoMeter = ChannelManager.getInstance().getSpeedoMeter(locDrPos.speed);
            long elapsedRealtime = this.lastDrPosTime;
            // The first packet gets the whole elapsed realtime since boot as its interval, and
            // later ones get the gap, so packets at 5000 and 6000 ms give 1000. The int cast keeps
            // only the low 32 bits.
            locDrPos.interval = (int) (elapsedRealtime == 0 ? SystemClock.elapsedRealtime() : SystemClock.elapsedRealtime() - this.lastDrPosTime);
            this.lastDrPosTime = SystemClock.elapsedRealtime();
            DrLocationManager.getInstance().sendDrPos(locDrPos);
            Location location = this.lastLocation;
            // Copies the stored location's provider onto the inherited lastAmapLocation when both
            // exist.
            if (location != null && this.lastAmapLocation != null) {
                this.lastAmapLocation.setProvider(location.getProvider());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AmapLocation amapLocation) {
        // While drRunning is set, fixes are dropped entirely, so neither lastLocation nor the DR
        // packet is updated.
        if (drRunning) {
            return;
        }
        // A fix at exactly 0,0 counts as no fix, while a fix with only one coordinate at zero is
        // accepted.
        if (amapLocation == null || (amapLocation.getLatitude() == 0.0d && amapLocation.getLongitude() == 0.0d)) {
            return;
        }
        Logger2.log("LocationFrontEndFusion", "onLocationChanged: longitude and latitude is {?},{?},", Double.valueOf(amapLocation.getLongitude()), Double.valueOf(amapLocation.getLatitude()));
        Logger2.log("LocationFrontEndFusion", "onLocationChanged: time={?}, direction={?}, speed={?}, isGPS={?}", Long.valueOf(amapLocation.getLocationUtcTime()), Float.valueOf(amapLocation.getBearing()), Float.valueOf(amapLocation.getSpeed()), Boolean.valueOf("gps".equals(amapLocation.getProvider())));
        if ("gps".equals(amapLocation.getProvider())) {
            // Only GPS fixes get the time-zone shift, and it happens before storing, so
            // lastLocation holds the shifted time.
            amapLocation.setLocationUtcTime(amapLocation.getLocationUtcTime() + (this.timeZoneOffsetHours * 3600000L));
            // For GPS fixes, message 243 is posted and sendGpsStatus(0) is called here, and
            // message 242 follows below. Other providers skip all three.
            synchronized (this) {
                this.handler.obtainMessage(243).sendToTarget();
            }
            sendGpsStatus(0);
        }
        // Coordinates are scaled by 1,000,000 and truncated, so longitude 116.3974 becomes
        // 116397400, and accuracy is truncated to whole units.
        DeviceInfo2.getInstance(JNIContext.getInstance().getContext()).setScreenMetrics((int) (amapLocation.getLongitude() * 1000000.0d), (int) (amapLocation.getLatitude() * 1000000.0d), (int) amapLocation.getAccuracy());
        Location location = this.lastLocation;
        if (location != null && this.lastAmapLocation != null) {
            this.lastAmapLocation.setProvider(location.getProvider());
        }
        if ("gps".equals(amapLocation.getProvider())) {
            this.handler.obtainMessage(242).sendToTarget();
        }
        // Must be set before setLocDrPos, which builds the DR packet from lastLocation.
        this.lastLocation = amapLocation;
        setLocDrPos();
    }

    @Override
    public void onMapMatchFeedbackUpdate(LocMMFeedbackInfo locMMFeedbackInfo) {
        super.onMapMatchFeedbackUpdate(locMMFeedbackInfo);
        Logger2.debug("====jdo LocationFrontEndFusion onMapMatchFeedbackUpdate locMMFeedbackInfo = {?}", locMMFeedbackInfo);
        // Runs after the base class handling, with the same object.
        sendMapMatchFeedback(locMMFeedbackInfo);
    }

    /**
     * Returns the first byte of text in the platform default charset, or defaultValue when text is null or
     * empty.
     */
    public final byte parseByteOrDefault(String text, byte defaultValue) {
        byte[] bytes;
        if (TextUtils.isEmpty(text) || (bytes = text.getBytes()) == null || bytes.length <= 0) {
            return defaultValue;
        }
        return bytes[0];
    }

    public final void resetState() {
    }

    /**
     * Requires lastLocation to be non-null; only the speed comes from locDrPos, and every other
     * field comes from the stored position.
     */
    public final AmapLocation toAMapLocation(LocDrPos locDrPos) {
        AmapLocation amapLocation = new AmapLocation(this.lastLocation.getProvider(), 0, 0);
        amapLocation.setLongitude(this.lastLocation.getLongitude());
        amapLocation.setLatitude(this.lastLocation.getLatitude());
        amapLocation.setLocationUtcTime(this.lastLocation.getLocationUtcTime());
        amapLocation.setAltitude(this.lastLocation.getAltitude());
        amapLocation.setBearing(this.lastLocation.getBearing());
        amapLocation.setProvider(this.lastLocation.getProvider());
        amapLocation.setSpeed(locDrPos.speed);
        return amapLocation;
    }

    public final void sendMapMatchFeedback(LocMMFeedbackInfo locMMFeedbackInfo) {
        Logger2.debug("====jdo LocationFrontEndFusion sendMapMatchFeedback locMMFeedback = {?}", locMMFeedbackInfo);
        if (locMMFeedbackInfo == null) {
            return;
        }
        Logger2.debug("DRS sendMapMatchFeedback elapsedRealtime = {?} ticktime = {?}", Long.valueOf(SystemClock.elapsedRealtime()), Long.valueOf(locMMFeedbackInfo.ticktime));
        // Nothing is sent for null feedback or when ChannelManager returns an empty string.
        String mapMatchFeedbackInfo = ChannelManager.getInstance().getMapMatchFeedbackInfo(locMMFeedbackInfo);
        if (TextUtils.isEmpty(mapMatchFeedbackInfo)) {
            return;
        }
        Logger2.debug("====jdo LocationFrontEndFusion sendMapMatchFeedback json = {?}", mapMatchFeedbackInfo);
        Bundle bundle = new Bundle();
        bundle.putString("AmapAutoMMF", mapMatchFeedbackInfo);
        ((LocationManager) JNIContext.getInstance().getContext().getSystemService("location")).sendExtraCommand("gps", "AmapAutoMMF", bundle);
    }

    public final void setLocDrPos() {
        LocDrPos locDrPos;
        if (this.lastLocation != null) {
            ChannelManager channelManager = ChannelManager.getInstance();
            AmapLocation location = this.lastLocation;
            // ChannelManager builds the packet from a LocationCopy of lastLocation. A null result
            // returns early and leaves lastLocation as it is.
            locDrPos = channelManager.getLocationInfoV2(new LocationCopy(location));
        } else {
            locDrPos = null;
        }
        if (locDrPos == null) {
            Logger2.debug("DRS setLocDRPos locationInfo is null");
            return;
        }
        Logger2.debug("DRS setLocDRPos elapsedRealtime = {?} ticktime = {?} moveStatus = {?}", Long.valueOf(SystemClock.elapsedRealtime()), Long.valueOf(locDrPos.tickTime), Integer.valueOf(locDrPos.moveStatus));
        // Built before lastLocation is replaced below, because toAMapLocation reads the current
        // value.
        AmapLocation amapLocation = toAMapLocation(locDrPos);
        int drType = locDrPos.drType;
        // Network fixes go to DrLocationManager.onAmapLocation instead of sendDrPos, and drType is
        // forced to 0.
        if ("network".equals(this.lastLocation.getProvider())) {
            DrLocationManager.getInstance().onAmapLocation(this.lastLocation);
            drType = 0;
        } else {
            float speed = locDrPos.speed;
            locDrPos.speedoMeter = ChannelManager.getInstance().getSpeedoMeter(speed);
            // On this path firstFixTime holds the time of the previous packet, separate from
            // lastDrPosTime, and follows the same interval rule as parseDrPos.
            long lastTime = this.firstFixTime;
            locDrPos.interval = (int) (lastTime == 0 ? SystemClock.elapsedRealtime() : SystemClock.elapsedRealtime() - this.firstFixTime);
            this.firstFixTime = SystemClock.elapsedRealtime();
            DrLocationManager.getInstance().sendDrPos(locDrPos);
        }
        Logger2.log("LocationFrontEndFusion", "handleCalibration calibrationStatus = {?},{?},", Integer.valueOf(drType));
        // drType 1 or 2 passes 0, and any other value, including the 0 forced for network fixes,
        // passes 1.
        PosService.drCalibration(!(drType == 2 || drType == 1) ? 1 : 0);
        // lastLocation ends as the copy from toAMapLocation, which keeps the stored position but
        // takes the packet's speed.
        this.lastLocation = amapLocation;
    }
}
