/*
 * Describes a navigation request to a special destination, with optional via points and route
 * strategy, for transfer under protocol ID 30400. Serialization is versioned: destType and
 * directNavi are always written, and later groups of fields are added only when getDataVersion()
 * reaches 1, 2 or 3. writeToParcel and the Parcel constructor test the same thresholds in the same
 * order, so the sender and the reader must agree on the data version or every later read shifts.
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
public class SpecialPoiNaviModel extends ProtocolBaseModel {
    private int count;

    @ParamRange(isMustFill = true, maxValue = 1, minValue = 0)
    private int destType;

    @ParamRange(maxValue = 1, minValue = 0)
    private int dev = 0;

    private int directNavi;

    private List<ProtocolPoi> midProtocolPois;

    /**
     * -100 stays in place whenever the parcel's data version is below 2.
     */
    private int newStrategy = -100;

    /**
     * Allowed values are the listed set; the default -1 is itself in that set and remains after
     * any read below version 1.
     */
    @ParamRange(intValues = {1, 2, 3, 4, 5, 6, 7, 8, 20, 24, -1})
    private int strategy = -1;

    /**
     * Only the destination type and the direct-navigation flag are taken; the other fields keep
     * their defaults until set.
     */
    public SpecialPoiNaviModel(int destType, int directNavi) {
        setProtocolID(30400);
        this.destType = destType;
        this.directNavi = directNavi;
    }

    public int getCount() {
        return this.count;
    }

    public int getDestType() {
        return this.destType;
    }

    public int getDev() {
        return this.dev;
    }

    public int getDirectNavi() {
        return this.directNavi;
    }

    public List<ProtocolPoi> getMidProtocolPois() {
        return this.midProtocolPois;
    }

    public int getNewStrategy() {
        return this.newStrategy;
    }

    public int getStrategy() {
        return this.strategy;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDestType(int destType) {
        this.destType = destType;
    }

    public void setDev(int dev) {
        this.dev = dev;
    }

    public void setDirectNavi(int directNavi) {
        this.directNavi = directNavi;
    }

    public void setMidProtocolPois(List<ProtocolPoi> midProtocolPois) {
        this.midProtocolPois = midProtocolPois;
    }

    public void setNewStrategy(int newStrategy) {
        this.newStrategy = newStrategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.destType);
        parcel.writeInt(this.directNavi);
        // Version 1 adds strategy, dev and the via-point list; writeTypedList writes a null list
        // as a marker that createTypedArrayList turns back into null.
        if (getDataVersion() >= 1) {
            parcel.writeInt(this.strategy);
            parcel.writeInt(this.dev);
            parcel.writeTypedList(this.midProtocolPois);
        }
        // Example: at data version 2 the stream holds destType, directNavi, strategy, dev, the
        // list and newStrategy but no count, so the reader leaves count at 0.
        if (getDataVersion() >= 2) {
            parcel.writeInt(this.newStrategy);
        }
        if (getDataVersion() >= 3) {
            parcel.writeInt(this.count);
        }
    }

    public SpecialPoiNaviModel(Parcel parcel) {
        super(parcel);
        this.destType = parcel.readInt();
        this.directNavi = parcel.readInt();
        if (getDataVersion() >= 1) {
            this.strategy = parcel.readInt();
            this.dev = parcel.readInt();
            this.midProtocolPois = parcel.createTypedArrayList(ProtocolPoi.CREATOR);
        }
        if (getDataVersion() >= 2) {
            this.newStrategy = parcel.readInt();
        }
        if (getDataVersion() >= 3) {
            this.count = parcel.readInt();
        }
    }

    /**
     * 3 equals the highest data-version gate used in the parcel code above.
     */
    @Override
    public int getModelVersion() {
        return 3;
    }

    public static final Parcelable.Creator<SpecialPoiNaviModel> CREATOR = new Parcelable.Creator<SpecialPoiNaviModel>() {
        @Override
        public SpecialPoiNaviModel createFromParcel(Parcel parcel) {
            return new SpecialPoiNaviModel(parcel);
        }

        @Override
        public SpecialPoiNaviModel[] newArray(int size) {
            return new SpecialPoiNaviModel[size];
        }
    };
}
