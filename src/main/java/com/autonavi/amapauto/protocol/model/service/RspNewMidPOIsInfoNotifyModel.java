/*
 * Sends waypoint information under protocol ID 80138 as a count plus a list of via-point entries.
 * The count is stored apart from the list and never computed from it, so a sender sets both.
 * Serialization writes base fields, count, then list, and the Parcel constructor used by CREATOR
 * reads the same sequence.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.NewViaPoi;

import java.util.ArrayList;

/**
*下行协议，途径点信息
*/
@Keep
public class RspNewMidPOIsInfoNotifyModel extends ProtocolBaseModel {
	/** 途径点长度 */
	private int viaPoisSize;
	/** 途径点信息 */
	private ArrayList<NewViaPoi> newViaPois;

	public RspNewMidPOIsInfoNotifyModel() {
		// 协议説明ID
		setProtocolID(80138);
	}
	
	/**
	* 途径点信息
	* @return ArrayList<NewViaPoi>
	*/
	public ArrayList<NewViaPoi> getNewViaPois() {
		// Returns the list reference itself rather than a copy.
		return this.newViaPois;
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
	* @param newViaPois ArrayList<NewViaPoi>
	*/
	public void setNewViaPois(ArrayList<NewViaPoi> newViaPois) {
		this.newViaPois = newViaPois;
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

		builder.append("viaPoisSize").append(": ").append(this.viaPoisSize).append("\n");
		builder.append("newViaPois").append(": ")
			.append(this.newViaPois != null ? this.newViaPois.toString() : "null").append("\n");
		
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeInt(this.viaPoisSize);
		// A null list goes out with length -1 and comes back null. An empty list comes back empty;
		// for example, a count of 0 with an empty list yields newViaPois of size 0.
		dest.writeTypedList(this.newViaPois);
	}
	
	public static final Creator<RspNewMidPOIsInfoNotifyModel> CREATOR = new Creator<RspNewMidPOIsInfoNotifyModel>() {
		@Override
		public RspNewMidPOIsInfoNotifyModel createFromParcel(Parcel source) {
			return new RspNewMidPOIsInfoNotifyModel(source);
		}

		@Override
		public RspNewMidPOIsInfoNotifyModel[] newArray(int size) {
			return new RspNewMidPOIsInfoNotifyModel[size];
		}
	};

	public RspNewMidPOIsInfoNotifyModel(Parcel source) {
		super(source);

		this.viaPoisSize = source.readInt();
		// Each entry is rebuilt by NewViaPoi.CREATOR, so the item type's own write and read order
		// must match as well.
		this.newViaPois = source.createTypedArrayList(NewViaPoi.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
