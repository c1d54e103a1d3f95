package com.autonavi.gbl.user.syncsdk;

import com.autonavi.auto.bl.puglin.annotations.JniCallbackMethod;

/**
 * 同步对外回调接口
 */
public interface ISyncSdkCallback {
    /**
     * 同步事件回调
     */
    @JniCallbackMethod(parameters = {"type", "exCode", "detailInfo"})
    public abstract void onEvent(int type, int exCode, String detailInfo);

    /**
     *  日志回调
     */
    @JniCallbackMethod(parameters = {"level", "msg"})
    public abstract void logIt(int level, String msg);

    /**
     * 根据坐标获取城市名称
     */
    @JniCallbackMethod(parameters = {"pointX", "pointY"})
    public abstract String getCityName(String pointX, String pointY);

    /**
     * 获取对应文件的md5值
     */
    @JniCallbackMethod(parameters = {"type", "fileName"})
    public abstract String getFileMd5(String type, String fileName);

    /**
     *  删除文件
     */
    @JniCallbackMethod(parameters = {"type", "fileName"})
    public abstract boolean removeFile(String type, String fileName);

}
