/*
 * Carries one int response value, carRestrictionsState; the no-argument constructor tags it with
 * protocol ID 80142. The value travels through a Parcel after the base model's data and is read
 * back from the same position.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class RspCarRestrictionsInfoModel extends ProtocolBaseModel {
    /**
     * Defaults to 0; any int is accepted and parceled as it is.
     */
    private int carRestrictionsState;


    public static final Parcelable.Creator<RspCarRestrictionsInfoModel> CREATOR = new Parcelable.Creator() {

        @Override
        public RspCarRestrictionsInfoModel createFromParcel(Parcel in) {
            return new RspCarRestrictionsInfoModel(in);
        }

        @Override
        public RspCarRestrictionsInfoModel[] newArray(int size) {
            return new RspCarRestrictionsInfoModel[size];
        }
    };

    public RspCarRestrictionsInfoModel() {
        setProtocolID(80142);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCarRestrictionsState() {
        return carRestrictionsState;
    }

    public void setCarRestrictionsState(int carRestrictionsState) {
        this.carRestrictionsState = carRestrictionsState;
    }

    @Override
    public String toString() {
        // The output is a single line such as 'carRestrictionsState: 0'.
        StringBuilder builder = new StringBuilder().append("carRestrictionsState");
        builder.append(": ");
        builder.append(this.carRestrictionsState).append("\n");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must come after super.writeToParcel, because the Parcel constructor reads the base data
        // through super(in) before it reads this int.
        dest.writeInt(this.carRestrictionsState);
    }

    public RspCarRestrictionsInfoModel(Parcel in) {
        super(in);
        this.carRestrictionsState = in.readInt();
    }
}
