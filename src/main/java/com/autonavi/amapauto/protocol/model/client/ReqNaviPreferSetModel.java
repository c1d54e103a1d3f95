/*
 * Sets the driving route preference as a Parcelable protocol message with ID 80179. It carries one
 * int built by adding flag values from the field's table.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqNaviPreferSetModel extends ProtocolBaseModel {

    /**
     *  驾车路线偏好（数字相加）：
     *  0：对应系统默认，剔除此前选择的偏好。
     *  2：不走高速
     *  4：少收费
     *  8：不躲避拥堵
     *  16：高速优先
     */
    private int routePreferSet = 0;

    public int getRoutePreferSet() {
        return routePreferSet;
    }

    /**
     * The flags are distinct powers of two, so they add without overlap. For example, 2 + 4 = 6
     * asks for no highways and fewer tolls, while 0 clears earlier choices back to the default.
     * Any int is stored as given.
     */
    public void setRoutePreferSet(int routePreferSet) {
        this.routePreferSet = routePreferSet;
    }

    public ReqNaviPreferSetModel() {
        super();
        setProtocolID(80179);
    }


    @Override
    public String toString() {
        return "routePreferSet: " + routePreferSet + "\n"
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The summed value travels as one int after the base data, so the receiver gets 6, not
        // separate flags.
        parcel.writeInt(routePreferSet);
    }

    public static final Parcelable.Creator<ReqNaviPreferSetModel> CREATOR = new Parcelable.Creator<ReqNaviPreferSetModel>() {
        @Override
        public ReqNaviPreferSetModel createFromParcel(Parcel parcel) {
            return new ReqNaviPreferSetModel(parcel);
        }

        @Override
        public ReqNaviPreferSetModel[] newArray(int size) {
            return new ReqNaviPreferSetModel[size];
        }
    };

    public ReqNaviPreferSetModel(Parcel parcel) {
        super(parcel);
        routePreferSet = parcel.readInt();
    }

}
