/*
 * Holds a login state, token, display name and expiry time and carries them between components as
 * a Parcelable. The Parcel constructor reads the fields in the order writeToParcel writes them, so
 * the two must change together.
 */
package com.autonavi.map.login;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginViewModel implements Parcelable {
    public int state = 0;
    public String token = "";
    public String name = "";
    public long expireTime = 0;

    public LoginViewModel() {}

    /**
     * Reads int, string, string, long, matching writeToParcel exactly; a mismatch would shift
     * every later field.
     */
    LoginViewModel(Parcel in) {
        state = in.readInt();
        token = in.readString();
        name = in.readString();
        expireTime = in.readLong();
    }

    public final void setState(int state) {
        this.state = state;
        // State 0 counts as logged out, so the credentials are cleared with it.
        if (state == 0) {
            token = "";
            name = "";
            expireTime = 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeString(token);
        dest.writeString(name);
        dest.writeLong(expireTime);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginViewModel> CREATOR = new Creator<LoginViewModel>() {
        public LoginViewModel createFromParcel(Parcel in) {
            return new LoginViewModel(in);
        }

        public LoginViewModel[] newArray(int size) {
            return new LoginViewModel[size];
        }
    };
}
