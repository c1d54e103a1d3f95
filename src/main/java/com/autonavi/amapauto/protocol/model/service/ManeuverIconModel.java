package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.util.ArrayList;

/**
 * The maneuver icon of the next turn (protocol 30426): its id, the number of roads around the
 * crossing and the shape of those roads (IconRoadInfo models).
 */
public class ManeuverIconModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ManeuverIconModel> CREATOR = new Parcelable.Creator<ManeuverIconModel>() {
        @Override
        public ManeuverIconModel createFromParcel(Parcel in) {
            return new ManeuverIconModel(in);
        }

        @Override
        public ManeuverIconModel[] newArray(int size) {
            return new ManeuverIconModel[size];
        }
    };

    private int iconId;
    private int aroundNum;
    private ArrayList<ProtocolBaseModel> iconRoadInfos;

    public ManeuverIconModel() {
        setProtocolID(30426);
    }

    public ManeuverIconModel(Parcel in) {
        super(in);
        this.iconId = in.readInt();
        this.aroundNum = in.readInt();
        this.iconRoadInfos = new ArrayList<>();
        in.readList(this.iconRoadInfos, ProtocolBaseModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(iconId);
        dest.writeInt(aroundNum);
        dest.writeList(iconRoadInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getAroundNum() {
        return aroundNum;
    }

    public void setAroundNum(int aroundNum) {
        this.aroundNum = aroundNum;
    }

    public ArrayList<ProtocolBaseModel> getIconRoadInfos() {
        return iconRoadInfos;
    }

    public void setIconRoadInfos(ArrayList<ProtocolBaseModel> iconRoadInfos) {
        this.iconRoadInfos = iconRoadInfos;
    }

    /** Same as {@link #setAroundNum}. */
    public void u(int aroundNum) {
        setAroundNum(aroundNum);
    }

    /** Same as {@link #setIconId}. */
    public void v(int iconId) {
        setIconId(iconId);
    }

    /** Same as {@link #setIconRoadInfos}. */
    public void w(ArrayList<ProtocolBaseModel> iconRoadInfos) {
        setIconRoadInfos(iconRoadInfos);
    }

    @Override
    public String toString() {
        return "ManeuverIconModel{" + "iconId=" + iconId + ", "
                + "aroundNum=" + aroundNum + ", "
                + "iconRoadInfos=" + iconRoadInfos + "}";
    }
}
