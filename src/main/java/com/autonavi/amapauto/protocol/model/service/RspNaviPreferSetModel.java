/*
 * A navigation preference setting reply that holds no data of its own, tagged with protocol ID
 * 80179. Only the base model's fields are written and read.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
*下行协议，导航偏好设置
*/
@Keep
public class RspNaviPreferSetModel extends ProtocolBaseModel {

	public RspNaviPreferSetModel() {
		// 协议説明ID
		setProtocolID(80179);
	}
	
	@Override
	public String toString() {
		// Always returns an empty string, since there are no fields to print.
		StringBuilder builder = new StringBuilder();
		
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

	}
	
	public static final Creator<RspNaviPreferSetModel> CREATOR = new Creator<RspNaviPreferSetModel>() {
		@Override
		public RspNaviPreferSetModel createFromParcel(Parcel source) {
			return new RspNaviPreferSetModel(source);
		}

		@Override
		public RspNaviPreferSetModel[] newArray(int size) {
			return new RspNaviPreferSetModel[size];
		}
	};

	/**
	 * Reads nothing beyond the base fields because writeToParcel writes nothing more.
	 */
	public RspNaviPreferSetModel(Parcel source) {
		super(source);
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
