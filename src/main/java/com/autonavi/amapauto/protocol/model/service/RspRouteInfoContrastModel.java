/*
 * Carries a list of Route items in a parcelable protocol message with protocol ID 80155.
 * writeToParcel appends the list after the base data as a typed list, and the Parcel constructor
 * rebuilds it with Route.CREATOR at the same position. The accessors store and return the list
 * reference unchanged.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.Route;

import java.util.ArrayList;

@Keep
public class RspRouteInfoContrastModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RspRouteInfoContrastModel> CREATOR = new Parcelable.Creator<RspRouteInfoContrastModel>() {
        @Override
        public RspRouteInfoContrastModel createFromParcel(Parcel parcel) {
            return new RspRouteInfoContrastModel(parcel);
        }

        @Override
        public RspRouteInfoContrastModel[] newArray(int size) {
            return new RspRouteInfoContrastModel[size];
        }
    };
    private ArrayList<Route> route;

    public RspRouteInfoContrastModel() {
        setProtocolID(80155);
    }

    public ArrayList<Route> getRoute() {
        return this.route;
    }

    public void setRoute(ArrayList<Route> route) {
        this.route = route;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("route");
        sb.append(": ");
        ArrayList<Route> route = this.route;
        // A null list prints "route: null"; otherwise the output is ArrayList's form, each Route's
        // toString between square brackets and separated by commas.
        sb.append(route != null ? route.toString() : "null");
        sb.append("\n");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeTypedList(this.route);
    }

    public RspRouteInfoContrastModel(Parcel parcel) {
        super(parcel);
        // Null and empty lists stay distinct across the parcel: a null written list reads back as
        // null, an empty one as an empty list.
        this.route = parcel.createTypedArrayList(Route.CREATOR);
    }
}
