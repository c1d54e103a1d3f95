/*
 * Describes a route request under protocol ID 30402: an action type, strategy values, a
 * development flag, an end point, optional via points, a JSON string and an optional start point.
 * writeToParcel and the Parcel constructor walk the fields in one fixed order and append fields by
 * data version. startProtocolPoi is present only when getDataVersion() is at least 1, and
 * newStrategy only when it is at least 2. getModelVersion reports 2, matching the highest version
 * gate. Fields missing from an older parcel keep their declared defaults on the reading side.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ProtocolPoi;

import java.util.List;

import unnamed.ParamRange;

@Keep
public class RequestRouteExModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<RequestRouteExModel> CREATOR = new Parcelable.Creator<RequestRouteExModel>() {

        @Override // android.os.Parcelable.Creator
        public RequestRouteExModel createFromParcel(Parcel parcel) {
            return new RequestRouteExModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RequestRouteExModel[] newArray(int size) {
            return new RequestRouteExModel[size];
        }
    };
    /**
     * Defaults to 1; the annotation marks 0 to 2 as its range.
     */
    @ParamRange(maxValue = 2, minValue = 0)
    private int actionType = 1;
    /**
     * Defaults to 0; the annotation marks 0 or 1 as its range.
     */
    @ParamRange(maxValue = 1, minValue = 0)
    private int dev = 0;
    /**
     * Marked must-fill, but writeParcelable also accepts null, and readParcelable then returns
     * null.
     */
    @ParamRange(isMustFill = true)
    private ProtocolPoi endProtocolPoi;
    private String json;
    /**
     * May be null: writeTypedList writes a null marker for a null list, and createTypedArrayList
     * then returns null rather than an empty list.
     */
    private List<ProtocolPoi> midProtocolPois;
    /**
     * Defaults to -100 and is carried only at data version 2 or higher, so a reader of an older
     * parcel keeps -100.
     */
    private int newStrategy = -100;
    private ProtocolPoi startProtocolPoi;
    /**
     * Defaults to -1, which is one of the values listed in the annotation.
     */
    @ParamRange(intValues = {1, 2, 3, 4, 5, 6, 7, 8, 20, 24, -1})
    private int strategy = -1;

    @Override
    public int describeContents() {
        return 0;
    }

    public RequestRouteExModel() {
        setProtocolID(30402);
    }

    /**
     * Returns 2, the highest data version used by the gates in the parcel code.
     */
    @Override
    public int getModelVersion() {
        return 2;
    }

    public int getActionType() {
        return this.actionType;
    }

    public int getDev() {
        return this.dev;
    }

    public ProtocolPoi getEndProtocolPoi() {
        return this.endProtocolPoi;
    }

    public String getJson() {
        return this.json;
    }

    public List<ProtocolPoi> getMidProtocolPois() {
        return this.midProtocolPois;
    }

    public int getNewStrategy() {
        return this.newStrategy;
    }

    public ProtocolPoi getStartProtocolPoi() {
        return this.startProtocolPoi;
    }

    public int getStrategy() {
        return this.strategy;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public void setEndProtocolPoi(ProtocolPoi endProtocolPoi) {
        this.endProtocolPoi = endProtocolPoi;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setMidProtocolPois(List<ProtocolPoi> midProtocolPois) {
        this.midProtocolPois = midProtocolPois;
    }

    public void setNewStrategy(int newStrategy) {
        this.newStrategy = newStrategy;
    }

    public void setStartProtocolPoi(ProtocolPoi startProtocolPoi) {
        this.startProtocolPoi = startProtocolPoi;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Fixed order: actionType, strategy, dev, end POI, via list, json, then the version-gated
        // fields. The Parcel constructor must mirror it exactly.
        parcel.writeInt(this.actionType);
        parcel.writeInt(this.strategy);
        parcel.writeInt(this.dev);
        parcel.writeParcelable(this.endProtocolPoi, flags);
        parcel.writeTypedList(this.midProtocolPois);
        parcel.writeString(this.json);
        // Example: at data version 1 the start POI is written but newStrategy is not; at version 0
        // neither is, and the reader keeps null and -100.
        if (getDataVersion() >= 1) {
            parcel.writeParcelable(this.startProtocolPoi, flags);
        }
        if (getDataVersion() >= 2) {
            parcel.writeInt(this.newStrategy);
        }
    }

    public RequestRouteExModel(Parcel parcel) {
        super(parcel);
        this.actionType = parcel.readInt();
        this.strategy = parcel.readInt();
        this.dev = parcel.readInt();
        // Uses ProtocolPoi's own class loader so the unparceled object resolves to that class.
        this.endProtocolPoi = (ProtocolPoi) parcel.readParcelable(ProtocolPoi.class.getClassLoader());
        // Rebuilds the list through ProtocolPoi.CREATOR, the counterpart of writeTypedList above.
        this.midProtocolPois = parcel.createTypedArrayList(ProtocolPoi.CREATOR);
        this.json = parcel.readString();
        // Must use the same data-version thresholds as writeToParcel, or the following reads shift
        // onto the wrong bytes.
        if (getDataVersion() >= 1) {
            this.startProtocolPoi = (ProtocolPoi) parcel.readParcelable(ProtocolPoi.class.getClassLoader());
        }
        if (getDataVersion() >= 2) {
            this.newStrategy = parcel.readInt();
        }
    }
}
