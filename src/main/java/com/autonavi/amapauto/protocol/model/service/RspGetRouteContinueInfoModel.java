/*
 * Response model under protocol ID 80164 carrying a route's end POI, start POI and list of via
 * POIs. writeToParcel writes the base fields, then endPoi, startPoi and the via list in that
 * order. The Parcel constructor reads them back in the same order, using ProtocolPoi's class
 * loader and CREATOR.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;

import java.util.ArrayList;

@Keep
public class RspGetRouteContinueInfoModel extends ProtocolBaseModel {
    private ProtocolPoi endPoi;
    private ProtocolPoi startPoi;
    private ArrayList<ProtocolPoi> viaPois;

    public RspGetRouteContinueInfoModel() {
        setProtocolID(80164);
    }

    public ProtocolPoi getEndPoi() {
        return this.endPoi;
    }

    public ProtocolPoi getStartPoi() {
        return this.startPoi;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this model and in the next
     * parcel write. setViaPois likewise keeps the caller's list without copying.
     */
    public ArrayList<ProtocolPoi> getViaPois() {
        return this.viaPois;
    }

    public void setEndPoi(ProtocolPoi endPoi) {
        this.endPoi = endPoi;
    }

    public void setStartPoi(ProtocolPoi startPoi) {
        this.startPoi = startPoi;
    }

    public void setViaPois(ArrayList<ProtocolPoi> viaPois) {
        this.viaPois = viaPois;
    }

    /**
     * Prints each field on its own line. It uses ProtocolPoi.toString or the list's toString, and
     * the text null for a missing value; the local part holds the output for all three fields in
     * turn.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        String part = "endPoi";
        stringBuilder.append(part);
        stringBuilder.append(": ");
        ProtocolPoi protocolPoi = this.endPoi;
        if (protocolPoi != null) {
            part = protocolPoi.toString();
        } else {
            part = "null";
        }
        stringBuilder.append(part);
        stringBuilder.append("\n");
        stringBuilder.append("startPoi");
        stringBuilder.append(": ");
        protocolPoi = this.startPoi;
        part = "null";
        if (protocolPoi != null) {
            part = protocolPoi.toString();
        }
        stringBuilder.append(part);
        stringBuilder.append("\n");
        stringBuilder.append("viaPois");
        stringBuilder.append(": ");
        ArrayList<ProtocolPoi> arrayList = this.viaPois;
        part = "null";
        if (arrayList != null) {
            part = arrayList.toString();
        }
        stringBuilder.append(part);
        stringBuilder.append("\n");
        return stringBuilder.toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the object's class before its contents and accepts null, so a
        // null endPoi or startPoi comes back as null.
        dest.writeParcelable(this.endPoi, flags);
        dest.writeParcelable(this.startPoi, flags);
        // writeTypedList writes the element contents without class names, so the reading side must
        // supply ProtocolPoi.CREATOR. A null list is written as a count of -1 and comes back as
        // null.
        dest.writeTypedList(this.viaPois);
    }

    public RspGetRouteContinueInfoModel(Parcel parcel) {
        super(parcel);
        // ProtocolPoi's class loader is passed so the recorded class name can be resolved when the
        // parcel is read.
        this.endPoi = (ProtocolPoi) parcel.readParcelable(ProtocolPoi.class.getClassLoader());
        this.startPoi = (ProtocolPoi) parcel.readParcelable(ProtocolPoi.class.getClassLoader());
        this.viaPois = parcel.createTypedArrayList(ProtocolPoi.CREATOR);
    }

    public int describeContents() {
        return 0;
    }
}
