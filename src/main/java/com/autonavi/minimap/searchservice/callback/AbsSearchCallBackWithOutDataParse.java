/*
 * Callback for search requests that take raw bytes with no parsing, turning failures into numeric
 * codes for error(int, String), which does nothing here and is left for subclasses.
 */
package com.autonavi.minimap.searchservice.callback;

import com.autonavi.minimap.searchservice.network.NetWorkCallBackJsonData;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

/*************************************************************
 * funName: AbsSearchCallBackWithOutDataParse
 * 功能描述：回调(无数据解析)
 *************************************************************/
@KeepName
@KeepClassMembers
@KeepImplementations
public class AbsSearchCallBackWithOutDataParse extends NetWorkCallBackJsonData {

    @Override
    public void error(int errorCode, String errorMsg) {

    }

    @Override
    public void error(Throwable ex, boolean isOnCallback) {
        // Failures outside the callback are passed on as code 1, and failures inside it as code 0.
        if (!isOnCallback) {
            error(1, "");
        } else {
            error(0, "");
        }
    }

    @Override
    public void callback(byte[] data) {
        // Null data counts as error code 0; non-null data is accepted without further handling.
        if (data == null) {
            error(0, "");
        }
    }
}
