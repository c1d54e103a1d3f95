/*
 * A query with no fields of its own, asking whether the head unit's connected-vehicle service is
 * activated, tagged with protocol ID 80005. Its parcel form is only what ProtocolBaseModel writes,
 * so writeToParcel and the Parcel constructor just delegate to the base class.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * 终端查询车机车联网是否激活模型
 */

@Keep
public class GetNaviActiveTypeModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<GetNaviActiveTypeModel> CREATOR = new Parcelable.Creator<GetNaviActiveTypeModel>() {
        @Override
        public GetNaviActiveTypeModel createFromParcel(Parcel in) {
            return new GetNaviActiveTypeModel(in);
        }

        @Override
        public GetNaviActiveTypeModel[] newArray(int size) {
            return new GetNaviActiveTypeModel[size];
        }
    };

    public GetNaviActiveTypeModel() {
        setProtocolID(80005);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public GetNaviActiveTypeModel(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
