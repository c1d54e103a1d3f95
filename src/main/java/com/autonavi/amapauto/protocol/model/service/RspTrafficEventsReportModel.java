package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
 * The result of a traffic event report (protocol 80069) and the state of the report view.
 */
public class RspTrafficEventsReportModel extends ProtocolBaseModel {

    public static final Parcelable.Creator<RspTrafficEventsReportModel> CREATOR = new Parcelable.Creator<RspTrafficEventsReportModel>() {
        @Override
        public RspTrafficEventsReportModel createFromParcel(Parcel in) {
            return new RspTrafficEventsReportModel(in);
        }

        @Override
        public RspTrafficEventsReportModel[] newArray(int size) {
            return new RspTrafficEventsReportModel[size];
        }
    };

    private int reportResultCode;
    private boolean isReportViewShow;
    private boolean isManualTrafficReportGuide;
    private boolean isReportViewClose;

    public RspTrafficEventsReportModel() {
        setProtocolID(80069);
    }

    public RspTrafficEventsReportModel(Parcel in) {
        super(in);
        this.reportResultCode = in.readInt();
        this.isReportViewShow = in.readByte() != 0;
        this.isManualTrafficReportGuide = in.readByte() != 0;
        this.isReportViewClose = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(reportResultCode);
        dest.writeByte((byte) (isReportViewShow ? 1 : 0));
        dest.writeByte((byte) (isManualTrafficReportGuide ? 1 : 0));
        dest.writeByte((byte) (isReportViewClose ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getReportResultCode() {
        return reportResultCode;
    }

    public void setReportResultCode(int reportResultCode) {
        this.reportResultCode = reportResultCode;
    }

    public boolean getIsReportViewShow() {
        return isReportViewShow;
    }

    public void setIsReportViewShow(boolean isReportViewShow) {
        this.isReportViewShow = isReportViewShow;
    }

    public boolean getIsManualTrafficReportGuide() {
        return isManualTrafficReportGuide;
    }

    public void setIsManualTrafficReportGuide(boolean isManualTrafficReportGuide) {
        this.isManualTrafficReportGuide = isManualTrafficReportGuide;
    }

    public boolean getIsReportViewClose() {
        return isReportViewClose;
    }

    public void setIsReportViewClose(boolean isReportViewClose) {
        this.isReportViewClose = isReportViewClose;
    }

    @Override
    public String toString() {
        return "RspTrafficEventsReportModel{" + "reportResultCode=" + reportResultCode + ", "
                + "isReportViewShow=" + isReportViewShow + ", "
                + "isManualTrafficReportGuide=" + isManualTrafficReportGuide + ", "
                + "isReportViewClose=" + isReportViewClose + "}";
    }
}
