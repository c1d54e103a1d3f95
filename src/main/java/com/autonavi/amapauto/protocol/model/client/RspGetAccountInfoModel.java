package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The account that the client app is signed in with (protocol 80140), the answer to
 * ReqGetAccountInfoModel.
 */
public class RspGetAccountInfoModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspGetAccountInfoModel> CREATOR = new Parcelable.Creator<RspGetAccountInfoModel>() {
        @Override
        public RspGetAccountInfoModel createFromParcel(Parcel in) {
            return new RspGetAccountInfoModel(in);
        }

        @Override
        public RspGetAccountInfoModel[] newArray(int size) {
            return new RspGetAccountInfoModel[size];
        }
    };

    private String accountID;
    private int accountRole;

    public RspGetAccountInfoModel() {
        setProtocolID(80140);
    }

    public RspGetAccountInfoModel(Parcel in) {
        super(in);
        this.accountID = in.readString();
        this.accountRole = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(accountID);
        dest.writeInt(accountRole);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public int getAccountRole() {
        return accountRole;
    }

    public void setAccountRole(int accountRole) {
        this.accountRole = accountRole;
    }

    @Override
    public String toString() {
        return "RspGetAccountInfoModel{" + "accountID=" + accountID + ", "
                + "accountRole=" + accountRole + "}";
    }
}
