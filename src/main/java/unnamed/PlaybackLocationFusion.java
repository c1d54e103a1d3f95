/*
 * Location source that forwards GNSS, satellite, heading, sensor and vehicle callbacks to the
 * DrLocationManager singleton and converts Android Location fixes into AmapLocation. Callbacks
 * share state: onLocation stores the bearing, onGpsFix fills accValues, and onSensorData fills
 * gyroValues, then sends a drive signal built from all of them. While drRunning is set, location
 * requests and location-changed events are ignored.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.signal.gnss.AmapLocationListener;
import com.autonavi.amapauto.location.model.LocGpgsv;

public class PlaybackLocationFusion extends LocationInstrument {

    public double bearing = 0.0d;

    public double[] accValues = {0.0d, 0.0d, 0.0d};

    public double[] gyroValues = {0.0d, 0.0d, 0.0d};

    /**
     * Nothing in this class writes these, so drive signals carry zeros unless another caller sets
     * them.
     */
    public double[] extraValues = {0.0d, 0.0d, 0.0d};

    public PlaybackLocationFusion(Context context) {
        super(context);
    }

    @Override
    public void onReset() {
        super.onReset();
    }

    @Override
    public void requestLocationUpdates(int provider, long minTime, float minDistance, AmapLocationListener listener) {
        // Requests are dropped while drRunning is true or locating is false; nothing here retries
        // them later.
        if (this.drRunning) {
            Logger.debug("LocationbackFusion", "LocationbackFusion isModeFrontEndFusionPlayback");
            return;
        }
        if (!locating) {
            return;
        }
        Logger.debug("LocationbackFusion", "LocationbackFusion requestLocationUpdates,provider={?}",provider);
        // With the config flag absent or false, provider 1 is used regardless of the provider
        // argument.
        if(!ConfigManager2.getInstance().getBoolean(ConfigManager2.useNetworkLocationKey,false)){
            /**
             * 本地gnss定位
             */
            locationManager.requestLocationUpdates(1, minTime, minDistance, listener);
        }else{
            /**
             * 使用传入的定位提供方
             */
            Logger.debug("LocationbackFusion", "LocationbackFusion,provider={?}",provider);
            locationManager.requestLocationUpdates(provider, minTime, minDistance, listener);
        }
    }

    public final AmapLocation toAmapLocation(Location loc) {
        // Only position, time, altitude, speed, bearing, accuracy and provider carry over; other
        // Location data such as extras is dropped.
        AmapLocation amapLocation = new AmapLocation(loc.getProvider(), 0, 0);
        amapLocation.setLongitude(loc.getLongitude());
        amapLocation.setLatitude(loc.getLatitude());
        amapLocation.setLocationUtcTime(loc.getTime());
        amapLocation.setAltitude(loc.getAltitude());
        amapLocation.setSpeed(loc.getSpeed());
        amapLocation.setBearing(loc.getBearing());
        amapLocation.setAccuracy(loc.getAccuracy());
        amapLocation.setProvider(loc.getProvider());
        return amapLocation;
    }
    /**
     * 更新定位点
     */
    public final void updateLocation(AmapLocation alocation) {
        alocation.getProvider().equals("gps");
        // lastAmapLocation, when present, takes the new fix's provider but keeps its own
        // coordinates.
        this.lastLocation = alocation;
        DrLocationManager.getInstance().onAmapLocation(alocation);
        if (this.lastAmapLocation != null) {
            this.lastAmapLocation.setProvider(this.lastLocation.getProvider());
        }
    }


    @Override
    public void onGpsFix(int gpsFix, double altitude, double latitude, double longitude, int deltaTime, long time) {
        // accValues holds latitude, longitude and altitude in that order; sendAcce3D gets the same
        // values narrowed to float.
        this.accValues[0] = latitude;
        this.accValues[1] = longitude;
        this.accValues[2] = altitude;
        DrLocationManager.getInstance().sendAcce3D(gpsFix, (float) altitude, (float) latitude, (float) longitude, deltaTime, time);
    }

    @Override
    public void onHeadingChanged(double value, int interval, long time) {
        DrLocationManager.getInstance().sendPulse(value, interval, time);
    }

    @Override
    public void onNmeaSentence(String nmea) {
    }

    @Override
    public void onLocation(Location loc) {
        // Null fixes are skipped, leaving the previous bearing and lastLocation in place.
        if (loc != null) {
            this.bearing = loc.getBearing();
            AmapLocation amapLocation =  this.toAmapLocation(loc);
            this.updateLocation(amapLocation);
        }

    }

    @Override
    public void onSatellites(LocGpgsv gpgsv) {
        DrLocationManager.getInstance().sendGpgsv(gpgsv);
    }

    @Override
    public void onSensorData(int gpsFix, float zValue, float heading, float altitude, double pitch, int speed, long time) {
        // gyroValues stores heading, altitude, zValue, while sendGyro receives them in the reverse
        // order zValue, altitude, heading.
        this.gyroValues[0] = heading;
        this.gyroValues[1] = altitude;
        this.gyroValues[2] = zValue;
        DrLocationManager.getInstance().sendGyro(0, gpsFix, zValue, altitude, heading, (float) pitch, speed, time);
        // Sent after every sensor sample, using the bearing from the last onLocation and accValues
        // from the last onGpsFix, which stay zero until those arrive.
        DrLocationManager.getInstance().sendDriveSig(this.bearing, time, this.accValues, this.gyroValues, this.extraValues);
    }

    @Override
    public void onLocationChanged(AmapLocation location) {
        if(this.drRunning){
           return;
        }
         super.onLocationChanged(location);
    }


    @Override
    public void onVehicleState(double value1, double value2, double value3, double value4, double value5, double value6, double value7, double value8, int intValue1, int intValue2, long time) {
        // The ints move within the sequence: intValue1 follows value6, then come value7, value8
        // and intValue2; doubles are narrowed to float.
        DrLocationManager.getInstance().sendW4M((float) value1, (float) value2, (float) value3, (float) value4, (float) value5, (float) value6, intValue1, (float) value7, (float) value8, intValue2, time);
    }

}
