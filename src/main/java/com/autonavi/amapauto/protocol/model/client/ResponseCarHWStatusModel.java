/*
 * Reports vehicle hardware state under protocol ID 30607: gear, turn light, wiper state and a
 * SteeringWheelData object. writeToParcel writes them after the base-model state in the order
 * wiper, gear, turn light, steering wheel, which differs from the declaration order. The Parcel
 * constructor reads in that same order. The three ints share a type, so a reordering on only one
 * side would misassign values without any error.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.SteeringWheelData;

import unnamed.ParamRange;

@Keep
public class ResponseCarHWStatusModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<ResponseCarHWStatusModel> CREATOR = new Parcelable.Creator<ResponseCarHWStatusModel>() {

        @Override // android.os.Parcelable.Creator
        public ResponseCarHWStatusModel createFromParcel(Parcel parcel) {
            return new ResponseCarHWStatusModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ResponseCarHWStatusModel[] newArray(int size) {
            return new ResponseCarHWStatusModel[size];
        }
    };
    /**
     * The annotation marks gear as must-fill with range 0 to 4; the other ints carry similar
     * ranges, 0 to 3.
     */
    @ParamRange(isMustFill = true, maxValue = 4, minValue = 0)
    private int gear;
    /**
     * Must-fill per its annotation, yet writeParcelable still accepts null and readParcelable
     * returns null for it.
     */
    @ParamRange(isMustFill = true)
    private SteeringWheelData steeringWheel;
    @ParamRange(isMustFill = true, maxValue = 3, minValue = 0)
    private int turnLight;
    @ParamRange(isMustFill = true, maxValue = 3, minValue = 0)
    private int wipeState;

    @Override
    public int describeContents() {
        return 0;
    }

    public ResponseCarHWStatusModel() {
        setProtocolID(30607);
    }

    public int getGear() {
        return this.gear;
    }

    public SteeringWheelData getSteeringWheel() {
        return this.steeringWheel;
    }

    public int getTurnLight() {
        return this.turnLight;
    }

    public int getWipeState() {
        return this.wipeState;
    }

    public void setGear(int gear) {
        this.gear = gear;
    }

    public void setSteeringWheel(SteeringWheelData steeringWheel) {
        this.steeringWheel = steeringWheel;
    }

    public void setTurnLight(int turnLight) {
        this.turnLight = turnLight;
    }

    public void setWipeState(int wipeState) {
        this.wipeState = wipeState;
    }

    @Override // com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Wiper state is written first, ahead of gear and turn light; this sequence is the
        // contract the Parcel constructor relies on.
        parcel.writeInt(this.wipeState);
        parcel.writeInt(this.gear);
        parcel.writeInt(this.turnLight);
        parcel.writeParcelable(this.steeringWheel, flags);
    }

    public ResponseCarHWStatusModel(Parcel parcel) {
        super(parcel);
        this.wipeState = parcel.readInt();
        this.gear = parcel.readInt();
        this.turnLight = parcel.readInt();
        // Loads the object with SteeringWheelData's class loader so the unparceled value resolves
        // to that class.
        this.steeringWheel = (SteeringWheelData) parcel.readParcelable(SteeringWheelData.class.getClassLoader());
    }
}
