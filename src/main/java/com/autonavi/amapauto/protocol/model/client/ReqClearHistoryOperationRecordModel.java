/*
 * Parcelable request under protocol ID 80042 that carries one int, launchAuto, after the base
 * class data. The no-arg and int constructors both start from 1, so an unset value is 1 rather
 * than 0.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * ReqClearHistoryOperationRecord
 */
@Keep
public class ReqClearHistoryOperationRecordModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqClearHistoryOperationRecordModel> CREATOR = new Creator<ReqClearHistoryOperationRecordModel>() {
        @Override
        public ReqClearHistoryOperationRecordModel createFromParcel(Parcel parcel) {
            return new ReqClearHistoryOperationRecordModel(parcel);
        }

        @Override
        public ReqClearHistoryOperationRecordModel[] newArray(int n) {
            return new ReqClearHistoryOperationRecordModel[n];
        }
    };

    /**
     * The annotation lists 0 and 1 as values, but the setter passes any int through.
     */
    @ParamRange(intValues = {0, 1})
    private int launchAuto;

    public ReqClearHistoryOperationRecordModel() {
        this.launchAuto = 1;
        setProtocolID(80042);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLaunchAuto() {
        return this.launchAuto;
    }

    public void setLaunchAuto(int launchAuto) {
        this.launchAuto = launchAuto;
    }

    @Override
    public String toString() {
        return "launchAuto: " + this.launchAuto + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.launchAuto);
    }

    /**
     * The argument overwrites the default of 1, so new ReqClearHistoryOperationRecordModel(0)
     * holds 0.
     */
    public ReqClearHistoryOperationRecordModel(int launchAuto) {
        this.launchAuto = 1;
        setProtocolID(80042);
        this.launchAuto = launchAuto;
    }

    public ReqClearHistoryOperationRecordModel(Parcel parcel) {
        super(parcel);
        this.launchAuto = 1;
        // The parcel value always replaces the default of 1 set on the line before.
        this.launchAuto = parcel.readInt();
    }
}
