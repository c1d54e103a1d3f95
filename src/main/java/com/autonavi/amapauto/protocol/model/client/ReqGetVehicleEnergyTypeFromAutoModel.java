/*
 * Requests the vehicle's energy type under protocol ID 80145. It declares no fields, so only the
 * base-class state crosses the Parcel.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 客户端接口（服务间）获取车辆能源类型信息
 */
@Keep
public class ReqGetVehicleEnergyTypeFromAutoModel extends ProtocolBaseModel {

    public ReqGetVehicleEnergyTypeFromAutoModel() {
        setProtocolID(80145);
    }

    @Override
    public String toString() {
        // Empty because the class has no fields of its own.
        return "";
    }


    @Override
    public int describeContents() {
        // Zero marks that the flattened form holds no file descriptors or other special objects.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }

    public static final Parcelable.Creator<ReqGetVehicleEnergyTypeFromAutoModel> CREATOR = new Parcelable.Creator<ReqGetVehicleEnergyTypeFromAutoModel>() {
        @Override
        public ReqGetVehicleEnergyTypeFromAutoModel createFromParcel(Parcel parcel) {
            return new ReqGetVehicleEnergyTypeFromAutoModel(parcel);        
        }

        @Override
        public ReqGetVehicleEnergyTypeFromAutoModel[] newArray(int size) {
            return new ReqGetVehicleEnergyTypeFromAutoModel[size];
        }
    };

    /**
     * Restores only the base state and, unlike the no-argument constructor, does not set the
     * protocol ID itself.
     */
    public ReqGetVehicleEnergyTypeFromAutoModel(Parcel parcel) {
        super(parcel);
    }
}
