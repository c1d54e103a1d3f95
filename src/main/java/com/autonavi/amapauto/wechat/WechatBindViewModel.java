/*
 * Carries the binding state (a bound flag, an integer mode, a nickname and an avatar URL) through
 * a Parcel; the parcel constructor reads the fields in exactly the order writeToParcel writes
 * them.
 */
package com.autonavi.amapauto.wechat;

import android.os.Parcel;
import android.os.Parcelable;

public class WechatBindViewModel implements Parcelable {
    public static final Parcelable.Creator<WechatBindViewModel> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new WechatBindViewModel[size];
        }

        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new WechatBindViewModel(parcel);
        }
    };
    public String avatarUrl;
    public boolean bound = false;
    /**
     * The public constructor sets only nickname and avatar, so a new instance starts unbound with
     * mode 2.
     */
    public int mode = 2;
    public String nickname;

    public WechatBindViewModel(String nickname, String avatarUrl) {
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    protected WechatBindViewModel(Parcel parcel) {
        // Reads must mirror writeToParcel's order of byte, int, string, string; any nonzero byte
        // counts as bound.
        this.bound = parcel.readByte() != 0;
        this.mode = parcel.readInt();
        this.nickname = parcel.readString();
        this.avatarUrl = parcel.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.bound ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.mode);
        parcel.writeString(this.nickname);
        parcel.writeString(this.avatarUrl);
    }
}
