/*
 * Sets how navigation broadcasts are delivered, 1 for TTS only or 2 for TTS plus on-screen
 * display, tagged with protocol ID 30011. writeToParcel appends naviBroadcastType after the base
 * fields, and the Parcel constructor reads it at that position.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * 终端播报模型
 */
@Keep
public class ReportNaviModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ReportNaviModel> CREATOR = new Parcelable.Creator<ReportNaviModel>() {
        @Override
        public ReportNaviModel createFromParcel(Parcel in) {
            return new ReportNaviModel(in);
        }

        @Override
        public ReportNaviModel[] newArray(int size) {
            return new ReportNaviModel[size];
        }
    };

    /**
     * 播报类型
     * 1：TTS播报，2：TTS播报和屏显
     */
    @ParamRange(minValue = 1, maxValue = 2, isMustFill = true)
    private int naviBroadcastType = 0;

    /**
     * naviBroadcastType starts at 0, below the declared 1–2 range, so it holds no valid choice
     * until setNaviBroadcastType is called.
     */
    public ReportNaviModel() {
        setProtocolID(30011);
    }

    public int getNaviBroadcastType() {
        return this.naviBroadcastType;
    }

    public void setNaviBroadcastType(final int param) {
        this.naviBroadcastType = param;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(naviBroadcastType);
    }

    public ReportNaviModel(Parcel in) {
        super(in);
        naviBroadcastType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
