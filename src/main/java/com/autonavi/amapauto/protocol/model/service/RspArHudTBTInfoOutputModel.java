/*
 * Carries a TBT response made of an int flag and a list of TbtPointlist items; the no-argument
 * constructor tags it with protocol ID 80176. writeToParcel sends the base data, then the flag,
 * then the list. The Parcel constructor reads them back in that order, and CREATOR rebuilds
 * instances through it.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.TbtPointlist;

import java.util.ArrayList;

@Keep
public class RspArHudTBTInfoOutputModel extends ProtocolBaseModel {
    /**
     * Null is allowed: it is written as a -1 count and restored as null.
     */
    private ArrayList<TbtPointlist> tbtPointlist;
    private int tbtExist = 0;


    public static final Parcelable.Creator<RspArHudTBTInfoOutputModel> CREATOR = new Parcelable.Creator() {

        @Override
        public RspArHudTBTInfoOutputModel createFromParcel(Parcel in) {
            return new RspArHudTBTInfoOutputModel(in);
        }

        @Override
        public RspArHudTBTInfoOutputModel[] newArray(int size) {
            return new RspArHudTBTInfoOutputModel[size];
        }
    };

    public RspArHudTBTInfoOutputModel() {
        setProtocolID(80176);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTbtExist() {
        return tbtExist;
    }

    public ArrayList<TbtPointlist> getTbtPointlist() {
        return tbtPointlist;
    }

    public void setTbtExist(int tbtExist) {
        this.tbtExist = tbtExist;
    }

    public void setTbtPointlist(ArrayList<TbtPointlist> tbtPointlist) {
        this.tbtPointlist = tbtPointlist;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("tbtExist").append(": ").append(this.tbtExist)
                .append("\n").append("tbtPointlist").append(": ");
        String listText;
        // Null and empty lists print differently: null prints 'null', and an empty list prints
        // '[]'.
        if(this.tbtPointlist != null) {
            listText = this.tbtPointlist.toString();
        } else {
            listText = "null";
        }

        return builder.append(listText).append("\n").toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // tbtExist is written before tbtPointlist and after the base data. The Parcel constructor
        // reads the same three parts in the same order.
        dest.writeInt(this.tbtExist);
        dest.writeTypedList(this.tbtPointlist);
    }

    public RspArHudTBTInfoOutputModel(Parcel in) {
        super(in);
        this.tbtExist = in.readInt();
        this.tbtPointlist = in.createTypedArrayList(TbtPointlist.CREATOR);
    }
}
