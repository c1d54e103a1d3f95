/*
 * Sends, under protocol ID 80134, a system keyboard status given as one int action type. Only the
 * no-argument and Parcel constructors exist, so a sender creates the object, calls setActionType
 * and writes it out. The receiver reads the int that follows the base data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqSystemKeyboardStatusInformModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSystemKeyboardStatusInformModel> CREATOR = new Parcelable.Creator<ReqSystemKeyboardStatusInformModel>() {
        @Override
        public ReqSystemKeyboardStatusInformModel createFromParcel(Parcel parcel) {
            return new ReqSystemKeyboardStatusInformModel(parcel);
        }

        @Override
        public ReqSystemKeyboardStatusInformModel[] newArray(int size) {
            return new ReqSystemKeyboardStatusInformModel[size];
        }
    };
    /**
     * Starts at 0, so a message sent without calling setActionType carries 0.
     */
    private int actionType;

    public ReqSystemKeyboardStatusInformModel() {
        setProtocolID(80134);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    @Override
    public String toString() {
        return "actionType: " + actionType + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(actionType);
    }

    public ReqSystemKeyboardStatusInformModel(Parcel parcel) {
        super(parcel);
        // Reads back the one int written after the base data.
        this.actionType = parcel.readInt();
    }
}
