package com.autonavi.gbl.user.syncsdk;

import com.autonavi.auto.bl.puglin.annotations.JniCallbackMethod;

/**
 * 同步网络请求接口
 */
public interface ISyncSdkNetwork {
    /**
     *  网络请求，返回响应字符串
     */
    @JniCallbackMethod(parameters = {"userId", "url", "method", "properties"})
    public abstract String requestByNetwork(String userId, String url, String method, String properties);
    /**
     * 同步上传文件
     * userId 同步用户Id
     * url     请求url
     */
    @JniCallbackMethod(parameters = {"userId", "url", "method", "type", "fileName", "properties"})
    public abstract String requestUploadFile(String userId, String url, String method, String type, String fileName, String properties);

    /**
     * 同步下载文件
     * userId 同步用户Id
     * url     请求url
     */
    @JniCallbackMethod(parameters = {"userId", "url", "type", "fileName", "properties"})
    public abstract String requestDownloadFile(String userId, String url, String type, String fileName, String properties);

}
