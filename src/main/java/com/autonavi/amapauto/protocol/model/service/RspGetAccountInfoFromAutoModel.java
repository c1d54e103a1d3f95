/*
 * Carries an account identifier string and an integer role as a parcelable protocol message tagged
 * with ID 80141. Only the no-arg constructor stamps the ID. writeToParcel writes the base model's
 * data, then the ID string, then the role, and the Parcel constructor reads those three parts in
 * the same order.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspGetAccountInfoFromAutoModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspGetAccountInfoFromAutoModel> CREATOR = new Parcelable.Creator<RspGetAccountInfoFromAutoModel>() {

        @Override // android.os.Parcelable.Creator
        public RspGetAccountInfoFromAutoModel createFromParcel(Parcel parcel) {
            return new RspGetAccountInfoFromAutoModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RspGetAccountInfoFromAutoModel[] newArray(int size) {
            return new RspGetAccountInfoFromAutoModel[size];
        }
    };
    /**
     * Null until it is set or read from a parcel; writeString and readString carry null through
     * unchanged.
     */
    private String accountID;
    /**
     * Defaults to 0 when never set, and the setter accepts any int.
     */
    private int accountRole;

    public int describeContents() {
        return 0;
    }

    public RspGetAccountInfoFromAutoModel() {
        setProtocolID(80141);
    }

    public String getAccountID() {
        return this.accountID;
    }

    public int getAccountRole() {
        return this.accountRole;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setAccountRole(int accountRole) {
        this.accountRole = accountRole;
    }

    public String toString() {
        return "accountID: " + this.accountID + "\n" + "accountRole: " + this.accountRole + "\n";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.accountID);
        // The role follows the ID string, so the reader must call readString before readInt.
        parcel.writeInt(this.accountRole);
    }

    public RspGetAccountInfoFromAutoModel(Parcel parcel) {
        super(parcel);
        this.accountID = parcel.readString();
        this.accountRole = parcel.readInt();
    }
}
