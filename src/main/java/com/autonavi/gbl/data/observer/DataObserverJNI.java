package com.autonavi.gbl.data.observer;

import com.autonavi.gbl.data.model.MapNum;
import com.autonavi.gbl.data.model.MergedStatusInfo;
import com.autonavi.gbl.data.model.OperationErrCode;

/**
 * Static entry points that the native engine calls by name to reach the Java observers of this
 * package. Renaming them or changing their signatures breaks those callbacks.
 */
public class DataObserverJNI {

    /**
     * Does nothing; calling it only triggers class initialization.
     */
    static void swig_jni_init() {
    }

    public static void SwigDirector_IMapNumObserver_onRequestMapNum(IMapNumObserver self, @OperationErrCode.OperationErrCode1 int errcode, MapNum mapNum) {
        self.onRequestMapNum(errcode, mapNum);
    }

    public static void SwigDirector_IMergedStatusInfoObserver_onMergedStatusInfo(IMergedStatusInfoObserver self, MergedStatusInfo miBeanList) {
        self.onMergedStatusInfo(miBeanList);
    }

    public static void SwigDirector_IUpdateGlobalDBFileObserver_onUpdateGlobalDBFile(IUpdateGlobalDBFileObserver self, @OperationErrCode.OperationErrCode1 int result, String dbName, String contactVersion) {
        self.onUpdateGlobalDBFile(result, dbName, contactVersion);
    }

    public static void SwigDirector_IVoiceImageObserver_onDownloadVocieImage(IVoiceImageObserver self, int task_id, @OperationErrCode.OperationErrCode1 int result, String filePath) {
        self.onDownloadVocieImage(task_id, result, filePath);
    }
}
