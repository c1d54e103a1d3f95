/*
 * Moves the map by a pixel offset, as a Parcelable protocol message with ID 80090. The two-int
 * constructor fills both coordinates at once. writeToParcel and the Parcel constructor carry
 * offsetX and then offsetY after the base model's data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 控制地图移动
 *
 */
@Keep
public class ReqMoveMapModel extends ProtocolBaseModel {

    /**
     * 地图X坐标(像素)
     */
    private int offsetX;
    /**
     * 地图Y坐标(像素)
     */
    private int offsetY;
    public int getOffsetX() {
        return offsetX;
    }
    public int getOffsetY() {
        return offsetY;
    }
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }
    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public ReqMoveMapModel() {
        super();
        setProtocolID(80090);
    }

    /**
     * For example, new ReqMoveMapModel(100, -50) carries X 100 and Y -50 pixels. Values are stored
     * exactly as given, with no clamping.
     */
    public ReqMoveMapModel(int offsetX, int offsetY) {
        super();
        setProtocolID(80090);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public String toString() {
        // Each entry ends with a newline, so the result reads as two lines, such as "offsetX: 100"
        // and "offsetY: -50".
        return "offsetX: " + offsetX + "\n"
                + "offsetY: " + offsetY + "\n"
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // X is written before Y, and the Parcel constructor reads them in that same order.
        parcel.writeInt(offsetX);
        parcel.writeInt(offsetY);
    }

    public static final Parcelable.Creator<ReqMoveMapModel> CREATOR = new Parcelable.Creator<ReqMoveMapModel>() {
        @Override
        public ReqMoveMapModel createFromParcel(Parcel parcel) {
            return new ReqMoveMapModel(parcel);
        }

        @Override
        public ReqMoveMapModel[] newArray(int size) {
            return new ReqMoveMapModel[size];
        }
    };

    public ReqMoveMapModel(Parcel parcel) {
        super(parcel);
        offsetX = parcel.readInt();
        offsetY = parcel.readInt();
    }

}
