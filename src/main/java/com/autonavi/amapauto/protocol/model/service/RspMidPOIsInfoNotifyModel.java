/*
 * Sends waypoint information under protocol ID 80108 as a count plus a list of via-point entries,
 * and is marked deprecated. The count is a separate caller-supplied field and is never derived
 * from the list's length in this class. Writing goes base fields, count, list, and the Parcel
 * constructor reads the same sequence.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.ViaPoi;

import java.util.ArrayList;

/**
*下行协议，途径点信息
*/
@Deprecated
@Keep
public class RspMidPOIsInfoNotifyModel extends ProtocolBaseModel {
	/** 途径点长度 */
	private int viaPoisSize;
	/** 途径点信息 */
	private ArrayList<ViaPoi> viaPois;

	public RspMidPOIsInfoNotifyModel() {
		// 协议説明ID
		setProtocolID(80108);
	}
	
	public RspMidPOIsInfoNotifyModel(int viaPoisSize, ArrayList<ViaPoi> viaPois) {
		//途径点长度
		this.viaPoisSize = viaPoisSize;
		//途径点信息
		this.viaPois = viaPois;

		// 协议説明ID
		setProtocolID(80108);
	}

	/**
	* 途径点信息
	* @return ArrayList<ViaPoi>
	*/
	public ArrayList<ViaPoi> getViaPois() {
		// Returns the stored list reference, so callers share it with this object.
		return this.viaPois;
	}
	
	/**
	* 途径点长度 
	* @return int
	*/
	public int getViaPoisSize() {
		return this.viaPoisSize;
	}

	/**
	* 途径点信息
	* @param viaPois ArrayList<ViaPoi>
	*/
	public void setViaPois(ArrayList<ViaPoi> viaPois) {
		this.viaPois = viaPois;
	}
	
	/**
	* 途径点长度 
	* @param viaPoisSize int
	*/
	public void setViaPoisSize(int viaPoisSize) {
		this.viaPoisSize = viaPoisSize;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		// For example, a count of 2 with a null list prints "viaPoisSize: 2" followed by "viaPois:
		// null".
		builder.append("viaPoisSize").append(": ").append(this.viaPoisSize).append("\n");
		builder.append("viaPois").append(": ")
			.append(this.viaPois != null ? this.viaPois.toString() : "null").append("\n");
		
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeInt(this.viaPoisSize);
		// A null list is written with length -1 and read back as null by createTypedArrayList; an
		// empty list comes back empty.
		dest.writeTypedList(this.viaPois);
	}
	
	public static final Creator<RspMidPOIsInfoNotifyModel> CREATOR = new Creator<RspMidPOIsInfoNotifyModel>() {
		@Override
		public RspMidPOIsInfoNotifyModel createFromParcel(Parcel source) {
			return new RspMidPOIsInfoNotifyModel(source);
		}

		@Override
		public RspMidPOIsInfoNotifyModel[] newArray(int size) {
			return new RspMidPOIsInfoNotifyModel[size];
		}
	};

	public RspMidPOIsInfoNotifyModel(Parcel source) {
		super(source);

		this.viaPoisSize = source.readInt();
		this.viaPois = source.createTypedArrayList(ViaPoi.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
