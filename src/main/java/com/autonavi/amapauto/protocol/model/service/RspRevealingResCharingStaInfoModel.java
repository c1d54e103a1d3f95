/*
 * Describes one charging station result as a parcelable protocol message with protocol ID 80193:
 * identifiers and names as strings, a distance and a remaining time as ints, plus a nested Biz_ext
 * parcelable. Fields are filled through setters and flattened by writeToParcel after the base
 * class data. The Parcel constructor rebuilds them field by field in the same sequence. toString
 * lists every field as "name: value" lines in alphabetical order, which differs from the parcel
 * order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.data.search.Biz_ext;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspRevealingResCharingStaInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspRevealingResCharingStaInfoModel> CREATOR = new Parcelable.Creator<RspRevealingResCharingStaInfoModel>() {
        @Override
        public RspRevealingResCharingStaInfoModel createFromParcel(Parcel parcel) {
            return new RspRevealingResCharingStaInfoModel(parcel);
        }

        @Override
        public RspRevealingResCharingStaInfoModel[] newArray(int size) {
            return new RspRevealingResCharingStaInfoModel[size];
        }
    };
    /**
     * Written last in the parcel via writeParcelable, which records the object's class along with
     * its data, so a null value round-trips as null.
     */
    private Biz_ext biz_ext;
    private String cpId;
    /**
     * distanceToSearchLocation and remainTime both start at 0 and are plain ints; no unit or range
     * is checked here.
     */
    private int distanceToSearchLocation = 0;
    private String operatorId;
    /**
     * poiid and poiname are separate strings; nothing here checks that either is set before
     * writing.
     */
    private String poiid;
    private String poiname;
    private int remainTime = 0;
    private String serviceId;
    private String sourceAccountToken;

    /**
     * Only this constructor sets the protocol ID; the Parcel constructor does not call
     * setProtocolID.
     */
    public RspRevealingResCharingStaInfoModel() {
        setProtocolID(80193);
    }

    public Biz_ext getBiz_ext() {
        return this.biz_ext;
    }

    public String getCpId() {
        return this.cpId;
    }

    public int getDistanceToSearchLocation() {
        return this.distanceToSearchLocation;
    }

    public String getOperatorId() {
        return this.operatorId;
    }

    public String getPoiid() {
        return this.poiid;
    }

    public String getPoiname() {
        return this.poiname;
    }

    public int getRemainTime() {
        return this.remainTime;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getSourceAccountToken() {
        return this.sourceAccountToken;
    }

    public void setBiz_ext(Biz_ext biz_ext) {
        this.biz_ext = biz_ext;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setDistanceToSearchLocation(int distanceToSearchLocation) {
        this.distanceToSearchLocation = distanceToSearchLocation;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSourceAccountToken(String sourceAccountToken) {
        this.sourceAccountToken = sourceAccountToken;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("biz_ext");
        sb.append(": ");
        Biz_ext biz_ext = this.biz_ext;
        // Only biz_ext gets an explicit null check because it is the one field whose toString is
        // called; StringBuilder appends a null String as the text "null" anyway.
        sb.append(biz_ext != null ? biz_ext.toString() : "null");
        sb.append("\n");
        sb.append("cpId");
        sb.append(": ");
        sb.append(this.cpId);
        sb.append("\n");
        sb.append("distanceToSearchLocation");
        sb.append(": ");
        sb.append(this.distanceToSearchLocation);
        sb.append("\n");
        sb.append("operatorId");
        sb.append(": ");
        sb.append(this.operatorId);
        sb.append("\n");
        sb.append("poiid");
        sb.append(": ");
        sb.append(this.poiid);
        sb.append("\n");
        sb.append("poiname");
        sb.append(": ");
        sb.append(this.poiname);
        sb.append("\n");
        sb.append("remainTime");
        sb.append(": ");
        sb.append(this.remainTime);
        sb.append("\n");
        sb.append("serviceId");
        sb.append(": ");
        sb.append(this.serviceId);
        sb.append("\n");
        sb.append("sourceAccountToken");
        sb.append(": ");
        sb.append(this.sourceAccountToken);
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The base data must go first, matching super(parcel) as the first step of the Parcel
        // constructor, so the base class reads from the front of the parcel.
        super.writeToParcel(parcel, flags);
        // The nine fields follow a fixed order: cpId, distance, operatorId, poiid, poiname,
        // remainTime, serviceId, sourceAccountToken, biz_ext. The parcel constructor reads them in
        // the same order. Six of them are strings, so a mismatch among those does not fail; it
        // silently puts values into the wrong fields. writeString accepts null and readString
        // returns it as null.
        parcel.writeString(this.cpId);
        parcel.writeInt(this.distanceToSearchLocation);
        parcel.writeString(this.operatorId);
        parcel.writeString(this.poiid);
        parcel.writeString(this.poiname);
        parcel.writeInt(this.remainTime);
        parcel.writeString(this.serviceId);
        parcel.writeString(this.sourceAccountToken);
        parcel.writeParcelable(this.biz_ext, flags);
    }

    public RspRevealingResCharingStaInfoModel(Parcel parcel) {
        super(parcel);
        this.cpId = parcel.readString();
        this.distanceToSearchLocation = parcel.readInt();
        this.operatorId = parcel.readString();
        this.poiid = parcel.readString();
        this.poiname = parcel.readString();
        this.remainTime = parcel.readInt();
        this.serviceId = parcel.readString();
        this.sourceAccountToken = parcel.readString();
        // Biz_ext's own class loader is passed so readParcelable can instantiate it; the cast
        // expects the stored object to be a Biz_ext, and a null marker yields null.
        this.biz_ext = (Biz_ext) parcel.readParcelable(Biz_ext.class.getClassLoader());
    }
}
