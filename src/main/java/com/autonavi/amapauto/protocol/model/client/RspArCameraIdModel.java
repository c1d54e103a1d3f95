/*
 * Returns AR camera identity data under protocol ID 80021: seven descriptive strings, an apkName,
 * a serviceAction and a common flag. The strings are written after the base-model state in the
 * nine-argument constructor's parameter order, then the flag as a byte. The Parcel constructor
 * reads them back in that same order. Six strings are annotated must-fill; apkName, serviceAction
 * and common carry no annotation.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class RspArCameraIdModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspArCameraIdModel> CREATOR = new Parcelable.Creator<RspArCameraIdModel>() {

        @Override // android.os.Parcelable.Creator
        public RspArCameraIdModel createFromParcel(Parcel parcel) {
            return new RspArCameraIdModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RspArCameraIdModel[] newArray(int size) {
            return new RspArCameraIdModel[size];
        }
    };
    /**
     * Not annotated must-fill, unlike most of the strings here, so it may travel as null; Parcel
     * handles null strings.
     */
    private String apkName;
    @ParamRange(isMustFill = true)
    private String cameraConnect;
    @ParamRange(isMustFill = true)
    private String cameraDisplay;
    @ParamRange(isMustFill = true)
    private String cameraName;
    /**
     * Defaults to false; it is parceled last, as a single byte.
     */
    private boolean common;
    @ParamRange(isMustFill = true)
    private String imu;
    @ParamRange(isMustFill = true)
    private String productModel;
    @ParamRange(isMustFill = true)
    private String productName;
    private String serviceAction;

    @Override
    public int describeContents() {
        return 0;
    }

    public RspArCameraIdModel() {
        setProtocolID(80021);
    }

    /**
     * Takes nine arguments in the parcel write order, not the field declaration order. Eight are
     * Strings, so arguments passed in the wrong order compile and silently land in other fields.
     */
    public RspArCameraIdModel(String cameraDisplay, String productModel, String cameraName, String productName, String imu, String cameraConnect, String apkName, String serviceAction, boolean common) {
        this.cameraDisplay = cameraDisplay;
        this.productModel = productModel;
        this.cameraName = cameraName;
        this.productName = productName;
        this.imu = imu;
        this.cameraConnect = cameraConnect;
        this.apkName = apkName;
        this.serviceAction = serviceAction;
        this.common = common;
        setProtocolID(80021);
    }

    public void setCameraDisplay(String cameraDisplay) {
        this.cameraDisplay = cameraDisplay;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setImu(String imu) {
        this.imu = imu;
    }

    public void setCameraConnect(String cameraConnect) {
        this.cameraConnect = cameraConnect;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setServiceAction(String serviceAction) {
        this.serviceAction = serviceAction;
    }

    public void setCommon(boolean common) {
        this.common = common;
    }

    public String getCameraDisplay() {
        return this.cameraDisplay;
    }

    public String getProductModel() {
        return this.productModel;
    }

    public String getCameraName() {
        return this.cameraName;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getImu() {
        return this.imu;
    }

    public String getCameraConnect() {
        return this.cameraConnect;
    }

    public String getApkName() {
        return this.apkName;
    }

    public String getServiceAction() {
        return this.serviceAction;
    }

    public boolean isCommon() {
        return this.common;
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Order: display, model, name, product name, imu, connect, apkName, serviceAction, then
        // the flag. The Parcel constructor reads the same sequence.
        parcel.writeString(this.cameraDisplay);
        parcel.writeString(this.productModel);
        parcel.writeString(this.cameraName);
        parcel.writeString(this.productName);
        parcel.writeString(this.imu);
        parcel.writeString(this.cameraConnect);
        parcel.writeString(this.apkName);
        parcel.writeString(this.serviceAction);
        // Encoded as 1 for true and 0 for false; the reader takes any nonzero byte as true.
        parcel.writeByte(this.common ? (byte) 1 : 0);
    }

    public RspArCameraIdModel(Parcel parcel) {
        super(parcel);
        // Reads strings in write order; any change to one side must be mirrored on the other,
        // since all eight share the String type.
        this.cameraDisplay = parcel.readString();
        this.productModel = parcel.readString();
        this.cameraName = parcel.readString();
        this.productName = parcel.readString();
        this.imu = parcel.readString();
        this.cameraConnect = parcel.readString();
        this.apkName = parcel.readString();
        this.serviceAction = parcel.readString();
        this.common = parcel.readByte() != 0;
    }
}
