package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.util.ArrayList;

/**
 * The traffic bar of the route (protocol 30435): totals, what is left, and the segments.
 */
public class TmcSegmentModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<TmcSegmentModel> CREATOR = new Parcelable.Creator<TmcSegmentModel>() {
        @Override
        public TmcSegmentModel createFromParcel(Parcel in) {
            return new TmcSegmentModel(in);
        }

        @Override
        public TmcSegmentModel[] newArray(int size) {
            return new TmcSegmentModel[size];
        }
    };

    private int tmcEnabled;
    private int size;
    private int totalDistance;
    private int residualDistance;
    private int finishDistance;
    private int totalTime;
    private int remainTime;
    private ArrayList<TmcItemInfo> tmcInfos;

    public TmcSegmentModel() {
        setProtocolID(30435);
    }

    public TmcSegmentModel(Parcel in) {
        super(in);
        this.tmcEnabled = in.readInt();
        this.size = in.readInt();
        this.totalDistance = in.readInt();
        this.residualDistance = in.readInt();
        this.finishDistance = in.readInt();
        this.totalTime = in.readInt();
        this.remainTime = in.readInt();
        this.tmcInfos = in.createTypedArrayList(TmcItemInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(tmcEnabled);
        dest.writeInt(size);
        dest.writeInt(totalDistance);
        dest.writeInt(residualDistance);
        dest.writeInt(finishDistance);
        dest.writeInt(totalTime);
        dest.writeInt(remainTime);
        dest.writeTypedList(tmcInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getModelVersion() {
        return 1;
    }

    public int getTmcEnabled() {
        return tmcEnabled;
    }

    public void setTmcEnabled(int tmcEnabled) {
        this.tmcEnabled = tmcEnabled;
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

    public int getResidualDistance() {
        return residualDistance;
    }

    public void setResidualDistance(int residualDistance) {
        this.residualDistance = residualDistance;
    }

    public int getFinishDistance() {
        return finishDistance;
    }

    public void setFinishDistance(int finishDistance) {
        this.finishDistance = finishDistance;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public ArrayList<TmcItemInfo> getTmcInfos() {
        return tmcInfos;
    }

    public void setTmcInfos(ArrayList<TmcItemInfo> tmcInfos) {
        this.tmcInfos = tmcInfos;
    }

    @Override
    public String toString() {
        return "TmcSegmentModel{" + "tmcEnabled=" + tmcEnabled + ", "
                + "size=" + size + ", "
                + "totalDistance=" + totalDistance + ", "
                + "residualDistance=" + residualDistance + ", "
                + "finishDistance=" + finishDistance + ", "
                + "totalTime=" + totalTime + ", "
                + "remainTime=" + remainTime + ", "
                + "tmcInfos=" + tmcInfos + "}";
    }
}
