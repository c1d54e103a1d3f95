package com.autonavi.amapauto.protocol.model.client.drive_module;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Register the client for the active dialogue of the navigation (protocol 30009).
 */
@Keep
public class RegisterActiveDialogueModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RegisterActiveDialogueModel> CREATOR = new Parcelable.Creator<RegisterActiveDialogueModel>() {
        @Override
        public RegisterActiveDialogueModel createFromParcel(Parcel in) {
            return new RegisterActiveDialogueModel(in);
        }

        @Override
        public RegisterActiveDialogueModel[] newArray(int size) {
            return new RegisterActiveDialogueModel[size];
        }
    };

    public RegisterActiveDialogueModel() {
        setProtocolID(30009);
    }

    public RegisterActiveDialogueModel(Parcel in) {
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
        return "RegisterActiveDialogueModel{}";
    }
}
