package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The failure answer to a protocol request: an error code, an optional text, and the request's
 * envelope (protocol id, callback id, package, time stamp) when the caller passes it.
 */
@Keep
public class ProtocolErrorModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ProtocolErrorModel> CREATOR = new Parcelable.Creator<ProtocolErrorModel>() {
        @Override
        public ProtocolErrorModel createFromParcel(Parcel in) {
            return new ProtocolErrorModel(in);
        }

        @Override
        public ProtocolErrorModel[] newArray(int size) {
            return new ProtocolErrorModel[size];
        }
    };

    private int errorCode;
    private String errorInfo;

    public ProtocolErrorModel() {
    }

    public ProtocolErrorModel(int errorCode) {
        this.errorCode = errorCode;
    }

    public ProtocolErrorModel(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /**
     * An error for the request whose envelope values are given, so that the client can match it.
     */
    public ProtocolErrorModel(int errorCode, int protocolID, int callbackId, String packageName, long timeStamp) {
        this.errorCode = errorCode;
        setProtocolID(protocolID);
        setCallbackId(callbackId);
        setPackageName(packageName);
        setTimeStamp(timeStamp);
    }

    public ProtocolErrorModel(Parcel in) {
        super(in);
        this.errorCode = in.readInt();
        this.errorInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(errorCode);
        dest.writeString(errorInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /** Same text as {@link #getErrorInfo()}. */
    public String getErrorMessage() {
        return errorInfo;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorInfo = errorMessage;
    }

    @Override
    public String toString() {
        return "ProtocolErrorModel{protocolID=" + getProtocolID() + ", errorCode=" + errorCode + ", errorInfo=" + errorInfo + "}";
    }
}
