/*
 * Holds the settings screen's selected tab and its two red-point visibilities. It is Parcelable so
 * SettingsMainFragment can store it in saved state under settings_vm.
 */
package com.autonavi.map.set;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * 视图状态模型类
 */
class SettingsViewModel implements Parcelable {
    public static final Parcelable.Creator<SettingsViewModel> CREATOR = new Parcelable.Creator<SettingsViewModel>() {
        @Override
        public SettingsViewModel createFromParcel(Parcel source) {
            return new SettingsViewModel(source);
        }

        @Override
        public SettingsViewModel[] newArray(int size) {
            return new SettingsViewModel[size];
        }
    };

    int selectedTab;
    int playVoiceVisibility;
    int otherRedPointVisibility;

    public SettingsViewModel() {
        this.selectedTab = 0;
        this.playVoiceVisibility = View.GONE;
        this.otherRedPointVisibility = View.GONE;
    }

    protected SettingsViewModel(Parcel in) {
        // Reads back only selectedTab, matching writeToParcel; fields must be read in the same
        // order they are written.
        this.selectedTab = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.selectedTab);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
