/*
 * Holds three strings, message, teamNumber and title, plus an int type, as a Parcelable protocol
 * request with protocol ID 50004 set by the no-argument constructor. The setters fill these
 * values, writeToParcel writes them after the base content, and the Parcel constructor reads them
 * back in the same order. teamNumber and title are declared at the end of the class, but they are
 * ordinary fields used by every method here.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class ReqAgroupNotificationModel extends ProtocolBaseModel {
    private String message;

    /**
     * The ParamRange annotation lists 1, 2 and 3 for type. The field itself starts at 0 until
     * setType or the Parcel constructor assigns it.
     */
    @ParamRange(intValues = {1, 2, 3})
    private int type = 0;

    public String getMessage() {
        return this.message;
    }

    public String getTeamNumber() {
        return this.teamNumber;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTeamNumber(String teamNumber) {
        this.teamNumber = teamNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ReqAgroupNotificationModel() {
        setProtocolID(50004);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A string that was never set is printed as "null".
        sb.append("message: " + this.message + "\n");
        sb.append("teamNumber: " + this.teamNumber + "\n");
        sb.append("title: " + this.title + "\n");
        sb.append("type: " + this.type + "\n");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Parcel.writeString accepts null, and readString in the Parcel constructor then returns
        // null. Unset strings therefore survive the round trip as null rather than as empty
        // strings.
        dest.writeString(this.message);
        dest.writeString(this.teamNumber);
        dest.writeString(this.title);
        dest.writeInt(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ReqAgroupNotificationModel(Parcel in) {
        super(in);
        this.message = in.readString();
        this.teamNumber = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<ReqAgroupNotificationModel> CREATOR = new Parcelable.Creator<ReqAgroupNotificationModel>() {
        @Override
        public ReqAgroupNotificationModel createFromParcel(Parcel in) {
            return new ReqAgroupNotificationModel(in);
        }

        @Override
        public ReqAgroupNotificationModel[] newArray(int size) {
            return new ReqAgroupNotificationModel[size];
        }
    };
    private String teamNumber;
    private String title;
}
