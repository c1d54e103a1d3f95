/*
 * A message with no fields of its own, tagged with protocol ID 80165. It serializes only what the
 * base model writes, and CREATOR rebuilds it from a Parcel through the base constructor.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
*下行协议，地图下载
*/
@Keep
public class RspMapDownloadModel extends ProtocolBaseModel {

	public RspMapDownloadModel() {
		// 协议説明ID
		setProtocolID(80165);
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		// There are no fields to print, so this always returns an empty string.
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

	}
	
	public static final Creator<RspMapDownloadModel> CREATOR = new Creator<RspMapDownloadModel>() {
		@Override
		public RspMapDownloadModel createFromParcel(Parcel source) {
			return new RspMapDownloadModel(source);
		}

		@Override
		public RspMapDownloadModel[] newArray(int size) {
			return new RspMapDownloadModel[size];
		}
	};

	public RspMapDownloadModel(Parcel source) {
		super(source);
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
