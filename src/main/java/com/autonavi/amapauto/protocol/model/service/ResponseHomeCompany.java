package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The route home (type 0) or to the company (type 1) (protocol 30007): whether it is a prediction,
 * the ETA in minutes and as text, the length, the main roads and the traffic segments.
 */
public class ResponseHomeCompany extends ProtocolBaseModel {

    public static final Parcelable.Creator<ResponseHomeCompany> CREATOR = new Parcelable.Creator<ResponseHomeCompany>() {
        @Override
        public ResponseHomeCompany createFromParcel(Parcel in) {
            return new ResponseHomeCompany(in);
        }

        @Override
        public ResponseHomeCompany[] newArray(int size) {
            return new ResponseHomeCompany[size];
        }
    };

    private int type;
    private boolean prediction;
    private int eta;
    private String strEta;
    private int size;
    private int totalDistance;
    private String mainRoadInfo;
    private boolean isTop;
    private RouteTMCSegment[] routeTMCSegments;

    public ResponseHomeCompany() {
        setProtocolID(30007);
    }

    public ResponseHomeCompany(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.prediction = in.readByte() != 0;
        this.eta = in.readInt();
        this.strEta = in.readString();
        this.size = in.readInt();
        this.totalDistance = in.readInt();
        this.mainRoadInfo = in.readString();
        this.isTop = in.readByte() != 0;
        this.routeTMCSegments = in.createTypedArray(RouteTMCSegment.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        dest.writeByte((byte) (prediction ? 1 : 0));
        dest.writeInt(eta);
        dest.writeString(strEta);
        dest.writeInt(size);
        dest.writeInt(totalDistance);
        dest.writeString(mainRoadInfo);
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeTypedArray(routeTMCSegments, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPrediction() {
        return prediction;
    }

    public void setPrediction(boolean prediction) {
        this.prediction = prediction;
    }

    public int getEta() {
        return eta;
    }

    public void setEta(int eta) {
        this.eta = eta;
    }

    public String getStrEta() {
        return strEta;
    }

    public void setStrEta(String strEta) {
        this.strEta = strEta;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getMainRoadInfo() {
        return mainRoadInfo;
    }

    public void setMainRoadInfo(String mainRoadInfo) {
        this.mainRoadInfo = mainRoadInfo;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public RouteTMCSegment[] getRouteTMCSegments() {
        return routeTMCSegments;
    }

    public void setRouteTMCSegments(RouteTMCSegment[] routeTMCSegments) {
        this.routeTMCSegments = routeTMCSegments;
    }

    /** Same as {@link #setMainRoadInfo}. */
    public void B(String mainRoadInfo) {
        setMainRoadInfo(mainRoadInfo);
    }

    /** Same as {@link #setPrediction}. */
    public void C(boolean prediction) {
        setPrediction(prediction);
    }

    /** Same as {@link #setSize}. */
    public void D(int size) {
        setSize(size);
    }

    /** Same as {@link #setRouteTMCSegments}. */
    public void F(RouteTMCSegment[] routeTMCSegments) {
        setRouteTMCSegments(routeTMCSegments);
    }

    /** Same as {@link #setTotalDistance}. */
    public void G(int totalDistance) {
        setTotalDistance(totalDistance);
    }

    /** Same as {@link #setEta}. */
    public void z(int eta) {
        setEta(eta);
    }

    /** Same as {@link #getIsTop}. */
    public boolean s() {
        return getIsTop();
    }

    /** Same as {@link #getEta}. */
    public int v() {
        return getEta();
    }

    @Override
    public String toString() {
        return "ResponseHomeCompany{" + "type=" + type + ", "
                + "prediction=" + prediction + ", "
                + "eta=" + eta + ", "
                + "strEta=" + strEta + ", "
                + "size=" + size + ", "
                + "totalDistance=" + totalDistance + ", "
                + "mainRoadInfo=" + mainRoadInfo + ", "
                + "isTop=" + isTop + ", "
                + "routeTMCSegments=" + routeTMCSegments + "}";
    }
}
