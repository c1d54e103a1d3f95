/*
 * Carries a city name, an integer temperature and a weather description between components as a
 * Parcelable. writeToParcel and CREATOR must use the same field order (string, int, string), so
 * any new field has to be added at the same position in both.
 */
package com.autonavi.amapauto.widget.weather;

import android.os.Parcel;
import android.os.Parcelable;

public class WidgetWeatherInformation implements Parcelable {
    public static final Parcelable.Creator<WidgetWeatherInformation> CREATOR = new Parcelable.Creator<WidgetWeatherInformation>() {
        @Override // android.os.Parcelable.Creator
        public WidgetWeatherInformation createFromParcel(Parcel parcel) {
            // Reads the fields in the order writeToParcel wrote them: cityName, then temperature,
            // then weatherDesc.
            return new WidgetWeatherInformation(parcel.readString(), parcel.readInt(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public WidgetWeatherInformation[] newArray(int size) {
            return new WidgetWeatherInformation[size];
        }
    };
    public String cityName;
    public int temperature;
    public String weatherDesc;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.cityName);
        parcel.writeInt(this.temperature);
        parcel.writeString(this.weatherDesc);
    }

    /**
     * Leaves the strings null and the temperature zero, so callers can fill the public fields
     * directly.
     */
    public WidgetWeatherInformation() {
    }

    public WidgetWeatherInformation(String cityName, int temperature, String weatherDesc) {
        this.cityName = cityName;
        this.temperature = temperature;
        this.weatherDesc = weatherDesc;
    }
}
