/*
 * Asks for up to maxCount synced history records, carried as one int in a parcelable message. The
 * no-argument constructor tags it with protocol ID 30305. The count travels after the base data.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

/**
 * ------auto -> mobile-----------
 *
 * Class:   获取最多几条手机端同步的历史记录
 *
 * Notes:   01.maxCount <= 30
 */
@Keep
public class RequestHistoryPoiModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestHistoryPoiModel> CREATOR = new Parcelable.Creator<RequestHistoryPoiModel>() {
        @Override
        public RequestHistoryPoiModel createFromParcel(Parcel in) {
            return new RequestHistoryPoiModel(in);
        }

        @Override
        public RequestHistoryPoiModel[] newArray(int size) {
            return new RequestHistoryPoiModel[size];
        }
    };
    /**
     * Not marked required, unlike the other annotated fields in these models. If never set it
     * stays 0, the bottom of the 0 to 30 range.
     */
    @ParamRange(minValue = 0, maxValue = 30)
    private int maxCount;

    public RequestHistoryPoiModel() {
        setProtocolID(30305);
    }

    public RequestHistoryPoiModel(Parcel in) {
        super(in);
        // Reads the count after the base data, matching writeToParcel. This constructor does not
        // set the protocol ID itself.
        maxCount = in.readInt();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(maxCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
