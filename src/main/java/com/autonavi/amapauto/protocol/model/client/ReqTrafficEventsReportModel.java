/*
 * Carries four integer report settings as a parcelable request whose protocol ID is set to 80069
 * by both public constructors. Callers fill the values through the four-argument constructor or
 * the setters. writeToParcel then flattens the base-model state followed by the four ints, and
 * CREATOR's Parcel constructor reads them back in the same sequence. Parcel data holds no field
 * names, so the write and read sequences must stay matched.
 */
package com.autonavi.amapauto.protocol.model.client;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

@Keep
public class ReqTrafficEventsReportModel extends ProtocolBaseModel {
    /**
     * Rebuilds instances on the receiving side by handing the Parcel to the Parcel constructor;
     * newArray only allocates, so every slot starts as null.
     */
    public static final Parcelable.Creator<ReqTrafficEventsReportModel> CREATOR = new Parcelable.Creator() {

        @Override // android.os.Parcelable.Creator
        public ReqTrafficEventsReportModel createFromParcel(Parcel parcel) {
            return new ReqTrafficEventsReportModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ReqTrafficEventsReportModel[] newArray(int size) {
            return new ReqTrafficEventsReportModel[size];
        }
    };
    private int reportEventType;
    private int reportOperateType;
    private int reportType;
    private int reportViewOperate;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields keep Java's default of 0 here, so a model sent without calling any setter carries
     * four zeros.
     */
    public ReqTrafficEventsReportModel() {
        setProtocolID(80069);
    }

    public ReqTrafficEventsReportModel(int reportEventType, int reportOperateType, int reportType, int reportViewOperate) {
        setProtocolID(80069);
        this.reportEventType = reportEventType;
        this.reportOperateType = reportOperateType;
        this.reportType = reportType;
        this.reportViewOperate = reportViewOperate;
    }

    public void setReportEventType(int reportEventType) {
        this.reportEventType = reportEventType;
    }

    public void setReportOperateType(int reportOperateType) {
        this.reportOperateType = reportOperateType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setReportViewOperate(int reportViewOperate) {
        this.reportViewOperate = reportViewOperate;
    }

    public int getReportEventType() {
        return this.reportEventType;
    }

    public int getReportOperateType() {
        return this.reportOperateType;
    }

    public int getReportType() {
        return this.reportType;
    }

    public int getReportViewOperate() {
        return this.reportViewOperate;
    }

    @Override
    public String toString() {
        // Puts each field on its own line and ends with a newline; with every field at 0 the
        // result begins "reportEventType: 0\nreportOperateType: 0".
        return "reportEventType: " + this.reportEventType + "\nreportOperateType: " + this.reportOperateType + "\nreportType: " + this.reportType + "\nreportViewOperate: " + this.reportViewOperate + "\n";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Base state goes first because the Parcel constructor calls super(parcel) before reading
        // these ints.
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.reportEventType);
        parcel.writeInt(this.reportOperateType);
        parcel.writeInt(this.reportType);
        parcel.writeInt(this.reportViewOperate);
    }

    /**
     * Reads event, operate, type, then view operate, matching writeToParcel. All four are ints, so
     * a swapped pair would silently land in the wrong fields instead of failing.
     */
    public ReqTrafficEventsReportModel(Parcel parcel) {
        super(parcel);
        this.reportEventType = parcel.readInt();
        this.reportOperateType = parcel.readInt();
        this.reportType = parcel.readInt();
        this.reportViewOperate = parcel.readInt();
    }
}
