/*
 * Parcelable model for a navigation feedback report: the reporter's phone number and whether it is
 * valid, a creation timestamp, free text and a report type. The public constructor fills the phone
 * from UserPhoneHelper; writeToParcel and the Parcel constructor must keep the same field order:
 * phone, validity byte, timestamp, content, type.
 */
package com.autonavi.map.feedback;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Date;

import unnamed.ServiceRegistry;
import unnamed.UserPhoneHelper;

public class AutoFeedbackReportNaviViewModel implements Parcelable {
    public static final Creator<AutoFeedbackReportNaviViewModel> CREATOR;
    public String content;
    public String phoneNumber;
    public boolean phoneValid;
    public int reportType;
    public long timestamp;

    static class NaviModelCreator implements Creator {
        NaviModelCreator() {
        }

        @Override
        public final AutoFeedbackReportNaviViewModel[] newArray(int size) {
            return new AutoFeedbackReportNaviViewModel[size];
        }

        @Override
        public final AutoFeedbackReportNaviViewModel createFromParcel(Parcel source) {
            return new AutoFeedbackReportNaviViewModel(source);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phoneNumber);
        // The boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.phoneValid ? 1 : 0));
        dest.writeLong(this.timestamp);
        dest.writeString(this.content);
        dest.writeInt(this.reportType);
    }

    static {
        CREATOR = new NaviModelCreator();
    }

    protected AutoFeedbackReportNaviViewModel(Parcel in) {
        // These defaults are all overwritten by the reads below; the read order must match
        // writeToParcel.
        this.phoneNumber = "";
        this.phoneValid = false;
        this.timestamp = System.currentTimeMillis();
        this.content = "";
        this.phoneNumber = in.readString();
        this.phoneValid = in.readByte() != 0;
        this.timestamp = in.readLong();
        this.content = in.readString();
        this.reportType = in.readInt();
    }

    public AutoFeedbackReportNaviViewModel(ServiceRegistry serviceProvider) {
        this.phoneNumber = "";
        this.phoneValid = false;
        this.timestamp = System.currentTimeMillis();
        this.content = "";
        String strPhone = UserPhoneHelper.getPhoneNumber(serviceProvider);
        // Only an 11-character number is accepted: a 10-character or empty one leaves phoneNumber
        // empty and phoneValid false.
        if (TextUtils.isEmpty(strPhone) || strPhone.length() != 11) {
            this.phoneValid = false;
            return;
        }
        this.phoneNumber = strPhone;
        this.phoneValid = true;
    }

    /**
     * Built from the millisecond timestamp, which defaults to the creation time.
     */
    public final Date getDate() {
        return new Date(this.timestamp);
    }
}
