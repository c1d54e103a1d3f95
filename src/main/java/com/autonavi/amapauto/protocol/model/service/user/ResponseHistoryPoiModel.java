/*
 * Parcelable reply carrying a list of HistoryPoiInfo items. The no-arg constructor sets its
 * protocol ID; writeToParcel writes the base fields and then the typed list, and the Parcel
 * constructor reads them back in that order.
 */
package com.autonavi.amapauto.protocol.model.service.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.HistoryPoiInfo;

import java.util.List;

//回应历史访问信息
public class ResponseHistoryPoiModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<ResponseHistoryPoiModel> CREATOR = new Parcelable.Creator() {
        public ResponseHistoryPoiModel createFromParcel(Parcel in) {
            return new ResponseHistoryPoiModel(in);
        }

        public ResponseHistoryPoiModel[] newArray(int size) {
            return new ResponseHistoryPoiModel[size];
        }
    };
    /**
     * Raw List of HistoryPoiInfo items; a null list is written as a marker that
     * createTypedArrayList reads back as null, so null survives the round trip.
     */
    public List historyPois;

    public ResponseHistoryPoiModel() {
        setProtocolID(30305);
    }

    public ResponseHistoryPoiModel(Parcel in) {
        super(in);
        this.historyPois = in.createTypedArrayList(HistoryPoiInfo.CREATOR);
    }

    public List getHistoryPois() {
        return this.historyPois;
    }

    public void setHistoryPois(List list) {
        this.historyPois = list;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.historyPois);
    }

    public int describeContents() {
        return 0;
    }
}
