/*
 * Holds one HTTP request's settings: body entity, headers, charset, timeout and retry count,
 * defaulting to 15000 ms and 3 retries. setInputStream and setMultiPartParams build a body only
 * when none exists, so the first of them wins, while setHttpEntity always replaces it.
 */
package com.autonavi.core.network.impl.http.param;

import com.autonavi.core.network.impl.http.entity.HttpEntity;
import com.autonavi.core.network.impl.http.entity.ISupportProgress;
import com.autonavi.core.network.impl.http.entity.InputStreamEntity;
import com.autonavi.core.network.impl.http.entity.MultipartEntity;
import com.autonavi.core.network.inter.request.MultipartRequest;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HurlRequestParams {
    private HttpEntity mHttpEntity;// 请求body
    private HashMap<String, String> mHeaders;// 请求头
    private String mCharset = "UTF-8";// 编码方式
    private int mTimeout = DEFAULT_CONNECT_TIMEOUT; // 超时时间
    private int mMaxRetryCount = DEFAULT_MAX_RETRY_COUNT;// 尝试重试的次数
    private static final int DEFAULT_CONNECT_TIMEOUT = 15000;
    private static final int DEFAULT_MAX_RETRY_COUNT = 3;

    /**
     * 获取body部分的实体，请求如果要设置body加入到这里
     */
    public HttpEntity getBodyEntity() {
        return mHttpEntity;
    }

    /** 获取请求所需要的header **/
    public HashMap<String, String> getHeaders() {
        return mHeaders;
    }

    /** 获取尝试重连的次数 **/
    public int getMaxRetryCount() {
        return mMaxRetryCount;
    }

    /** 获取超时时间 单位ms **/
    public int getTimeout() {
        return mTimeout;
    }

    /** 网络访问是否支持进度显示 **/
    public boolean isSupportProgress() {
        // Progress is reported only for bodies that implement ISupportProgress, so a request with
        // no body gives false.
        return mHttpEntity != null && mHttpEntity instanceof ISupportProgress;
    }

    public void setHeaders(Map<String, String> headers) {
        // The cast requires a HashMap or null at runtime, and the caller's own map object is kept
        // rather than copied.
        mHeaders = (HashMap<String, String>) headers;
    }

    public void setHttpEntity(HttpEntity httpEntity) {
        mHttpEntity = httpEntity;
    }

    public void setInputStream(InputStream stream, String contentType) {
        // A null stream is ignored, and an existing body is left as it is.
        if (stream != null && mHttpEntity == null) {
            mHttpEntity = new InputStreamEntity(stream, contentType);
        }
    }

    /** 设置尝试次数 **/
    public void setMaxRetryCount(int maxRetameout) {
        mMaxRetryCount = maxRetameout;
    }

    /**
     * 设置需要传递的参数
     */
    public void setMultiPartParams(List<MultipartRequest.MultiPartKV> params) {
        // The entity is encoded with mCharset, which stays UTF-8 since nothing here changes it.
        if (mHttpEntity == null) {
            mHttpEntity = new MultipartEntity(params, mCharset);
        }
    }

    /** 设置超时时间 **/
    public void setTimeout(int timeout) {
        // Zero or negative values are ignored, so setTimeout(0) keeps the previous value, e.g.
        // 15000.
        if (timeout > 0) {
            this.mTimeout = timeout;
        }
    }
}
