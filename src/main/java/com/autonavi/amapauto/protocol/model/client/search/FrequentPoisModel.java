package com.autonavi.amapauto.protocol.model.client.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * Request for the frequently used POIs (protocol 30013).
 */
@Keep
public class FrequentPoisModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<FrequentPoisModel> CREATOR = new Parcelable.Creator<FrequentPoisModel>() {
        @Override
        public FrequentPoisModel createFromParcel(Parcel in) {
            return new FrequentPoisModel(in);
        }

        @Override
        public FrequentPoisModel[] newArray(int size) {
            return new FrequentPoisModel[size];
        }
    };

    private int maxCount;

    public FrequentPoisModel() {
        setProtocolID(30013);
    }

    public FrequentPoisModel(Parcel in) {
        super(in);
        this.maxCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(maxCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public String toString() {
        return "FrequentPoisModel{maxCount=" + maxCount + "}";
    }
}
