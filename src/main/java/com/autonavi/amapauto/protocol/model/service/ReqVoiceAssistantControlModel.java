package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Asks the car voice assistant for its control settings (protocol 80087).
 */
public class ReqVoiceAssistantControlModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ReqVoiceAssistantControlModel> CREATOR = new Parcelable.Creator<ReqVoiceAssistantControlModel>() {
        @Override
        public ReqVoiceAssistantControlModel createFromParcel(Parcel in) {
            return new ReqVoiceAssistantControlModel(in);
        }

        @Override
        public ReqVoiceAssistantControlModel[] newArray(int size) {
            return new ReqVoiceAssistantControlModel[size];
        }
    };


    public ReqVoiceAssistantControlModel() {
        setProtocolID(80087);
    }

    public ReqVoiceAssistantControlModel(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ReqVoiceAssistantControlModel{}";
    }
}
