/*
 * Carries one POI record (name, address, phone, coordinates, type, distance, area code, entrance
 * coordinates, parent id, result index and an extra string) across Android Parcel boundaries.
 * writeToParcel writes the fourteen fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Any field that is added, removed or
 * reordered must change on both sides together, or every later field is read from the wrong bytes.
 */
package com.autonavi.iflytek.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * poi实体类
 */
public class ProtocalPoi implements Parcelable {
	
	public String name; //名称
	public String address; //地址
	public String phone; //电话
	public double longitude; //经纬度 longitude
	public double latitude;  //纬度latitude
	public int type;  //POI类型 Type
	public String typeCode; //poi类型代码typeCode
	public int distance = 0;  //与地理位置的距离distance
	public String adCode;  //所属区域编码
	public double entryLongitude; //出入口经度
	public double entryLatitude; //出入口纬度
	public String parentId;
	public int sortIndex; //接口返回的POI所在的index
	public String  extra;
	
	/**
	 * Each read uses the getter that matches its write; reading a String where a double was
	 * written would misalign all fields after it.
	 */
	public ProtocalPoi(Parcel parcel){

		name = parcel.readString();
		address = parcel.readString();
		phone = parcel.readString();
		longitude = parcel.readDouble();
		latitude = parcel.readDouble();
		type = parcel.readInt();
		typeCode = parcel.readString();
		distance = parcel.readInt();
		adCode = parcel.readString();
		entryLongitude = parcel.readDouble();
		entryLatitude = parcel.readDouble();
		parentId = parcel.readString();
		sortIndex = parcel.readInt();
		extra = parcel.readString();
	}
	
	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(phone);
		dest.writeDouble(longitude);
		dest.writeDouble(latitude);
		dest.writeInt(type);
		dest.writeString(typeCode);
		dest.writeInt(distance);
		dest.writeString(adCode);
		dest.writeDouble(entryLongitude);
		dest.writeDouble(entryLatitude);
		dest.writeString(parentId);
		dest.writeInt(sortIndex);
		dest.writeString(extra);
	}

	public static final Creator<ProtocalPoi> CREATOR = new Creator<ProtocalPoi>() {
		@Override
		public ProtocalPoi createFromParcel(Parcel source) {
			return new ProtocalPoi(source);
		}
		@Override
		public ProtocalPoi[] newArray(int size) {
			return new ProtocalPoi[size];
		}
	};
}
