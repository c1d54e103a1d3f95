/*
 * Requests offline map downloads for a list of city names, as a Parcelable protocol message with
 * ID 80165. The list is kept by reference and printed by toString. It travels through
 * writeStringList and createStringArrayList after the base model's data.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.util.ArrayList;

/**
 * 请求离线地图下载
 */
@Keep
public class ReqMapDownloadModel extends ProtocolBaseModel {

    /**
     * 需要下载的离线地图城市名称列表
     */
    private ArrayList<String> requestMapdownload;
    public ArrayList<String> getRequestMapdownload() {
        return requestMapdownload;
    }
    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in what
     * gets parceled.
     */
    public void setRequestMapdownload(ArrayList<String> requestMapdownload) {
        this.requestMapdownload = requestMapdownload;
    }

    public ReqMapDownloadModel() {
        super();
        setProtocolID(80165);
    }

    @Override
    public String toString() {
        // Prints "null" instead of calling toString on a missing list.
        return "requestMapdownload" + ": " + (requestMapdownload != null ? requestMapdownload.toString() : "null") + "\n"
                ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // A null list comes back as null from createStringArrayList, and an empty list comes back
        // empty.
        parcel.writeStringList(requestMapdownload);
    }

    public static final Parcelable.Creator<ReqMapDownloadModel> CREATOR = new Parcelable.Creator<ReqMapDownloadModel>() {
        @Override
        public ReqMapDownloadModel createFromParcel(Parcel parcel) {
            return new ReqMapDownloadModel(parcel);
        }

        @Override
        public ReqMapDownloadModel[] newArray(int size) {
            return new ReqMapDownloadModel[size];
        }
    };

    public ReqMapDownloadModel(Parcel parcel) {
        super(parcel);
        requestMapdownload = parcel.createStringArrayList();
    }

}
