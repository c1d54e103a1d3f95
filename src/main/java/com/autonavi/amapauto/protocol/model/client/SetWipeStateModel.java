/*
 * Holds one wipe-state message with a result code and text, and carries it across process
 * boundaries as a Parcelable. Construction stamps protocol ID 30431. writeToParcel and the Parcel
 * constructor move the base fields first and then the four fields of this class in one fixed
 * order, so both sides must change together.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class SetWipeStateModel extends ProtocolBaseModel {
    private String msg;
    /**
     * Annotated as 0 to 1; the setter stores any int without checking it.
     */
    @ParamRange(maxValue = 1, minValue = 0)
    private int operaSelect;
    private int resultcode;

    /**
     * Annotated range is 0 to 2, and the setter does not check it either.
     */
    @ParamRange(maxValue = 2, minValue = 0)
    private int wipeState;

    public SetWipeStateModel() {
        setProtocolID(30431);
    }

    public String getMsg() {
        return this.msg;
    }

    public int getOperaSelect() {
        return this.operaSelect;
    }

    public int getResultcode() {
        return this.resultcode;
    }

    public int getWipeState() {
        return this.wipeState;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOperaSelect(int operaSelect) {
        this.operaSelect = operaSelect;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public void setWipeState(int wipeState) {
        this.wipeState = wipeState;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The order here is resultcode, wipeState, operaSelect, msg, which is not the declaration
        // order; the Parcel constructor reads them in the same sequence.
        parcel.writeInt(this.resultcode);
        parcel.writeInt(this.wipeState);
        parcel.writeInt(this.operaSelect);
        parcel.writeString(this.msg);
    }

    public SetWipeStateModel(Parcel parcel) {
        super(parcel);
        this.resultcode = parcel.readInt();
        this.wipeState = parcel.readInt();
        this.operaSelect = parcel.readInt();
        // A null msg written by writeString is read back as null.
        this.msg = parcel.readString();
    }

    public static final Parcelable.Creator<SetWipeStateModel> CREATOR = new Parcelable.Creator<SetWipeStateModel>() {
        @Override
        public SetWipeStateModel createFromParcel(Parcel parcel) {
            return new SetWipeStateModel(parcel);
        }

        @Override
        public SetWipeStateModel[] newArray(int size) {
            return new SetWipeStateModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
