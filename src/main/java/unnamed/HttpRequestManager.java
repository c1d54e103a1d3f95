/*
 * Issues native HTTP requests and routes their asynchronous responses back to per-request
 * callbacks. sendRequest stamps each request with a fresh id, remembers the callback under that id
 * and hands the request to AndroidSystemSetting.nativeHttpRequest. handleResponse later looks the
 * callback up by the response's requestId, delivers the result code and JSON, and drops the entry.
 * A single shared instance holds the id counter and the callback map.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.HttpResponseData;
import com.autonavi.amapauto.settings.AndroidSystemSetting;

import java.util.HashMap;

public class HttpRequestManager {
    private static final String TAG = "HttpRequestManager";
    public HashMap<Integer, HttpRequestCallback> callbackMap = new HashMap<>();
    /**
     * Ids are pre-incremented, so the first request gets 101.
     */
    public int requestCounter = 100;

    public abstract static class SingletonHolder {
        public static final HttpRequestManager instance = new HttpRequestManager();

        public static HttpRequestManager getInstance() {
            return instance;
        }
    }

    public static final HttpRequestManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public void sendRequest(HttpRequestParam httpRequestParam, HttpRequestCallback httpRequestCallback) {
        if (httpRequestParam == null || httpRequestCallback == null) {
            Logger2.debug(TAG, "[request]httpRequestParam == null || callBack == null");
            return;
        }
        int requestId = this.requestCounter + 1;
        this.requestCounter = requestId;
        httpRequestParam.requestId = requestId;
        if (this.callbackMap != null) {
            // The callback is stored before the native call so that a response for this id can
            // find it.
            this.callbackMap.put(Integer.valueOf(requestId), httpRequestCallback);
            AndroidSystemSetting.nativeHttpRequest(httpRequestParam);
            return;
        }
        Logger2.error(TAG, "[request]", new Exception("mHttpRequestCallBackHashMap is empty,please check!"));
    }

    public void handleResponse(HttpResponseData httpResponseData) {
        if (httpResponseData == null) {
            Logger2.debug(TAG, "[response]HttpResponseData == null,please check!");
            return;
        }
        Logger2.debug(TAG, "[response]{?}", httpResponseData.toString());
        if (this.callbackMap != null && this.callbackMap.size() > 0) {
            HttpRequestCallback httpRequestCallback = this.callbackMap.get(Integer.valueOf(httpResponseData.requestId));
            if (httpRequestCallback != null) {
                httpRequestCallback.onResult(httpResponseData.resultCode, httpResponseData.dataJson);
                // The entry is removed only after onResult returns normally, so a second response
                // with the same id finds nothing and is just logged.
                this.callbackMap.remove(Integer.valueOf(httpResponseData.requestId));
                return;
            }
            Logger2.debug(TAG, "[response]key({?}) no get IHttpRequestCallBack,size:{?}", Integer.valueOf(httpResponseData.requestId), Integer.valueOf(this.callbackMap.size()));
            return;
        }
        Logger2.debug(TAG, "[response]mHttpRequestCallBackHashMap == null or size <= 0");
    }

    public HttpRequestManager() {
    }
}
