/*
 * Describes the state of an external-screen map under protocol ID 80028 as eight integer codes
 * covering the engine, several display modes, the map level and the configuration. The class only
 * stores these codes; it checks no ranges and gives them no meaning. After the base fields they
 * travel through writeToParcel and CREATOR in one fixed order. The reader must follow that order
 * exactly, because all eight are plain ints and a shift would go undetected.
 */
package com.autonavi.amapauto.protocol.model.service;

import android.os.Parcel;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

/**
*下行协议，多屏模式状态
*/
@Keep
public class RspMultiScreenStatusModel extends ProtocolBaseModel {
	/** 多屏引擎ID */
	private int externalEngineId;
	/** 多屏小地图模式 */
	private int externalMiniMap;
	/** 路口大图控制 */
	private int externalCrossControl;
	/** 全览显示控制 */
	private int externalFullView;
	/** 地图级别 */
	private int externalMapLevel;
	/** 地图模式 */
	private int externalMapMode;
	/** 地图级别模式 */
	private int externalMaplevelStatus;
	/** 导航配置模式 */
	private int externalConfigMode;

	public RspMultiScreenStatusModel() {
		// 协议説明ID
		setProtocolID(80028);
	}
	
	/**
	 * Takes the eight values in the same order they are serialized, and sets the protocol ID
	 * itself since it does not chain to the no-argument constructor. Every parameter is an int, so
	 * the compiler cannot catch arguments passed in the wrong position.
	 */
	public RspMultiScreenStatusModel(
		int externalEngineId, int externalMiniMap, int externalCrossControl, int externalFullView, int externalMapLevel, int externalMapMode, int externalMaplevelStatus, int externalConfigMode
	) {
		//多屏引擎ID
		this.externalEngineId = externalEngineId;
		//多屏小地图模式
		this.externalMiniMap = externalMiniMap;
		//路口大图控制
		this.externalCrossControl = externalCrossControl;
		//全览显示控制
		this.externalFullView = externalFullView;
		//地图级别
		this.externalMapLevel = externalMapLevel;
		//地图模式
		this.externalMapMode = externalMapMode;
		//地图级别模式
		this.externalMaplevelStatus = externalMaplevelStatus;
		//导航配置模式
		this.externalConfigMode = externalConfigMode;

		// 协议説明ID
		setProtocolID(80028);
	}
	
	/**
	* 导航配置模式 
	* @return int
	*/
	public int getExternalConfigMode() {
		// The accessors in this class follow alphabetical order. The order that matters for the
		// Parcel is the one in writeToParcel.
		return this.externalConfigMode;
	}
	
	/**
	* 路口大图控制 
	* @return int
	*/
	public int getExternalCrossControl() {
		return this.externalCrossControl;
	}
	
	/**
	* 多屏引擎ID 
	* @return int
	*/
	public int getExternalEngineId() {
		return this.externalEngineId;
	}
	
	/**
	* 全览显示控制 
	* @return int
	*/
	public int getExternalFullView() {
		return this.externalFullView;
	}
	
	/**
	* 地图级别 
	* @return int
	*/
	public int getExternalMapLevel() {
		return this.externalMapLevel;
	}
	
	/**
	* 地图模式 
	* @return int
	*/
	public int getExternalMapMode() {
		return this.externalMapMode;
	}
	
	/**
	* 地图级别模式 
	* @return int
	*/
	public int getExternalMaplevelStatus() {
		return this.externalMaplevelStatus;
	}
	
	/**
	* 多屏小地图模式 
	* @return int
	*/
	public int getExternalMiniMap() {
		return this.externalMiniMap;
	}

	/**
	* 导航配置模式 
	* @param externalConfigMode int
	*/
	public void setExternalConfigMode(int externalConfigMode) {
		this.externalConfigMode = externalConfigMode;
	}
	
