/*
 * Carries one operation on a list of search results as a Parcelable request tagged with protocol
 * ID 80023: a screen drag, an operation type, a POI index and a page turn. Callers build it with
 * either constructor and fill it through the setters before it is written to a Parcel. On the
 * other side, CREATOR rebuilds it by reading the same four ints, in the same order, after the base
 * class data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class ReqSearchResultOperateModel extends ProtocolBaseModel {

    /**
     * Android finds this public static field by the name CREATOR to unmarshal the class; newArray
     * returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<ReqSearchResultOperateModel> CREATOR = new Parcelable.Creator<ReqSearchResultOperateModel>() {
        @Override
        public ReqSearchResultOperateModel createFromParcel(Parcel parcel) {
            return new ReqSearchResultOperateModel(parcel);
        }

        @Override
        public ReqSearchResultOperateModel[] newArray(int size) {
            return new ReqSearchResultOperateModel[size];
        }
    };
    /**
     * Three of the four fields start at -1, below the declared minimum of 0, while operateType
     * starts at 0.
     */
    @ParamRange(minValue = 0, maxValue = 1)
    private int screenTurning = -1; // 屏幕拖动
    @ParamRange(minValue = 0, maxValue = 1)
    private int operateType; // 操作类型
    @ParamRange(minValue = 0, maxValue = 10)
    private int poiIndex = -1; // poi下标
    @ParamRange(minValue = 0, maxValue = 1)
    private int pageTurning = -1; // 翻页

    public ReqSearchResultOperateModel() {
        setProtocolID(80023);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getOperateType() {
        return operateType;
    }

    public int getPageTurning() {
        return pageTurning;
    }

    public int getPoiIndex() {
        return poiIndex;
    }

    public int getScreenTurning() {
        return screenTurning;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setPageTurning(int pageTurning) {
        this.pageTurning = pageTurning;
    }

    public void setPoiIndex(int poiIndex) {
        this.poiIndex = poiIndex;
    }

    public void setScreenTurning(int screenTurning) {
        this.screenTurning = screenTurning;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The write order must match the reads in the Parcel constructor; swapping two lines
        // would, for example, put poiIndex into operateType on the receiving side without any
        // error.
        parcel.writeInt(screenTurning);
        parcel.writeInt(operateType);
        parcel.writeInt(poiIndex);
        parcel.writeInt(pageTurning);
    }

    public ReqSearchResultOperateModel(int screenTurning, int operateType, int poiIndex, int pageTurning) {
        this.screenTurning = screenTurning;
        this.operateType = operateType;
        this.poiIndex = poiIndex;
        this.pageTurning = pageTurning;
        setProtocolID(80023);
    }

    public ReqSearchResultOperateModel(Parcel parcel) {
        super(parcel);
        screenTurning = -1; // 屏幕拖动
        poiIndex = -1; // poi下标
        pageTurning = -1; // 翻页
        screenTurning = parcel.readInt();
        operateType = parcel.readInt();
        poiIndex = parcel.readInt();
        pageTurning = parcel.readInt();
    }

}
