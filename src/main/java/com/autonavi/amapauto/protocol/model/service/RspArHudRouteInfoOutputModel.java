/*
 * Carries a route-info response made of an int flag and a list of RoutePointlist items; the
 * no-argument constructor tags it with protocol ID 80159. Serialization writes the base data, then
 * the flag, then the list, and the Parcel constructor reads them back in that order. CREATOR uses
 * that constructor to rebuild instances.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.RoutePointlist;

import java.util.ArrayList;

@Keep
public class RspArHudRouteInfoOutputModel extends ProtocolBaseModel {
    /**
     * Defaults to 0 until it is set; no range check is applied.
     */
    private int routeExist = 0;
    private ArrayList<RoutePointlist> routePointlist;


    public static final Parcelable.Creator<RspArHudRouteInfoOutputModel> CREATOR = new Parcelable.Creator() {

        @Override
        public RspArHudRouteInfoOutputModel createFromParcel(Parcel in) {
            return new RspArHudRouteInfoOutputModel(in);
        }

        @Override
        public RspArHudRouteInfoOutputModel[] newArray(int size) {
            return new RspArHudRouteInfoOutputModel[size];
        }
    };

    public RspArHudRouteInfoOutputModel() {
        setProtocolID(80159);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getRouteExist() {
        return routeExist;
    }

    public ArrayList<RoutePointlist> getRoutePointlist() {
        return routePointlist;
    }

    public void setRouteExist(int routeExist) {
        this.routeExist = routeExist;
    }

    public void setRoutePointlist(ArrayList<RoutePointlist> routePointlist) {
        this.routePointlist = routePointlist;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("routeExist").append(": ").append(this.routeExist)
                .append("\n").append("routePointlist").append(": ");
        String listText;
        if(this.routePointlist != null) {
            listText = this.routePointlist.toString();
        } else {
            listText = "null";
        }

        return builder.append(listText).append("\n").toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Here the flag comes before the list, the reverse of the guide-line model, so code that
        // reads this type must not reuse that model's order.
        dest.writeInt(this.routeExist);
        dest.writeTypedList(this.routePointlist);
    }

    public RspArHudRouteInfoOutputModel(Parcel in) {
        super(in);
        // These reads mirror writeToParcel exactly; a -1 list count, written for a null list,
        // comes back as null.
        this.routeExist = in.readInt();
        this.routePointlist = in.createTypedArrayList(RoutePointlist.CREATOR);
    }
}
