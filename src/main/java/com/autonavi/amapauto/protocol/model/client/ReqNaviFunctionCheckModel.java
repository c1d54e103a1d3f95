/*
 * Carries a navigation function check as a Parcelable protocol message with ID 80166. requestType
 * selects the query, driving navigation or cruise function (0, 1 or 2, per the field's notes). The
 * type starts at 0, so a request sent without calling the setter checks the query function.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqNaviFunctionCheckModel extends ProtocolBaseModel {

    /**
     * 0:手机端该查询功能
     * 1:手机端该驾车导航功能
     * 2:手机端巡航功能
     */
    private int requestType = 0;

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * Only the ID is set here; requestType keeps its initial value 0 until setRequestType is
     * called.
     */
    public ReqNaviFunctionCheckModel() {
        super();
        setProtocolID(80166);
    }


    @Override
    public String toString() {
        return "requestType: " + requestType + "\n"
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // requestType follows the base data and is read back right after super(parcel).
        super.writeToParcel(parcel, flags);
        parcel.writeInt(requestType);
    }

    public static final Parcelable.Creator<ReqNaviFunctionCheckModel> CREATOR = new Parcelable.Creator<ReqNaviFunctionCheckModel>() {
        @Override
        public ReqNaviFunctionCheckModel createFromParcel(Parcel parcel) {
            return new ReqNaviFunctionCheckModel(parcel);
        }

        @Override
        public ReqNaviFunctionCheckModel[] newArray(int size) {
            return new ReqNaviFunctionCheckModel[size];
        }
    };

    public ReqNaviFunctionCheckModel(Parcel parcel) {
        super(parcel);
        requestType = parcel.readInt();
    }

}
