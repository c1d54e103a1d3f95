package com.autonavi.gbl.user.syncsdk.observer;

import com.autonavi.gbl.user.syncsdk.model.SyncEventType;

/**
 * Static entry points that the native engine calls by name to reach the Java observers of this
 * package. Renaming them or changing their signatures breaks those callbacks.
 */
public class SyncsdkObserverJNI {

    /**
     * Does nothing; calling it only triggers class initialization.
     */
    static void swig_jni_init() {
    }

    public static void SwigDirector_ISyncSdkCallback_onEvent(ISyncSdkCallback self, @SyncEventType.SyncEventType1 int type, int errorcode, String errStr) {
        self.onEvent(type, errorcode, errStr);
    }

    public static void SwigDirector_ISyncSdkCallback_logIt(ISyncSdkCallback self, int nLogLevel, String logStr) {
        self.logIt(nLogLevel, logStr);
    }

    public static String SwigDirector_ISyncSdkCallback_getCityName(ISyncSdkCallback self, String longitude, String latitude) {
        return self.getCityName(longitude, latitude);
    }

    public static String SwigDirector_ISyncSdkCallback_isP20InScreen(ISyncSdkCallback self, String longitude, String latitude) {
        return self.isP20InScreen(longitude, latitude);
    }

    public static String SwigDirector_ISyncSdkCallback_getFileMd5(ISyncSdkCallback self, String fileDir, String fileName) {
        return self.getFileMd5(fileDir, fileName);
    }

    public static boolean SwigDirector_ISyncSdkCallback_removeFile(ISyncSdkCallback self, String fileDir, String fileName) {
        return self.removeFile(fileDir, fileName);
    }

    public static String SwigDirector_ISyncSdkNetwork_requestByNetwork(ISyncSdkNetwork self, String url, String header, String encoder, String method) {
        return self.requestByNetwork(url, header, encoder, method);
    }

    public static String SwigDirector_ISyncSdkNetwork_requestUploadFile(ISyncSdkNetwork self, String url, String encoder, String header, String fileName, String fileDir,
			String contentType) {
        return self.requestUploadFile(url, encoder, header, fileName, fileDir, contentType);
    }

    public static String SwigDirector_ISyncSdkNetwork_requestDownloadFile(ISyncSdkNetwork self, String url, String header, String encoder, String savePath,
			String fileName) {
        return self.requestDownloadFile(url, header, encoder, savePath, fileName);
    }
}
