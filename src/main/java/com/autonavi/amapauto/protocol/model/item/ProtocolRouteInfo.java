package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One planned route as the protocol carries it: length (m) and time (s) with their texts, the
 * label, tolls, lights, traffic, via point ETA, and the cities and streets it passes.
 */
public class ProtocolRouteInfo implements Parcelable {

    public static final Parcelable.Creator<ProtocolRouteInfo> CREATOR = new Parcelable.Creator<ProtocolRouteInfo>() {
        @Override
        public ProtocolRouteInfo createFromParcel(Parcel in) {
            return new ProtocolRouteInfo(in);
        }

        @Override
        public ProtocolRouteInfo[] newArray(int size) {
            return new ProtocolRouteInfo[size];
        }
    };

    private int distance;
    private String totalDistanceDes;
    private String labelText;
    private int routePreference;
    private int time;
    private String totalTimeDes;
    private int tolls;
    private int oddNum;
    private int totalOddDistance;
    private int trafficLights;
    private int tmcSize;
    private String tmcInfosJson;
    private int viaPOItime;
    private int viaPOIdistance;
    private int viaCityCount;
    private ArrayList<ProtocolCityInfo> viaCityInfos;
    private ArrayList<String> streetNames;

    public ProtocolRouteInfo() {
    }

    protected ProtocolRouteInfo(Parcel in) {
        this.distance = in.readInt();
        this.totalDistanceDes = in.readString();
        this.labelText = in.readString();
        this.routePreference = in.readInt();
        this.time = in.readInt();
        this.totalTimeDes = in.readString();
        this.tolls = in.readInt();
        this.oddNum = in.readInt();
        this.totalOddDistance = in.readInt();
        this.trafficLights = in.readInt();
        this.tmcSize = in.readInt();
        this.tmcInfosJson = in.readString();
        this.viaPOItime = in.readInt();
        this.viaPOIdistance = in.readInt();
        this.viaCityCount = in.readInt();
        this.viaCityInfos = in.createTypedArrayList(ProtocolCityInfo.CREATOR);
        this.streetNames = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distance);
        dest.writeString(totalDistanceDes);
        dest.writeString(labelText);
        dest.writeInt(routePreference);
        dest.writeInt(time);
        dest.writeString(totalTimeDes);
        dest.writeInt(tolls);
        dest.writeInt(oddNum);
        dest.writeInt(totalOddDistance);
        dest.writeInt(trafficLights);
        dest.writeInt(tmcSize);
        dest.writeString(tmcInfosJson);
        dest.writeInt(viaPOItime);
        dest.writeInt(viaPOIdistance);
        dest.writeInt(viaCityCount);
        dest.writeTypedList(viaCityInfos);
        dest.writeStringList(streetNames);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int r() {
        return distance;
    }

    public void J(int distance) {
        this.distance = distance;
    }

    public String s() {
        return totalDistanceDes;
    }

    public void K(String totalDistanceDes) {
        this.totalDistanceDes = totalDistanceDes;
    }

    public String t() {
        return labelText;
    }

    public void L(String labelText) {
        this.labelText = labelText;
    }

    public int getRoutePreference() {
        return routePreference;
    }

    public void O(int routePreference) {
        this.routePreference = routePreference;
    }

    public int y() {
        return time;
    }

    public void Q(int time) {
        this.time = time;
    }

    public String z() {
        return totalTimeDes;
    }

    public void R(String totalTimeDes) {
        this.totalTimeDes = totalTimeDes;
    }

    public int getTolls() {
        return tolls;
    }

    public void U(int tolls) {
        this.tolls = tolls;
    }

    public int u() {
        return oddNum;
    }

    public void M(int oddNum) {
        this.oddNum = oddNum;
    }

    public int D() {
        return totalOddDistance;
    }

    public void V(int totalOddDistance) {
        this.totalOddDistance = totalOddDistance;
    }

    public int getTrafficLights() {
        return trafficLights;
    }

    public void W(int trafficLights) {
        this.trafficLights = trafficLights;
    }

    public int getTmcSize() {
        return tmcSize;
    }

    public void T(int tmcSize) {
        this.tmcSize = tmcSize;
    }

    public String getTmcInfosJson() {
        return tmcInfosJson;
    }

    public void S(String tmcInfosJson) {
        this.tmcInfosJson = tmcInfosJson;
    }

    public int I() {
        return viaPOItime;
    }

    public void a0(int viaPOItime) {
        this.viaPOItime = viaPOItime;
    }

    public int H() {
        return viaPOIdistance;
    }

    public void Z(int viaPOIdistance) {
        this.viaPOIdistance = viaPOIdistance;
    }

    public int getViaCityCount() {
        return viaCityCount;
    }

    public void Y(int viaCityCount) {
        this.viaCityCount = viaCityCount;
    }

    public ArrayList<ProtocolCityInfo> getViaCityInfos() {
        return viaCityInfos;
    }

    public void N(ArrayList<ProtocolCityInfo> viaCityInfos) {
        this.viaCityInfos = viaCityInfos;
    }

    public ArrayList<String> x() {
        return streetNames;
    }

    public void setStreetNames(ArrayList<String> streetNames) {
        this.streetNames = streetNames;
    }

    @Override
    public String toString() {
        return "ProtocolRouteInfo{" + "distance=" + distance + ", "
                + "totalDistanceDes=" + totalDistanceDes + ", "
                + "labelText=" + labelText + ", "
                + "routePreference=" + routePreference + ", "
                + "time=" + time + ", "
                + "totalTimeDes=" + totalTimeDes + ", "
                + "tolls=" + tolls + ", "
                + "oddNum=" + oddNum + ", "
                + "totalOddDistance=" + totalOddDistance + ", "
                + "trafficLights=" + trafficLights + ", "
                + "tmcSize=" + tmcSize + ", "
                + "tmcInfosJson=" + tmcInfosJson + ", "
                + "viaPOItime=" + viaPOItime + ", "
                + "viaPOIdistance=" + viaPOIdistance + ", "
                + "viaCityCount=" + viaCityCount + ", "
                + "viaCityInfos=" + viaCityInfos + ", "
                + "streetNames=" + streetNames + "}";
    }
}
