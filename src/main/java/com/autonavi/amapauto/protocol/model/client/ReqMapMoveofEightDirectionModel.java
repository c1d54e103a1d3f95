/*
 * Describes a map pan in one of eight directions as a Parcelable protocol message with ID 80048.
 * It carries a horizontal and a vertical direction code, a duration in milliseconds and a step
 * size. Combining the two axis codes gives the eight directions: directionX 1 with directionY 1
 * pans left and up, while 2 with 0 pans right only. The four ints are written after the base
 * model's data and read back in the same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 地图八个方向上的移动控制
 *
 */
@Keep
public class ReqMapMoveofEightDirectionModel extends ProtocolBaseModel {

    /**
     * 水平方向移动方向。0为水平不移动，1为向左水平移动，2为向右水平移动
     */
    @ParamRange(maxValue = 2, minValue = 0)
    private int directionX;
    /**
     * 垂直方向移动方向。0为垂直不移动，1为向上垂直移动，2为向下垂直移动
     */
    @ParamRange(maxValue = 2, minValue = 0)
    private int directionY;
    /**
     * 持续时间，单位毫秒
     */
    private int duration;
    /**
     * 移动距离。1为最小移动距离，增大该数值可以提高移动速度。
     */
    private int minOffset;
    public int getDirectionX() {
        return directionX;
    }
    public int getDirectionY() {
        return directionY;
    }
    public int getDuration() {
        return duration;
    }
    public int getMinOffset() {
        return minOffset;
    }
    /**
     * Stores the value as given, with no check here against the 0 to 2 range declared on the
     * field. The same holds for setDirectionY.
     */
    public void setDirectionX(int directionX) {
        this.directionX = directionX;
    }
    public void setDirectionY(int directionY) {
        this.directionY = directionY;
    }
    public void setDuration(int duration) {
        this.duration = duration;
    }
    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public ReqMapMoveofEightDirectionModel() {
        super();
        setProtocolID(80048);
    }

    /**
     * Arguments run X, Y, duration, step. For example, (2, 2, 500, 1) pans right and down for 500
     * ms at the smallest step.
     */
    public ReqMapMoveofEightDirectionModel(int directionX, int directionY, int duration, int minOffset) {
        super();
        setProtocolID(80048);
        this.directionX = directionX;
        this.directionY = directionY;
        this.duration = duration;
        this.minOffset = minOffset;
    }

    @Override
    public String toString() {
        return "directionX: " + directionX + "\n"
                + "directionY: " + directionY + "\n"
                + "duration: " + duration + "\n"
                + "minOffset: " + minOffset + "\n"
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The order directionX, directionY, duration, minOffset must match the Parcel constructor
        // exactly, because parceled values carry no names.
        parcel.writeInt(directionX);
        parcel.writeInt(directionY);
        parcel.writeInt(duration);
        parcel.writeInt(minOffset);
    }

    public static final Parcelable.Creator<ReqMapMoveofEightDirectionModel> CREATOR = new Parcelable.Creator<ReqMapMoveofEightDirectionModel>() {
        @Override
        public ReqMapMoveofEightDirectionModel createFromParcel(Parcel parcel) {
            return new ReqMapMoveofEightDirectionModel(parcel);
        }

        @Override
        public ReqMapMoveofEightDirectionModel[] newArray(int size) {
            return new ReqMapMoveofEightDirectionModel[size];
        }
    };

    public ReqMapMoveofEightDirectionModel(Parcel parcel) {
        super(parcel);
        directionX = parcel.readInt();
        directionY = parcel.readInt();
        duration = parcel.readInt();
        minOffset = parcel.readInt();
    }

}
