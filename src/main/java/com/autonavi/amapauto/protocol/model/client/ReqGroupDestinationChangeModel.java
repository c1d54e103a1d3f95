/*
 * Carries the user's answer to a confirmation dialog about changing a group trip's destination, as
 * an Android Parcelable request built on the shared protocol base model. The no-arg constructor
 * stamps protocol ID 80153 and the setter fills in the choice. writeToParcel and the Parcel
 * constructor then move that single int after the base model's data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 小程序组队变更终点确认框回调
 *
 */
@Keep
public class ReqGroupDestinationChangeModel extends ProtocolBaseModel {
    /**
     * 确认框选择操作，0：确定；1：取消
     */
    private int operaSelect;

    public int getOperaSelect() {
        return operaSelect;
    }

    public void setOperaSelect(int operaSelect) {
        this.operaSelect = operaSelect;
    }

    public ReqGroupDestinationChangeModel() {
        super();
        // The ID is set when the object is created, so a caller only has to set operaSelect before
        // sending.
        setProtocolID(80153);
    }


    @Override
    public String toString() {
        return "operaSelect: " + operaSelect + "\n"
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Base data goes first. The Parcel constructor reads operaSelect right after
        // super(parcel), and the two orders must match or every later read is shifted.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(operaSelect);
    }

    public static final Parcelable.Creator<ReqGroupDestinationChangeModel> CREATOR = new Parcelable.Creator<ReqGroupDestinationChangeModel>() {
        @Override
        public ReqGroupDestinationChangeModel createFromParcel(Parcel parcel) {
            return new ReqGroupDestinationChangeModel(parcel);
        }

        @Override
        public ReqGroupDestinationChangeModel[] newArray(int size) {
            return new ReqGroupDestinationChangeModel[size];
        }
    };

    public ReqGroupDestinationChangeModel(Parcel parcel) {
        super(parcel);
        operaSelect = parcel.readInt();
    }

}
