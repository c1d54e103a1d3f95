package com.amap.location.support.bean.location;

import com.amap.location.type.location.Location;

import java.util.HashMap;
import java.util.Map;

/**
 * A fix as the location SDK hands it on: the position of Location plus the accuracies, the
 * indoor/outdoor judgement (iod), the source and free-form optional attributes (optAttr).
 */
public class AmapLocation extends Location {
    private float verticalAccuracyMeters;
    private float speedAccuracyMetersPerSecond;
    private float bearingAccuracyDegrees;
    private int diagnosisType;
    private int pcdType;
    private int iod;
    private int iodConfidence;
    private String source;
    private String optContent;
    private String poiid;
    private boolean dim;
    private String semantics;
    private boolean speedKmh;
    private boolean coorCanUseInMap;
    private int priority;
    private final Map<String, Object> optAttr = new HashMap<String, Object>();

    public AmapLocation() {
    }

    public AmapLocation(String provider, int type, int subType) {
        super(provider);
        setType(type);
        setSubType(subType);
    }

    public AmapLocation(AmapLocation other) {
        super(other);
        if (other == null) {
            return;
        }
        this.verticalAccuracyMeters = other.verticalAccuracyMeters;
        this.speedAccuracyMetersPerSecond = other.speedAccuracyMetersPerSecond;
        this.bearingAccuracyDegrees = other.bearingAccuracyDegrees;
        this.diagnosisType = other.diagnosisType;
        this.pcdType = other.pcdType;
        this.iod = other.iod;
        this.iodConfidence = other.iodConfidence;
        this.source = other.source;
        this.optContent = other.optContent;
        this.poiid = other.poiid;
        this.dim = other.dim;
        this.semantics = other.semantics;
        this.speedKmh = other.speedKmh;
        this.coorCanUseInMap = other.coorCanUseInMap;
        this.priority = other.priority;
        this.optAttr.putAll(other.optAttr);
    }

    /** A fix is correct when it is not null and its coordinates are in range and not (0, 0). */
    public static boolean isLocationCorrect(AmapLocation location) {
        return location != null && location.isCorrect();
    }

    public boolean isCorrect() {
        double lat = getLatitude();
        double lon = getLongitude();
        if (Double.isNaN(lat) || Double.isNaN(lon)) {
            return false;
        }
        if (lat < -90.0d || lat > 90.0d || lon < -180.0d || lon > 180.0d) {
            return false;
        }
        return !(lat == 0.0d && lon == 0.0d);
    }

    public float getVerticalAccuracyMeters() {
        return verticalAccuracyMeters;
    }

    public void setVerticalAccuracyMeters(float verticalAccuracyMeters) {
        this.verticalAccuracyMeters = verticalAccuracyMeters;
    }

    public float getSpeedAccuracyMetersPerSecond() {
        return speedAccuracyMetersPerSecond;
    }

    public void setSpeedAccuracyMetersPerSecond(float speedAccuracyMetersPerSecond) {
        this.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
    }

    public float getBearingAccuracyDegrees() {
        return bearingAccuracyDegrees;
    }

    public void setBearingAccuracyDegrees(float bearingAccuracyDegrees) {
        this.bearingAccuracyDegrees = bearingAccuracyDegrees;
    }

    public int getDiagnosisType() {
        return diagnosisType;
    }

    public void setDiagnosisType(int diagnosisType) {
        this.diagnosisType = diagnosisType;
    }

    public int getPcdType() {
        return pcdType;
    }

    public void setPcdType(int pcdType) {
        this.pcdType = pcdType;
    }

    public int getIod() {
        return iod;
    }

    public void setIod(int iod) {
        this.iod = iod;
    }

    public int getIodConfidence() {
        return iodConfidence;
    }

    public void setIodConfidence(int iodConfidence) {
        this.iodConfidence = iodConfidence;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOptContent() {
        return optContent;
    }

    public void setOptContent(String optContent) {
        this.optContent = optContent;
    }

    public String getPoiid() {
        return poiid;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    /** Whether the fix is dimmed: shown as uncertain. */
    public boolean isDim() {
        return dim;
    }

    public void setDim(boolean dim) {
        this.dim = dim;
    }

    public String getSemantics() {
        return semantics;
    }

    public void setSemantics(String semantics) {
        this.semantics = semantics;
    }

    /** Whether getSpeed is in km/h rather than m/s. */
    public boolean isSpeedKmh() {
        return speedKmh;
    }

    public void setSpeedKmh(boolean speedKmh) {
        this.speedKmh = speedKmh;
    }

    public boolean isCoorCanUseInMap() {
        return coorCanUseInMap;
    }

    public void setCoorCanUseInMap(boolean coorCanUseInMap) {
        this.coorCanUseInMap = coorCanUseInMap;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void putOptAttr(String key, Object value) {
        synchronized (optAttr) {
            optAttr.put(key, value);
        }
    }

    /** Whether the optional attribute is set. */
    public boolean has(String key) {
        synchronized (optAttr) {
            return optAttr.containsKey(key);
        }
    }

    public Object getOptAttr(String key) {
        synchronized (optAttr) {
            return optAttr.get(key);
        }
    }

    public int getOptAttrInt(String key, int defaultValue) {
        Object value = getOptAttr(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public double getOptAttrDouble(String key, double defaultValue) {
        Object value = getOptAttr(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble((String) value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public String getOptAttrString(String key, String defaultValue) {
        Object value = getOptAttr(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    @Override
    public String toString() {
        return "AmapLocation{" + super.toString() + ", source=" + source + ", iod=" + iod
                + ", iodConfidence=" + iodConfidence + ", optAttr=" + optAttr + "}";
    }
}