	/**
	* 路口大图控制 
	* @param externalCrossControl int
	*/
	public void setExternalCrossControl(int externalCrossControl) {
		this.externalCrossControl = externalCrossControl;
	}
	
	/**
	* 多屏引擎ID 
	* @param externalEngineId int
	*/
	public void setExternalEngineId(int externalEngineId) {
		this.externalEngineId = externalEngineId;
	}
	
	/**
	* 全览显示控制 
	* @param externalFullView int
	*/
	public void setExternalFullView(int externalFullView) {
		this.externalFullView = externalFullView;
	}
	
	/**
	* 地图级别 
	* @param externalMapLevel int
	*/
	public void setExternalMapLevel(int externalMapLevel) {
		this.externalMapLevel = externalMapLevel;
	}
	
	/**
	* 地图模式 
	* @param externalMapMode int
	*/
	public void setExternalMapMode(int externalMapMode) {
		this.externalMapMode = externalMapMode;
	}
	
	/**
	* 地图级别模式 
	* @param externalMaplevelStatus int
	*/
	public void setExternalMaplevelStatus(int externalMaplevelStatus) {
		this.externalMaplevelStatus = externalMaplevelStatus;
	}
	
	/**
	* 多屏小地图模式 
	* @param externalMiniMap int
	*/
	public void setExternalMiniMap(int externalMiniMap) {
		this.externalMiniMap = externalMiniMap;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		// Prints one "name: value" line per field in serialization order; for example, an engine
		// ID of 1 gives "externalEngineId: 1".
		builder.append("externalEngineId").append(": ").append(this.externalEngineId).append("\n");
		builder.append("externalMiniMap").append(": ").append(this.externalMiniMap).append("\n");
		builder.append("externalCrossControl").append(": ").append(this.externalCrossControl).append("\n");
		builder.append("externalFullView").append(": ").append(this.externalFullView).append("\n");
		builder.append("externalMapLevel").append(": ").append(this.externalMapLevel).append("\n");
		builder.append("externalMapMode").append(": ").append(this.externalMapMode).append("\n");
		builder.append("externalMaplevelStatus").append(": ").append(this.externalMaplevelStatus).append("\n");
		builder.append("externalConfigMode").append(": ").append(this.externalConfigMode).append("\n");
		
		return builder.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		// These eight writes define the layout after the base fields. Adding, removing or
		// reordering one needs the same change in the Parcel constructor, or every later value
		// lands in the wrong field.
		dest.writeInt(this.externalEngineId);
		dest.writeInt(this.externalMiniMap);
		dest.writeInt(this.externalCrossControl);
		dest.writeInt(this.externalFullView);
		dest.writeInt(this.externalMapLevel);
		dest.writeInt(this.externalMapMode);
		dest.writeInt(this.externalMaplevelStatus);
		dest.writeInt(this.externalConfigMode);
	}
	
	/**
	 * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
	 * allocates an array of nulls of the requested size.
	 */
	public static final Creator<RspMultiScreenStatusModel> CREATOR = new Creator<RspMultiScreenStatusModel>() {
		@Override
		public RspMultiScreenStatusModel createFromParcel(Parcel source) {
			return new RspMultiScreenStatusModel(source);
		}

		@Override
		public RspMultiScreenStatusModel[] newArray(int size) {
			return new RspMultiScreenStatusModel[size];
		}
	};

	public RspMultiScreenStatusModel(Parcel source) {
		super(source);

		// Reads the eight ints back in exactly the order writeToParcel wrote them.
		this.externalEngineId = source.readInt();
		this.externalMiniMap = source.readInt();
		this.externalCrossControl = source.readInt();
		this.externalFullView = source.readInt();
		this.externalMapLevel = source.readInt();
		this.externalMapMode = source.readInt();
		this.externalMaplevelStatus = source.readInt();
		this.externalConfigMode = source.readInt();
	}

	@Override
	public int describeContents() {
		// Returns 0 because only ints are written and no file descriptors are among the contents.
		return 0;
	}

}
