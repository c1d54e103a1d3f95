/*
 * Singleton holder for the C++ exception-handling switch; bEnable starts false and nothing here
 * sets it.
 */
package com.autonavi.gbl.exception;

import android.app.Application;

public class ExceptionMgr {

	/** 单例. */
	private static final ExceptionMgr mInstance = new ExceptionMgr();
	/**是否启用c++ 异常处理模块*/
	private static boolean bEnable = false;
	
	/**
	 * 获取异常管理器单例.
	 * 
	 * @return 异常管理器单例.
	 */
	public static ExceptionMgr getInstance() {
		return mInstance;
	}
	
	/**
	 * 初始化异常处理模块.
	 * @param application 业务工程Application类的实例
	 * 
	 * */
	public void Init( Application application) {
		// Both this and unInit only test bEnable and return, so neither changes any state.
		if( true == bEnable ) {
			return;
		}
	}
	
	/**
	 * 异常处理模块反初始化.
	 * 
	 * */
    public void unInit() {
    	if( true == bEnable ) {
    		return;
    	}
    }
	
}
