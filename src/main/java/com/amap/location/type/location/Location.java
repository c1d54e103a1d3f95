package com.amap.location.type.location;

/**
 * A position fix of the location SDK: where, when, how it moved, and which source gave it.
 * Times: locationUtcTime is wall-clock UTC in ms, locationTickTime the system tick of the fix.
 */
public class Location {
    private String provider;
    private int type;
    private int subType;
    private double latitude;
    private double longitude;
    private double altitude;
    private float accuracy;
    private float speed;
    private float bearing;
    private long locationUtcTime;
    private long locationTickTime;

    public Location() {
    }

    public Location(String provider) {
        this.provider = provider;
    }

    public Location(Location other) {
        set(other);
    }

    /** Copies every field of other into this fix. */
    public void set(Location other) {
        if (other == null) {
            return;
        }
        this.provider = other.provider;
        this.type = other.type;
        this.subType = other.subType;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.altitude = other.altitude;
        this.accuracy = other.accuracy;
        this.speed = other.speed;
        this.bearing = other.bearing;
        this.locationUtcTime = other.locationUtcTime;
        this.locationTickTime = other.locationTickTime;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public long getLocationUtcTime() {
        return locationUtcTime;
    }

    public void setLocationUtcTime(long locationUtcTime) {
        this.locationUtcTime = locationUtcTime;
    }

    public long getLocationTickTime() {
        return locationTickTime;
    }

    public void setLocationTickTime(long locationTickTime) {
        this.locationTickTime = locationTickTime;
    }

    @Override
    public String toString() {
        return "Location{provider=" + provider + ", type=" + type + ", subType=" + subType
                + ", lat=" + latitude + ", lon=" + longitude + ", alt=" + altitude + ", acc=" + accuracy
                + ", speed=" + speed + ", bearing=" + bearing + ", utcTime=" + locationUtcTime
                + ", tickTime=" + locationTickTime + "}";
    }
}
