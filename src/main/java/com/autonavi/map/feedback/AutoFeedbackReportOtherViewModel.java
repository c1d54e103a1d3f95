/*
 * Parcelable model for a general feedback report: phone number and its validity, a category that
 * defaults to 4, free text and a status that defaults to 0. The public constructor fills the phone
 * from UserPhoneHelper; writeToParcel and the Parcel constructor must keep the same field order:
 * phone, validity byte, category, content, status.
 */
package com.autonavi.map.feedback;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import unnamed.ServiceRegistry;
import unnamed.UserPhoneHelper;

public class AutoFeedbackReportOtherViewModel implements Parcelable {
    public static final Creator<AutoFeedbackReportOtherViewModel> CREATOR;
    public int category;
    public String content;
    public String phoneNumber;
    public boolean phoneValid;
    public int status;

    static class OtherModelCreator implements Creator {
        OtherModelCreator() {
        }

        @Override
        public final AutoFeedbackReportOtherViewModel[] newArray(int size) {
            return new AutoFeedbackReportOtherViewModel[size];
        }

        @Override
        public final AutoFeedbackReportOtherViewModel createFromParcel(Parcel source) {
            return new AutoFeedbackReportOtherViewModel(source);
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
        dest.writeInt(this.category);
        dest.writeString(this.content);
        dest.writeInt(this.status);
    }

    static {
        CREATOR = new OtherModelCreator();
    }

    protected AutoFeedbackReportOtherViewModel(Parcel in) {
        // These defaults are all overwritten by the reads below; the read order must match
        // writeToParcel.
        this.phoneNumber = "";
        this.phoneValid = false;
        this.category = 4;
        this.content = "";
        this.status = 0;
        this.phoneNumber = in.readString();
        this.phoneValid = in.readByte() != 0;
        this.category = in.readInt();
        this.content = in.readString();
        this.status = in.readInt();
    }

    public AutoFeedbackReportOtherViewModel(ServiceRegistry serviceProvider) {
        this.phoneNumber = "";
        this.phoneValid = false;
        this.category = 4;
        this.content = "";
        this.status = 0;
        String strPhone = UserPhoneHelper.getPhoneNumber(serviceProvider);
        // Only an 11-character number is accepted; anything else leaves phoneNumber empty and
        // phoneValid false, while category and status keep their defaults.
        if (TextUtils.isEmpty(strPhone) || strPhone.length() != 11) {
            this.phoneValid = false;
            return;
        }
        this.phoneNumber = strPhone;
        this.phoneValid = true;
    }
}
