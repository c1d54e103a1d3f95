/*
 * Answers a navigation function check under protocol ID 80166 with two integers: a map feature
 * match value and the request type it answers. Both start at 0 until set. They are written after
 * the base fields, features first, and read back in that order by the Parcel constructor behind
 * CREATOR.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
*下行协议，导航功能检测
*/
@Keep
public class RspNaviFunctionCheckModel extends ProtocolBaseModel {
	/** 地图功能匹配信息 */
	private int mapFeatures = 0;
	/** 请求类型 */
	private int requestType = 0;

	public RspNaviFunctionCheckModel() {
		// 协议説明ID
		setProtocolID(80166);
	}
	
	/**
	* 地图功能匹配信息 
	* @return int
	*/
	public int getMapFeatures() {
		return this.mapFeatures;
	}
	
	/**
	* 请求类型 
	* @return int
	*/
	public int getRequestType() {
		return this.requestType;
	}

	/**
	* 地图功能匹配信息 
	* @param mapFeatures int
	*/
	public void setMapFeatures(int mapFeatures) {
		this.mapFeatures = mapFeatures;
	}
	
	/**
	* 请求类型 
	* @param requestType int
	*/
	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		// With the defaults this gives "mapFeatures: 0\nrequestType: 0\n".
		builder.append("mapFeatures").append(": ").append(this.mapFeatures).append("\n");
		builder.append("requestType").append(": ").append(this.requestType).append("\n");
		
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeInt(this.mapFeatures);
		dest.writeInt(this.requestType);
	}
	
	public static final Creator<RspNaviFunctionCheckModel> CREATOR = new Creator<RspNaviFunctionCheckModel>() {
		@Override
		public RspNaviFunctionCheckModel createFromParcel(Parcel source) {
			return new RspNaviFunctionCheckModel(source);
		}

		@Override
		public RspNaviFunctionCheckModel[] newArray(int size) {
			return new RspNaviFunctionCheckModel[size];
		}
	};

	public RspNaviFunctionCheckModel(Parcel source) {
		super(source);

		// The 0 defaults are overwritten here, so a parceled copy carries whatever the sender
		// held, including 0 if a value was never set.
		this.mapFeatures = source.readInt();
		this.requestType = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
