package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolRouteInfo;
import com.autonavi.amapauto.protocol.model.item.ProtocolViaPOIInfo;

import java.util.ArrayList;

/**
 * The current route (protocol 30005): start, destination and its entrance, via points, the route
 * preference and the planned routes.
 */
public class RouteInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RouteInfoModel> CREATOR = new Parcelable.Creator<RouteInfoModel>() {
        @Override
        public RouteInfoModel createFromParcel(Parcel in) {
            return new RouteInfoModel(in);
        }

        @Override
        public RouteInfoModel[] newArray(int size) {
            return new RouteInfoModel[size];
        }
    };

    private int count;
    private String fromPoiName;
    private String fromPoiAddr;
    private double fromPoiLatitude;
    private double fromPoiLongitude;
    private String fromPoiType;
    private String toPoiName;
    private String toPoiAddr;
    private double toPoiLatitude;
    private double toPoiLongitude;
    private String toPoiType;
    private String endPoiId;
    private double arrivePOILatitude;
    private double arrivePOILongitude;
    private String arrivePOIType;
    private int viaPOICount;
    private ArrayList<ProtocolViaPOIInfo> viaPOIInfos;
    private int routePreference;
    private ArrayList<ProtocolRouteInfo> routeInfos;

    public RouteInfoModel() {
        setProtocolID(30005);
    }

    public RouteInfoModel(Parcel in) {
        super(in);
        this.count = in.readInt();
        this.fromPoiName = in.readString();
        this.fromPoiAddr = in.readString();
        this.fromPoiLatitude = in.readDouble();
        this.fromPoiLongitude = in.readDouble();
        this.fromPoiType = in.readString();
        this.toPoiName = in.readString();
        this.toPoiAddr = in.readString();
        this.toPoiLatitude = in.readDouble();
        this.toPoiLongitude = in.readDouble();
        this.toPoiType = in.readString();
        this.endPoiId = in.readString();
        this.arrivePOILatitude = in.readDouble();
        this.arrivePOILongitude = in.readDouble();
        this.arrivePOIType = in.readString();
        this.viaPOICount = in.readInt();
        this.viaPOIInfos = in.createTypedArrayList(ProtocolViaPOIInfo.CREATOR);
        this.routePreference = in.readInt();
        this.routeInfos = in.createTypedArrayList(ProtocolRouteInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
        dest.writeString(fromPoiName);
        dest.writeString(fromPoiAddr);
        dest.writeDouble(fromPoiLatitude);
        dest.writeDouble(fromPoiLongitude);
        dest.writeString(fromPoiType);
        dest.writeString(toPoiName);
        dest.writeString(toPoiAddr);
        dest.writeDouble(toPoiLatitude);
        dest.writeDouble(toPoiLongitude);
        dest.writeString(toPoiType);
        dest.writeString(endPoiId);
        dest.writeDouble(arrivePOILatitude);
        dest.writeDouble(arrivePOILongitude);
        dest.writeString(arrivePOIType);
        dest.writeInt(viaPOICount);
        dest.writeTypedList(viaPOIInfos);
        dest.writeInt(routePreference);
        dest.writeTypedList(routeInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 6;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFromPoiName() {
        return fromPoiName;
    }

    public void setFromPoiName(String fromPoiName) {
        this.fromPoiName = fromPoiName;
    }

    public String getFromPoiAddr() {
        return fromPoiAddr;
    }

    public void setFromPoiAddr(String fromPoiAddr) {
        this.fromPoiAddr = fromPoiAddr;
    }

    public double getFromPoiLatitude() {
        return fromPoiLatitude;
    }

    public void setFromPoiLatitude(double fromPoiLatitude) {
        this.fromPoiLatitude = fromPoiLatitude;
    }

    public double getFromPoiLongitude() {
        return fromPoiLongitude;
    }

    public void setFromPoiLongitude(double fromPoiLongitude) {
        this.fromPoiLongitude = fromPoiLongitude;
    }

    public String getFromPoiType() {
        return fromPoiType;
    }

    public void setFromPoiType(String fromPoiType) {
        this.fromPoiType = fromPoiType;
    }

    public String getToPoiName() {
        return toPoiName;
    }

    public void setToPoiName(String toPoiName) {
        this.toPoiName = toPoiName;
    }

    public String getToPoiAddr() {
        return toPoiAddr;
    }

    public void setToPoiAddr(String toPoiAddr) {
        this.toPoiAddr = toPoiAddr;
    }

    public double getToPoiLatitude() {
        return toPoiLatitude;
    }

    public void setToPoiLatitude(double toPoiLatitude) {
        this.toPoiLatitude = toPoiLatitude;
    }

    public double getToPoiLongitude() {
        return toPoiLongitude;
    }

    public void setToPoiLongitude(double toPoiLongitude) {
        this.toPoiLongitude = toPoiLongitude;
    }

    public String getToPoiType() {
        return toPoiType;
    }

    public void setToPoiType(String toPoiType) {
        this.toPoiType = toPoiType;
    }

    public String getEndPoiId() {
        return endPoiId;
    }

    public void setEndPoiId(String endPoiId) {
        this.endPoiId = endPoiId;
    }

    public double getArrivePOILatitude() {
        return arrivePOILatitude;
    }

    public void setArrivePOILatitude(double arrivePOILatitude) {
        this.arrivePOILatitude = arrivePOILatitude;
    }

    public double getArrivePOILongitude() {
        return arrivePOILongitude;
    }

    public void setArrivePOILongitude(double arrivePOILongitude) {
        this.arrivePOILongitude = arrivePOILongitude;
    }

    public String getArrivePOIType() {
        return arrivePOIType;
    }

    public void setArrivePOIType(String arrivePOIType) {
        this.arrivePOIType = arrivePOIType;
    }

    public int getViaPOICount() {
        return viaPOICount;
    }

    public void setViaPOICount(int viaPOICount) {
        this.viaPOICount = viaPOICount;
    }

    public ArrayList<ProtocolViaPOIInfo> getViaPOIInfos() {
        return viaPOIInfos;
    }

    public void setViaPOIInfos(ArrayList<ProtocolViaPOIInfo> viaPOIInfos) {
        this.viaPOIInfos = viaPOIInfos;
    }

    public int getRoutePreference() {
        return routePreference;
    }

    public void setRoutePreference(int routePreference) {
        this.routePreference = routePreference;
    }

    public ArrayList<ProtocolRouteInfo> getRouteInfos() {
        return routeInfos;
    }

    public void setRouteInfos(ArrayList<ProtocolRouteInfo> routeInfos) {
        this.routeInfos = routeInfos;
    }

    @Override
    public String toString() {
        return "RouteInfoModel{" + "count=" + count + ", "
                + "fromPoiName=" + fromPoiName + ", "
                + "fromPoiAddr=" + fromPoiAddr + ", "
                + "fromPoiLatitude=" + fromPoiLatitude + ", "
                + "fromPoiLongitude=" + fromPoiLongitude + ", "
                + "fromPoiType=" + fromPoiType + ", "
                + "toPoiName=" + toPoiName + ", "
                + "toPoiAddr=" + toPoiAddr + ", "
                + "toPoiLatitude=" + toPoiLatitude + ", "
                + "toPoiLongitude=" + toPoiLongitude + ", "
                + "toPoiType=" + toPoiType + ", "
                + "endPoiId=" + endPoiId + ", "
                + "arrivePOILatitude=" + arrivePOILatitude + ", "
                + "arrivePOILongitude=" + arrivePOILongitude + ", "
                + "arrivePOIType=" + arrivePOIType + ", "
                + "viaPOICount=" + viaPOICount + ", "
                + "viaPOIInfos=" + viaPOIInfos + ", "
                + "routePreference=" + routePreference + ", "
                + "routeInfos=" + routeInfos + "}";
    }
}
