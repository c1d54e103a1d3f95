package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * One route of a route comparison: its id, length in meters and travel time in seconds.
 */
@Keep
public class Route implements Parcelable {

    public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel in) {
            return new Route(in);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };

    private long routeId;
    private int distance;
    private int time;

    public Route() {
    }

    public Route(Parcel in) {
        this.routeId = in.readLong();
        this.distance = in.readInt();
        this.time = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(routeId);
        dest.writeInt(distance);
        dest.writeInt(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getRouteId() {
        return routeId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "Route{routeId=" + routeId + ", distance=" + distance + ", time=" + time + "}";
    }
}
