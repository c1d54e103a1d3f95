/*
 * Reports the outcome of a map operation under protocol ID 80095: whether it succeeded, an
 * operation type code and whether zooming can continue. Both the no-argument and the three-value
 * constructors set the ID. The values leave through writeToParcel and return through CREATOR and
 * the Parcel constructor, which reads them after the base fields in the order they were written.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
*下行协议，地图操作结果返回
*/
@Keep
public class RspMapOperateResultModel extends ProtocolBaseModel {
	/** 操作成功或失败 */
	private boolean isSuccess;
	/** 操作类型 */
	private int operateType;
	/** 地图是否还能继续缩放 */
	private boolean isCanZoom;

	public RspMapOperateResultModel() {
		// 协议説明ID
		setProtocolID(80095);
	}
	
	/**
	 * Sets all three values at once. The protocol ID is set again here because this constructor
	 * does not chain to the no-argument one.
	 */
	public RspMapOperateResultModel(boolean isSuccess, int operateType, boolean isCanZoom) {
		//操作成功或失败
		this.isSuccess = isSuccess;
		//操作类型
		this.operateType = operateType;
		//地图是否还能继续缩放
		this.isCanZoom = isCanZoom;

		// 协议説明ID
		setProtocolID(80095);
	}

	/**
	* 地图是否还能继续缩放
	* @return boolean
	*/
	public boolean getIsCanZoom() {
		return this.isCanZoom;
	}
	
	/**
	* 操作成功或失败 
	* @return boolean
	*/
	public boolean getIsSuccess() {
		return this.isSuccess;
	}
	
	/**
	* 操作类型 
	* @return int
	*/
	public int getOperateType() {
		return this.operateType;
	}

	/**
	* 地图是否还能继续缩放
	* @param isCanZoom boolean
	*/
	public void setIsCanZoom(boolean isCanZoom) {
		this.isCanZoom = isCanZoom;
	}
	
	/**
	* 操作成功或失败 
	* @param isSuccess boolean
	*/
	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	/**
	* 操作类型 
	* @param operateType int
	*/
	public void setOperateType(int operateType) {
		this.operateType = operateType;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		builder.append("isSuccess").append(": ").append(this.isSuccess).append("\n");
		builder.append("operateType").append(": ").append(this.operateType).append("\n");
		builder.append("isCanZoom").append(": ").append(this.isCanZoom).append("\n");
		
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		// Each flag travels as one byte, 0x01 for true and 0x00 for false. The sequence flag, int,
		// flag must match the reads in the Parcel constructor.
		dest.writeByte(this.isSuccess ? (byte) 0x01 : (byte) 0x00);
		dest.writeInt(this.operateType);
		dest.writeByte(this.isCanZoom ? (byte) 0x01 : (byte) 0x00);
	}
	
	public static final Creator<RspMapOperateResultModel> CREATOR = new Creator<RspMapOperateResultModel>() {
		@Override
		public RspMapOperateResultModel createFromParcel(Parcel source) {
			return new RspMapOperateResultModel(source);
		}

		@Override
		public RspMapOperateResultModel[] newArray(int size) {
			return new RspMapOperateResultModel[size];
		}
	};

	public RspMapOperateResultModel(Parcel source) {
		super(source);

		// Any nonzero byte reads as true, so only 0x00 gives false.
		this.isSuccess = (source.readByte() != 0x00);
		this.operateType = source.readInt();
		this.isCanZoom = (source.readByte() != 0x00);
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
