package com.autonavi.amapauto.protocol.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * A road at a maneuver icon: its type, usage and the points of its shape.
 */
public class IconRoadInfo extends ProtocolBaseModel {

    public static final Parcelable.Creator<IconRoadInfo> CREATOR = new Parcelable.Creator<IconRoadInfo>() {
        @Override
        public IconRoadInfo createFromParcel(Parcel in) {
            return new IconRoadInfo(in);
        }

        @Override
        public IconRoadInfo[] newArray(int size) {
            return new IconRoadInfo[size];
        }
    };

    private int roadType;
    private int roadUsage;
    private int[] vectorPoints;

    public IconRoadInfo() {
    }

    public IconRoadInfo(Parcel in) {
        super(in);
        this.roadType = in.readInt();
        this.roadUsage = in.readInt();
        this.vectorPoints = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(roadType);
        dest.writeInt(roadUsage);
        dest.writeIntArray(vectorPoints);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public int getRoadUsage() {
        return roadUsage;
    }

    public void setRoadUsage(int roadUsage) {
        this.roadUsage = roadUsage;
    }

    public int[] getVectorPoints() {
        return vectorPoints;
    }

    public void setVectorPoints(int[] vectorPoints) {
        this.vectorPoints = vectorPoints;
    }

    /** Same as {@link #setRoadType}. */
    public void v(int roadType) {
        setRoadType(roadType);
    }

    /** Same as {@link #setRoadUsage}. */
    public void w(int roadUsage) {
        setRoadUsage(roadUsage);
    }

    /** Same as {@link #setVectorPoints}. */
    public void x(int[] vectorPoints) {
        setVectorPoints(vectorPoints);
    }

    @Override
    public String toString() {
        return "IconRoadInfo{" + "roadType=" + roadType + ", "
                + "roadUsage=" + roadUsage + ", "
                + "vectorPoints=" + Arrays.toString(vectorPoints) + "}";
    }
}
