/*
 * Notifies that a message has disappeared, carrying only a message type code under protocol ID
 * 80116. The type can be passed to the constructor or set later. It is written after the base
 * fields and read back from the same position by the Parcel constructor that CREATOR uses.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
*下行协议，消息消失通知
*/
@Keep
public class RspMessageDisappearNotifyModel extends ProtocolBaseModel {
	/** 消息类型 */
	private int messageType;

	public RspMessageDisappearNotifyModel() {
		// 协议説明ID
		setProtocolID(80116);
	}
	
	/**
	 * Sets the protocol ID itself because it does not call the no-argument constructor.
	 */
	public RspMessageDisappearNotifyModel(int messageType) {
		//消息类型
		this.messageType = messageType;

		// 协议説明ID
		setProtocolID(80116);
	}
	
	/**
	* 消息类型 
	* @return int
	*/
	public int getMessageType() {
		return this.messageType;
	}

	/**
	* 消息类型 
	* @param messageType int
	*/
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		// Produces a single line, for example "messageType: 3\n" for a type of 3.
		builder.append("messageType").append(": ").append(this.messageType).append("\n");
		
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		dest.writeInt(this.messageType);
	}
	
	public static final Creator<RspMessageDisappearNotifyModel> CREATOR = new Creator<RspMessageDisappearNotifyModel>() {
		@Override
		public RspMessageDisappearNotifyModel createFromParcel(Parcel source) {
			return new RspMessageDisappearNotifyModel(source);
		}

		@Override
		public RspMessageDisappearNotifyModel[] newArray(int size) {
			return new RspMessageDisappearNotifyModel[size];
		}
	};

	public RspMessageDisappearNotifyModel(Parcel source) {
		super(source);

		// Reads the one int written by writeToParcel; nothing follows it.
		this.messageType = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
