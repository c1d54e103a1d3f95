/*
 * Requests, under protocol ID 80107, a switch between main and auxiliary road, with the choice
 * held in one int named type. Either building constructor sets the ID. The int travels after the
 * base data in the Parcel and is read back by the Parcel constructor.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqSwitchMainAndAuxiliaryRoadModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ReqSwitchMainAndAuxiliaryRoadModel> CREATOR = new Parcelable.Creator<ReqSwitchMainAndAuxiliaryRoadModel>() {
        @Override
        public ReqSwitchMainAndAuxiliaryRoadModel createFromParcel(Parcel parcel) {
            return new ReqSwitchMainAndAuxiliaryRoadModel(parcel);
        }

        @Override
        public ReqSwitchMainAndAuxiliaryRoadModel[] newArray(int size) {
            return new ReqSwitchMainAndAuxiliaryRoadModel[size];
        }
    };
    /**
     * Defaults to 0 when the object is built without the int constructor and the setter is never
     * called.
     */
    private int type;

    public ReqSwitchMainAndAuxiliaryRoadModel() {
        setProtocolID(80107);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "type: " + this.type + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // This is the single int after the base data; a new field added here needs its read placed
        // after the type read, in the same order.
        parcel.writeInt(this.type);
    }

    public ReqSwitchMainAndAuxiliaryRoadModel(int type) {
        setProtocolID(80107);
        this.type = type;
    }

    public ReqSwitchMainAndAuxiliaryRoadModel(Parcel parcel) {
        super(parcel);
        this.type = parcel.readInt();
    }
}
