/*
 * Carries a guide-line response made of a list of GuideLinePointList items and an int flag; the
 * no-argument constructor tags it with protocol ID 80177. writeToParcel and the Parcel constructor
 * mirror each other: first the base model data, then the list, then the flag. CREATOR rebuilds an
 * instance from a Parcel through that constructor.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.GuideLinePointList;

import java.util.ArrayList;

@Keep
public class RspArHudGuideLineOutputModel extends ProtocolBaseModel {
    /**
     * May be null; writeTypedList writes a -1 count for a null list, and createTypedArrayList
     * reads that count back as null.
     */
    private ArrayList<GuideLinePointList> guideLinePointList;
    private int guideLineExist = 0;


    public static final Parcelable.Creator<RspArHudGuideLineOutputModel> CREATOR = new Parcelable.Creator() {

        @Override
        public RspArHudGuideLineOutputModel createFromParcel(Parcel in) {
            return new RspArHudGuideLineOutputModel(in);
        }

        @Override
        public RspArHudGuideLineOutputModel[] newArray(int size) {
            return new RspArHudGuideLineOutputModel[size];
        }
    };

    public RspArHudGuideLineOutputModel() {
        setProtocolID(80177);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getGuideLineExist() {
        return guideLineExist;
    }

    public ArrayList<GuideLinePointList> getGuideLinePointList() {
        return guideLinePointList;
    }

    public void setGuideLineExist(int guideLineExist) {
        this.guideLineExist = guideLineExist;
    }

    public void setGuideLinePointList(ArrayList<GuideLinePointList> guideLinePointList) {
        this.guideLinePointList = guideLinePointList;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append("guideLinePointList").append(": ");
        String listText;
        // A null list prints as the word null, e.g. 'guideLinePointList: null', followed by the
        // flag line.
        if(this.guideLinePointList != null) {
            listText = this.guideLinePointList.toString();
        } else {
            listText = "null";
        }

        return builder.append(listText).append("\n")
                .append("guideLineExist").append(": ").append(this.guideLineExist).append("\n").toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base data goes first because the Parcel constructor calls super(in) before it reads
        // anything else. The list follows, then the flag, which is the same order the reader uses.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.guideLinePointList);
        dest.writeInt(this.guideLineExist);
    }

    public RspArHudGuideLineOutputModel(Parcel in) {
        super(in);
        this.guideLinePointList = in.createTypedArrayList(GuideLinePointList.CREATOR);
        this.guideLineExist = in.readInt();
    }
}
