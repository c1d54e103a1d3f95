/*
 * Sends three network requests through CC: a favorites-sync upload posted with a merged parameter
 * map, a download fetched by GET, and an add-credit post built from an annotated parameter entity.
 * Each method hands back CC's Cancelable so the caller can abort, and results reach the supplied
 * callback as a JSONObject. Only the upload uses the stored Context.
 */
package com.autonavi.map.manger;

import android.content.Context;
import android.util.Log;

import com.autonavi.common.CC;
import com.autonavi.common.Callback;
import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.minimap.ime.utils.Logger;
import unnamed.NetworkParam;
import com.autonavi.user.network.SNSBaseCallback;
import com.autonavi.common.sdk.http.app.builder.AosURLBuilder;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;
import com.autonavi.server.aos.request.SaveSyncCallback;
import com.autonavi.server.aos.request.SaveSyncDownlodRequestor;

import java.util.Map;

import org.json.JSONObject;

import unnamed.SaveSyncUploadRequest;
import unnamed.RequestLogger;

/**
 * <p>
 * <b>File Name：</b> CommonRequestManager.java<br>
 * <b>Description:</b>公共请求管理类.<br>
 */
public class CommonRequestManager {
    /**
     * Passed into each SaveSyncUploadRequest; the download and credit requests do not use it.
     */
    private final Context context;
    private String TAG = "dev.CommonReques";

    public CommonRequestManager(Context context) {
        this.context = context;
    }

    /*
     * 上传用户收藏同步信息.
     */
    public Callback.Cancelable doSaveSyncUpload(String data, String batch_id, String ts, String done, int count, String token,
            SaveSyncCallback<JSONObject> callback) {
        Log.i(TAG, "doSaveSyncUpload()  batch_id=" + batch_id + " ,  ts=" + ts + " , done=" + done + " , count="
                + count);

        Log.i(TAG, "doSaveSyncUpload()  data=" + data);
        // The device values diu and div come from NetworkParam and go in with the batch id, done
        // flag and token. Then data, count and ts are assigned on the object, before buildParams
        // is called.
        SaveSyncUploadRequest requestor = new SaveSyncUploadRequest(this.context, batch_id, done,
                NetworkParam.getDiu(), NetworkParam.getDiv(), token);
        requestor.data = data;
        requestor.count = count;
        requestor.ts = ts;

        Map<String, Object> mPostParams = requestor.buildParams(); // post参数
        // putAll overwrites on key clash, so a common network parameter with the same key as a
        // request parameter replaces the request value.
        mPostParams.putAll(NetworkParam.getNetworkParamMap()); // 增加公共网络参数
        Logger.D("shh", requestor.getURL(), mPostParams.toString());

        Log.i(TAG, "doSaveSyncUpload()  url=" + requestor.getURL());
        RequestLogger.log("doSaveSyncUpload()  url = " + requestor.getURL() + " , data = " + data);
        return CC.post(callback, requestor.getURL(), mPostParams);
    }

    /*
     * 从服务端下载用户收藏同步的数据包.
     */
    public Callback.Cancelable doSaveDownload(String verison, String batch_id, String token,
            SaveSyncCallback<JSONObject> callback) {
        Log.i(TAG, "doSaveDownload()  ");
        SaveSyncDownlodRequestor requestor = new SaveSyncDownlodRequestor();
        requestor.batch_id = batch_id;
        requestor.ver = verison;
        // The download type is fixed at 101 for every call; only batch id and version vary per
        // request.
        requestor.dltype = 101;
        // Unlike the upload, no parameter map is built here; CC.get takes the requestor object
        // itself.
        return CC.get(callback, requestor);
    }

    /**
     * AosURLBuilder resolves the host from the key aos_sns_url and appends the path; ts and rule
     * are the fields named for signing. As a non-static inner class it needs an enclosing
     * CommonRequestManager instance.
     */
    @URLBuilder.Path(builder = AosURLBuilder.class, host = "aos_sns_url", sign = { "ts", "rule" }, url = "ws/credit/add-credit")
    public class AddGoldParam implements ParamEntity {
        public String ts;

        public String rule;
    }

    public Callback.Cancelable doAddGold(String ts, String rule, SNSBaseCallback<JSONObject> callback) {
        AddGoldParam param = new AddGoldParam();
        param.ts = ts;
        param.rule = rule;
        // The URL comes from the annotation on AddGoldParam rather than from an explicit string.
        return CC.post(callback, param);
    }

}
