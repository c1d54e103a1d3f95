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

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getTotalDistanceDes() {
        return totalDistanceDes;
    }

    public void setTotalDistanceDes(String totalDistanceDes) {
        this.totalDistanceDes = totalDistanceDes;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public int getRoutePreference() {
        return routePreference;
    }

    public void setRoutePreference(int routePreference) {
        this.routePreference = routePreference;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getTotalTimeDes() {
        return totalTimeDes;
    }

    public void setTotalTimeDes(String totalTimeDes) {
        this.totalTimeDes = totalTimeDes;
    }

    public int getTolls() {
        return tolls;
    }

    public void setTolls(int tolls) {
        this.tolls = tolls;
    }

    public int getOddNum() {
        return oddNum;
    }

    public void setOddNum(int oddNum) {
        this.oddNum = oddNum;
    }

    public int getTotalOddDistance() {
        return totalOddDistance;
    }

    public void setTotalOddDistance(int totalOddDistance) {
        this.totalOddDistance = totalOddDistance;
    }

    public int getTrafficLights() {
        return trafficLights;
    }

    public void setTrafficLights(int trafficLights) {
        this.trafficLights = trafficLights;
    }

    public int getTmcSize() {
        return tmcSize;
    }

    public void setTmcSize(int tmcSize) {
        this.tmcSize = tmcSize;
    }

    public String getTmcInfosJson() {
        return tmcInfosJson;
    }

    public void setTmcInfosJson(String tmcInfosJson) {
        this.tmcInfosJson = tmcInfosJson;
    }

    public int getViaPOItime() {
        return viaPOItime;
    }

    public void setViaPOItime(int viaPOItime) {
        this.viaPOItime = viaPOItime;
    }

    public int getViaPOIdistance() {
        return viaPOIdistance;
    }

    public void setViaPOIdistance(int viaPOIdistance) {
        this.viaPOIdistance = viaPOIdistance;
    }

    public int getViaCityCount() {
        return viaCityCount;
    }

    public void setViaCityCount(int viaCityCount) {
        this.viaCityCount = viaCityCount;
    }

    public ArrayList<ProtocolCityInfo> getViaCityInfos() {
        return viaCityInfos;
    }

    public void setViaCityInfos(ArrayList<ProtocolCityInfo> viaCityInfos) {
        this.viaCityInfos = viaCityInfos;
    }

    public ArrayList<String> getStreetNames() {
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
