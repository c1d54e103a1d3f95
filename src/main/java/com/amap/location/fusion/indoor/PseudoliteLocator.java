/*
 * Derives indoor floor fixes from passive GNSS updates by matching altitude against a floor table
 * parsed from the locator extras. startLocation parses the extras on first use, then subscribes to
 * passive GNSS updates. Each correct "gps" fix whose altitude lies within the tolerance of a floor
 * altitude is copied into an "indoor" AmapLocationNetwork carrying that floor, subtype -8,
 * loc_code 13 and GCJ-02 coordinates, and then reported; fixes matching no floor are dropped.
 */
package com.amap.location.fusion.indoor;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.coord.OffsetVersion3;
import com.amap.location.support.location.AbstractLocator;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.gnss.AmapLocationListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 实现伪基站解析
 */
public class PseudoliteLocator extends AbstractLocator {

    // key为楼层的海拔高度，value为楼层
    private final Map<Integer, Integer> floorByAltitude = new HashMap<>();

    // 楼层对应的容忍海拔高度
    private int altitudeTolerance = 0;

    private final AmapLocationListener gnssListener = new AmapLocationListener() {
        @Override
        public void onLocationChanged(AmapLocation location) {
            if (!AmapLocation.isLocationCorrect(location)) {
                return;
            }

            if (!"gps".equals(location.getProvider())) {
                // gnss提供的定位时才继续处理
                return;
            }

            double altitude = location.getAltitude();

            // 获取这个海拔高度对应的楼层
            int floor = 0;
            // HashMap iteration order is unspecified, so when tolerance bands overlap, the floor
            // chosen is arbitrary; with bottom 10, high 4 and tolerance 2, an altitude of 12
            // matches both 10 and 14.
            for (Map.Entry<Integer, Integer> entry : floorByAltitude.entrySet()) {
                int altitudeValue = entry.getKey();
                if (altitude >= altitudeValue - altitudeTolerance
                        && altitude <= altitudeValue + altitudeTolerance) {
                    floor = entry.getValue();
                    break;
                }
            }

            // 0 means no match; the table never holds floor 0 because parseExtras skips it.
            if (floor != 0) {
                // 成功匹配到楼层
                AmapLocationNetwork indoorLocation = new AmapLocationNetwork();

                indoorLocation.setProvider("indoor");

                double[] gcjOffset = OffsetVersion3.wgs84ToGcj02(location.getLongitude(), location.getLatitude());
                indoorLocation.putOptAttr("hasgcj", Boolean.TRUE);
                indoorLocation.putOptAttr("gcjlat", gcjOffset[1]);
                indoorLocation.putOptAttr("gcjlng", gcjOffset[0]);

                // 其他字段赋值
                indoorLocation.setLocationUtcTime(location.getLocationUtcTime());
                indoorLocation.setLocationTickTime(location.getLocationTickTime());
                indoorLocation.setAltitude(location.getAltitude());
                // Most fields are copied from the GNSS fix, while type, subtype, loc_code, floor
                // and an empty floor name are set here.
                indoorLocation.setType(1);
                indoorLocation.setSubType(-8);
                indoorLocation.putOptAttr("loc_code", Integer.parseInt("13"));
                indoorLocation.setLatitude(location.getLatitude());
                indoorLocation.setLongitude(location.getLongitude());
                indoorLocation.setAltitude(location.getAltitude());
                indoorLocation.setSpeed(location.getSpeed());
                indoorLocation.setBearing(location.getBearing());
                indoorLocation.setAccuracy(location.getAccuracy());
                indoorLocation.setVerticalAccuracyMeters(location.getVerticalAccuracyMeters());
                indoorLocation.setSpeedAccuracyMetersPerSecond(location.getSpeedAccuracyMetersPerSecond());
                indoorLocation.setBearingAccuracyDegrees(location.getBearingAccuracyDegrees());
                indoorLocation.setPoiid(location.getPoiid());
                indoorLocation.setFloor(floor);
                indoorLocation.setFloorName("");
                indoorLocation.setSource(location.getSource());
                indoorLocation.setDim(location.isDim());
                indoorLocation.setIod(location.getIod());
                indoorLocation.setIodConfidence(location.getIodConfidence());
                indoorLocation.setSemantics(location.getSemantics());
                indoorLocation.setSpeedKmh(location.isSpeedKmh());
                indoorLocation.setCoorCanUseInMap(location.isCoorCanUseInMap());
                indoorLocation.setPriority(location.getPriority());
                indoorLocation.setOptContent(location.getOptContent());

                report(indoorLocation);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status) {

        }
    };

    @Override
    public boolean isRunning() {
        return hasStart();
    }

    @Override
    public void init() {

    }

    @Override
    public void startLocation() {
        // A tolerance of 0 means nothing has been parsed, so a missing or failed config, or a
        // configured tolerance of 0, triggers a parse on every start; re-parsing the same extras
        // replaces map entries rather than duplicating them.
        if (altitudeTolerance == 0) {
            // 第一次使用先解析配置
            parseExtras(getExtras());
        }
        // Passive updates arrive on the work looper.
        AmapContext.getSignalManager().getGnss().requestPassiveUpdates(gnssListener, AmapContext.getWorkLooper());
    }

    @Override
    public void stopLocation() {
        AmapContext.getSignalManager().getGnss().removePassiveUpdates(gnssListener);
    }

    @Override
    public void release() {

    }

    /**
     * Example: "-1,3,20,4,1" yields floor -1 at 20, then floor 0 is skipped, floor 1 at 24 and
     * floor 2 at 28, with a tolerance of 1.
     */
    private void parseExtras(String param) {
        ALLog.s("Specific_pseudolite_locator", "extras:" + param);
        if (param == null || param.isEmpty()) {
            return;
        }

        try {
            String[] split = param.split(",");
            // With fewer than five fields, the table stays empty and the tolerance stays 0.
            if(split.length < 5) {
                return;
            }

            // format "floor, rise, bottom, high, tolerance"
            // floor: first floor number, 0 is skipped
            // rise: number of floors
            // bottom: altitude of the first floor
            // high: altitude difference between two floors
            // tolerance: allowed altitude deviation
            int floor = Integer.parseInt(split[0].trim());
            int rise = Integer.parseInt(split[1].trim());
            int bottom = Integer.parseInt(split[2].trim());
            int high = Integer.parseInt(split[3].trim());
            // The tolerance is set only after the first four fields parse; a bad number throws,
            // and the catch below logs it before any floor is added.
            altitudeTolerance = Integer.parseInt(split[4].trim());
            for (int i = 0; i < rise; i++) {
                if (floor == 0) {
                    floor++;
                }
                floorByAltitude.put(bottom + i * high, floor);
                floor++;
            }
        } catch (Exception e) {
            ALLog.e("Specific_pseudolite_locator", "Failed to parse configuration: " + param, e);
        }
    }
}
