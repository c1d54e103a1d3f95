/*
 * Carries two ints for a navigation mute request: an action type and an operation type. The
 * two-argument constructor tags it with protocol ID 30006. Both ints are parceled after the base
 * data, actionType first.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 设置导航静音
 *
 * Notes:   01.operaType取值范围 1 ~ 4
 */
@Keep
public class SetNaviMuteModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<SetNaviMuteModel> CREATOR = new Parcelable.Creator<SetNaviMuteModel>() {
        @Override
        public SetNaviMuteModel createFromParcel(Parcel in) {
            return new SetNaviMuteModel(in);
        }

        @Override
        public SetNaviMuteModel[] newArray(int size) {
            return new SetNaviMuteModel[size];
        }
    };
    /**
     * Has no range annotation, so any int is accepted; only operaType is declared required.
     */
    private int actionType;
    @ParamRange(isMustFill = true, minValue = 1, maxValue = 4)
    private int operaType;

    public SetNaviMuteModel(int actionType, int operaType) {
        setProtocolID(30006);
        this.actionType = actionType;
        this.operaType = operaType;
    }

    public int getActionType() {
        return actionType;
    }

    public int getOperaType() {
        return operaType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setOperaType(int operaType) {
        this.operaType = operaType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Both fields are ints, so swapping these two lines, or the two reads below, would
        // exchange the values without any error. The order here must match the Parcel constructor.
        out.writeInt(this.actionType);
        out.writeInt(this.operaType);
    }

    public SetNaviMuteModel(Parcel in) {
        super(in);
        this.actionType = in.readInt();
        this.operaType = in.readInt();
    }
}
