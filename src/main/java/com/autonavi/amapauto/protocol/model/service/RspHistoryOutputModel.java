/*
 * Carries a list of history destination entries as a parcelable message tagged with protocol ID
 * 80161. The sender fills the list through the setter, and writeToParcel flattens it. The receiver
 * rebuilds it through CREATOR, which calls the Parcel constructor. Both directions handle the base
 * fields first and the typed list second.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.item.HistoryPoiInfo;

import java.util.ArrayList;

/**
*下行协议，历史目的地输出
*/
@Keep
public class RspHistoryOutputModel extends ProtocolBaseModel {
	/** 历史目的地搜索结果 */
	private ArrayList<HistoryPoiInfo> historyPoiList;

	public RspHistoryOutputModel() {
		// 协议説明ID
		setProtocolID(80161);
	}
	
	/**
	* 历史目的地搜索结果
	* @return ArrayList<HistoryPoiInfo>
	*/
	public ArrayList<HistoryPoiInfo> getHistoryPoiList() {
		// Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
		// this message.
		return this.historyPoiList;
	}

	/**
	* 历史目的地搜索结果
	* @param historyPoiList ArrayList<HistoryPoiInfo>
	*/
	public void setHistoryPoiList(ArrayList<HistoryPoiInfo> historyPoiList) {
		this.historyPoiList = historyPoiList;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		// A null list prints as the text "null" instead of throwing.
		builder.append("historyPoiList").append(": ")
			.append(this.historyPoiList != null ? this.historyPoiList.toString() : "null").append("\n");
		
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		// writeTypedList writes a length of -1 for a null list, and createTypedArrayList reads
		// that back as null. An unset list therefore stays null after the trip, while an empty
		// list comes back empty.
		dest.writeTypedList(this.historyPoiList);
	}
	
	public static final Creator<RspHistoryOutputModel> CREATOR = new Creator<RspHistoryOutputModel>() {
		@Override
		public RspHistoryOutputModel createFromParcel(Parcel source) {
			return new RspHistoryOutputModel(source);
		}

		@Override
		public RspHistoryOutputModel[] newArray(int size) {
			return new RspHistoryOutputModel[size];
		}
	};

	public RspHistoryOutputModel(Parcel source) {
		super(source);

		// Must read exactly what writeToParcel wrote, in the same order, after super(source) has
		// consumed the base fields.
		this.historyPoiList = source.createTypedArrayList(HistoryPoiInfo.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
