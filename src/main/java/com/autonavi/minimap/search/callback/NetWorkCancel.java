/*
 * Wraps a Cancelable request handle. cancelQuery cancels it at most once and drops the reference,
 * after which isCancelled returns false.
 */
package com.autonavi.minimap.search.callback;

import com.autonavi.common.Callback;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

/**
 * 请求取消类
 */
@KeepClassMembers
@KeepImplementations
@KeepName
public class NetWorkCancel {
    private Callback.Cancelable mCancelAble;
    
    /**
     * 构造函数
     */
    public NetWorkCancel(Callback.Cancelable cancelAble) {
    	this.mCancelAble = cancelAble;
    }
	
	/**
	 * 如果当前正在请求，就取消请求
	 */
	public void cancelQuery() {
		if (mCancelAble != null) {
			mCancelAble.cancel();
			// Clearing the handle makes repeated calls no-ops.
			mCancelAble = null;
		}
	}
	
	/**
	 * 是否仍持有未取消的请求
	 * 
	 * @return true 表示请求尚未被取消
	 */
	public boolean isCancelled() {
		return mCancelAble != null;
	}
}
