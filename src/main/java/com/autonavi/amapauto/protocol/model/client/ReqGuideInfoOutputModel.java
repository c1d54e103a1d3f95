/*
 * Requests how guidance information should be delivered, wrapped as a Parcelable protocol message
 * with ID 80099. Both constructors stamp the ID, and the int constructor also sets the output mode
 * in one step. writeToParcel and the Parcel constructor carry that one int after the base model's
 * data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 申请设置导航信息输出方式
 *
 */
@Keep
public class ReqGuideInfoOutputModel extends ProtocolBaseModel {

    /**
     * 导航指示信息输出方式：0：导航指示信息通过jni输出；1：导航指示信息通过协议输出
     */
    private int guideinfoOutput;
    public int getGuideinfoOutput() {
        return guideinfoOutput;
    }
    public void setGuideinfoOutput(int guideinfoOutput) {
        this.guideinfoOutput = guideinfoOutput;
    }

    public ReqGuideInfoOutputModel() {
        super();
        setProtocolID(80099);
    }

    /**
     * Builds a ready-to-send request. For example, new ReqGuideInfoOutputModel(1) selects output
     * through the protocol, per the field's code table.
     */
    public ReqGuideInfoOutputModel(int guideinfoOutput) {
        super();
        setProtocolID(80099);
        this.guideinfoOutput = guideinfoOutput;
    }

    @Override
    public String toString() {
        return "guideinfoOutput: " + guideinfoOutput + "\n"
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Base data is written first and read first via super(parcel), so guideinfoOutput must
        // stay the last int on both sides.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(guideinfoOutput);
    }

    public static final Parcelable.Creator<ReqGuideInfoOutputModel> CREATOR = new Parcelable.Creator<ReqGuideInfoOutputModel>() {
        @Override
        public ReqGuideInfoOutputModel createFromParcel(Parcel parcel) {
            return new ReqGuideInfoOutputModel(parcel);
        }

        @Override
        public ReqGuideInfoOutputModel[] newArray(int size) {
            return new ReqGuideInfoOutputModel[size];
        }
    };

    public ReqGuideInfoOutputModel(Parcel parcel) {
        super(parcel);
        guideinfoOutput = parcel.readInt();
    }

}
