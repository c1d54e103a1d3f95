/*
 * Parcelable model with two int flags, cancel and start navigation, under protocol ID 80127. Both
 * are written after the base data, isCancel first, and read back in that same order.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 选择家和公司信息
 */
@Keep
public class ReqChooseHomeAndCompanyInfoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqChooseHomeAndCompanyInfoModel> CREATOR =
            new Creator<ReqChooseHomeAndCompanyInfoModel>() {
                @Override
                public ReqChooseHomeAndCompanyInfoModel createFromParcel(Parcel parcel) {
                    return new ReqChooseHomeAndCompanyInfoModel(parcel);
                }

                @Override
                public ReqChooseHomeAndCompanyInfoModel[] newArray(int n) {
                    return new ReqChooseHomeAndCompanyInfoModel[n];
                }
            };

    /**
     * These are plain ints rather than booleans and no range check is applied; both stay 0 until
     * their setters run.
     */
    private int isCancel;        // 是否取消
    private int isStartNavi;    // 是否开始导航

    public ReqChooseHomeAndCompanyInfoModel() {
        setProtocolID(80127);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getIsCancel() {
        return this.isCancel;
    }

    public int getIsStartNavi() {
        return this.isStartNavi;
    }

    public void setIsCancel(int isCancel) {
        this.isCancel = isCancel;
    }

    public void setIsStartNavi(int isStartNavi) {
        this.isStartNavi = isStartNavi;
    }

    @Override
    public String toString() {
        return "isCancel: " + this.isCancel + "\nisStartNavi: " + this.isStartNavi + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        // Order matters here: swapping these writes without swapping the reads would exchange the
        // two flags on the receiving side.
        parcel.writeInt(this.isCancel);
        parcel.writeInt(this.isStartNavi);
    }

    public ReqChooseHomeAndCompanyInfoModel(Parcel parcel) {
        super(parcel);
        // super(parcel) consumes the base data before these two reads.
        this.isCancel = parcel.readInt();
        this.isStartNavi = parcel.readInt();
    }
}
