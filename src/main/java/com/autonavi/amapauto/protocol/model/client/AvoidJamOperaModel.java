/*
 * Carries one choice about avoiding congestion, 0 to cancel or 1 to start, as an Android
 * Parcelable tagged with protocol ID 30419. The no-arg constructor sets the ID, and the Parcel
 * constructor reads the base fields first, then operaSelect, in the same order writeToParcel
 * writes them.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 终端回避拥堵结果操作
 */
@Keep
public class AvoidJamOperaModel extends ProtocolBaseModel {

    /**
     * CREATOR rebuilds instances through the Parcel constructor, so the field order there must
     * stay in step with writeToParcel.
     */
    public static final Parcelable.Creator<AvoidJamOperaModel> CREATOR = new Parcelable.Creator<AvoidJamOperaModel>() {
        @Override
        public AvoidJamOperaModel createFromParcel(Parcel in) {
            return new AvoidJamOperaModel(in);
        }

        @Override
        public AvoidJamOperaModel[] newArray(int size) {
            return new AvoidJamOperaModel[size];
        }
    };

    /**
     * 0:取消回避,1:开始回避
     */
    @ParamRange(minValue = 0, maxValue = 1, isMustFill = true)
    private int operaSelect = 0;

    public AvoidJamOperaModel() {
        setProtocolID(30419);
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
        // Written after the base fields; the Parcel constructor reads it back at the same
        // position.
        dest.writeInt(operaSelect);
    }

    public AvoidJamOperaModel(Parcel in) {
        super(in);
        operaSelect = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
