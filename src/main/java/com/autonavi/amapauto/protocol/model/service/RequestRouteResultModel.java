package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo;

import java.util.ArrayList;

/**
 * The result of a route plan request (protocol 30402): start, destination, via points (as JSON
 * text) and the planned routes.
 */
public class RequestRouteResultModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RequestRouteResultModel> CREATOR = new Parcelable.Creator<RequestRouteResultModel>() {
        @Override
        public RequestRouteResultModel createFromParcel(Parcel in) {
            return new RequestRouteResultModel(in);
        }

        @Override
        public RequestRouteResultModel[] newArray(int size) {
            return new RequestRouteResultModel[size];
        }
    };

    private int count;
    private String startPoiName;
    private String startPoiAddr;
    private double startPoiLatitude;
    private double startPoiLongitude;
    private String endPoiName;
    private String endPoiAddr;
    private double endPoiLatitude;
    private double endPoiLongitude;
    private int viaPoiCount;
    private String viaPoisJson;
    private ArrayList<ProtocolRouteInfo> routeInfos;

    public RequestRouteResultModel() {
        setProtocolID(30402);
    }

    public RequestRouteResultModel(Parcel in) {
        super(in);
        this.count = in.readInt();
        this.startPoiName = in.readString();
        this.startPoiAddr = in.readString();
        this.startPoiLatitude = in.readDouble();
        this.startPoiLongitude = in.readDouble();
        this.endPoiName = in.readString();
        this.endPoiAddr = in.readString();
        this.endPoiLatitude = in.readDouble();
        this.endPoiLongitude = in.readDouble();
        this.viaPoiCount = in.readInt();
        this.viaPoisJson = in.readString();
        this.routeInfos = in.createTypedArrayList(ProtocolRouteInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
        dest.writeString(startPoiName);
        dest.writeString(startPoiAddr);
        dest.writeDouble(startPoiLatitude);
        dest.writeDouble(startPoiLongitude);
        dest.writeString(endPoiName);
        dest.writeString(endPoiAddr);
        dest.writeDouble(endPoiLatitude);
        dest.writeDouble(endPoiLongitude);
        dest.writeInt(viaPoiCount);
        dest.writeString(viaPoisJson);
        dest.writeTypedList(routeInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 1;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getStartPoiName() {
        return startPoiName;
    }

    public void setStartPoiName(String startPoiName) {
        this.startPoiName = startPoiName;
    }

    public String getStartPoiAddr() {
        return startPoiAddr;
    }

    public void setStartPoiAddr(String startPoiAddr) {
        this.startPoiAddr = startPoiAddr;
    }

    public double getStartPoiLatitude() {
        return startPoiLatitude;
    }

    public void setStartPoiLatitude(double startPoiLatitude) {
        this.startPoiLatitude = startPoiLatitude;
    }

    public double getStartPoiLongitude() {
        return startPoiLongitude;
    }

    public void setStartPoiLongitude(double startPoiLongitude) {
        this.startPoiLongitude = startPoiLongitude;
    }

    public String getEndPoiName() {
        return endPoiName;
    }

    public void setEndPoiName(String endPoiName) {
        this.endPoiName = endPoiName;
    }

    public String getEndPoiAddr() {
        return endPoiAddr;
    }

    public void setEndPoiAddr(String endPoiAddr) {
        this.endPoiAddr = endPoiAddr;
    }

    public double getEndPoiLatitude() {
        return endPoiLatitude;
    }

    public void setEndPoiLatitude(double endPoiLatitude) {
        this.endPoiLatitude = endPoiLatitude;
    }

    public double getEndPoiLongitude() {
        return endPoiLongitude;
    }

    public void setEndPoiLongitude(double endPoiLongitude) {
        this.endPoiLongitude = endPoiLongitude;
    }

    public int getViaPoiCount() {
        return viaPoiCount;
    }

    public void setViaPoiCount(int viaPoiCount) {
        this.viaPoiCount = viaPoiCount;
    }

    public String getViaPoisJson() {
        return viaPoisJson;
    }

    public void setViaPoisJson(String viaPoisJson) {
        this.viaPoisJson = viaPoisJson;
    }

    public ArrayList<ProtocolRouteInfo> getRouteInfos() {
        return routeInfos;
    }

    public void setRouteInfos(ArrayList<ProtocolRouteInfo> routeInfos) {
        this.routeInfos = routeInfos;
    }

    @Override
    public String toString() {
        return "RequestRouteResultModel{" + "count=" + count + ", "
                + "startPoiName=" + startPoiName + ", "
                + "startPoiAddr=" + startPoiAddr + ", "
                + "startPoiLatitude=" + startPoiLatitude + ", "
                + "startPoiLongitude=" + startPoiLongitude + ", "
                + "endPoiName=" + endPoiName + ", "
                + "endPoiAddr=" + endPoiAddr + ", "
                + "endPoiLatitude=" + endPoiLatitude + ", "
                + "endPoiLongitude=" + endPoiLongitude + ", "
                + "viaPoiCount=" + viaPoiCount + ", "
                + "viaPoisJson=" + viaPoisJson + ", "
                + "routeInfos=" + routeInfos + "}";
    }
}
