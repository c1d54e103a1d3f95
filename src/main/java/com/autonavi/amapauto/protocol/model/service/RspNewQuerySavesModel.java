/*
 * Returns saved favorite points under protocol ID 80139 as one list of entries. The sender sets
 * the list, writeToParcel writes it after the base fields with writeTypedList, and the Parcel
 * constructor rebuilds it through CREATOR.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.NewFavoriteData;

import java.util.ArrayList;

/**
*下行协议，收藏点信息
*/
@Keep
public class RspNewQuerySavesModel extends ProtocolBaseModel {
	/** 收藏点信息 */
	private ArrayList<NewFavoriteData> newFavoriteData;

	public RspNewQuerySavesModel() {
		// 协议説明ID
		setProtocolID(80139);
	}
	
	/**
	* 收藏点信息
	* @return ArrayList<NewFavoriteData>
	*/
	public ArrayList<NewFavoriteData> getNewFavoriteData() {
		// Returns the stored reference, so the caller and this message share one list.
		return this.newFavoriteData;
	}

	/**
	* 收藏点信息
	* @param newFavoriteData ArrayList<NewFavoriteData>
	*/
	public void setNewFavoriteData(ArrayList<NewFavoriteData> newFavoriteData) {
		this.newFavoriteData = newFavoriteData;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append("newFavoriteData").append(": ")
			.append(this.newFavoriteData != null ? this.newFavoriteData.toString() : "null").append("\n");
		
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		// A null list is written with length -1 and read back as null. Otherwise each element
		// writes itself and is rebuilt by NewFavoriteData.CREATOR.
		dest.writeTypedList(this.newFavoriteData);
	}
	
	public static final Creator<RspNewQuerySavesModel> CREATOR = new Creator<RspNewQuerySavesModel>() {
		@Override
		public RspNewQuerySavesModel createFromParcel(Parcel source) {
			return new RspNewQuerySavesModel(source);
		}

		@Override
		public RspNewQuerySavesModel[] newArray(int size) {
			return new RspNewQuerySavesModel[size];
		}
	};

	public RspNewQuerySavesModel(Parcel source) {
		super(source);

		this.newFavoriteData = source.createTypedArrayList(NewFavoriteData.CREATOR);
	}

	@Override
	public int describeContents() {
		// Returns 0, meaning no file descriptors are among the written contents.
		return 0;
	}

}
