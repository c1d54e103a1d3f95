/*
 * Carries the user's choice on an automatic parking-space search result, tagged with protocol ID
 * 30417: 0 no parking, 1 park directly, 2 contact the driver, 3 feedback. The single int follows
 * the base fields in the parcel, at the same position for writeToParcel and the Parcel
 * constructor.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 终端自动寻找停车位结果操作
 */
@Keep
public class ParkOperaModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ParkOperaModel> CREATOR = new Parcelable.Creator<ParkOperaModel>() {
        @Override
        public ParkOperaModel createFromParcel(Parcel in) {
            return new ParkOperaModel(in);
        }

        @Override
        public ParkOperaModel[] newArray(int size) {
            return new ParkOperaModel[size];
        }
    };

    /**
     * 0:不停车,1:直接停车,2:联系司机,3:业务反馈
     */
    @ParamRange(minValue = 0, maxValue = 3, isMustFill = true)
    private int operaSelect = 0;

    /**
     * Unless setOperaSelect is called, the choice stays 0, meaning no parking.
     */
    public ParkOperaModel() {
        setProtocolID(30417);
    }

    public int getOperaSelect() {
        return this.operaSelect;
    }

    public void setOperaSelect(final int param) {
        this.operaSelect = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(operaSelect);
    }

    public ParkOperaModel(Parcel in) {
        super(in);
        operaSelect = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
