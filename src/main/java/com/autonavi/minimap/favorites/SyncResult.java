/*
 * Holds the outcome of syncing local favourites with the server: a success flag, a timestamp,
 * upload and download counts for points and routes, and groups of duplicate points; the getters
 * add upload and download counts together.
 */
package com.autonavi.minimap.favorites;

import java.util.List;

/**
 * 同步本地数据到服务器的结果对象
 * 
 */
public class SyncResult {
	public String timeStamp;
	public boolean isSyncSuccess;
	public int upLoadPointNum;
	public int downLoadPointNum;
	public int upLoadRouteNum;
	public int downLoadRouteNum;
	public List<PointGroup> duplicatePoints;
	
	/**
	 * 同步是否成功
	 */
	public boolean isSyncSuccess() {
		return isSyncSuccess;
	}
	/**
	 * 同步点的总数目，包括上传和下载
	 */
	public int getSyncPointNum() {
		return upLoadPointNum+downLoadPointNum;
	}
	/**
	 * 同步路线的总数目，包括上传和下载
	 */
	public int getSyncRouteNum() {
		return upLoadRouteNum+downLoadRouteNum;
	}
}
