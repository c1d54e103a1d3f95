/*
 * Builds the signed URL for search requests in the same way as the general cloud builder. It
 * differs in two ways: it falls back to a fixed host key when the Path gives none, and it adds a
 * version parameter. parse() gathers the common parameters, then the non-null entity fields. It
 * signs the option_sign template, or the sign template when that one expands empty. It then
 * applies every parameter, including "sign", to the URL. getUrl() and getParams() reflect only the
 * most recent parse() call.
 */
package com.autonavi.common.sdk.http.app.builder;

import android.text.TextUtils;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.server.aos.serverkey;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import unnamed.ChannelIdProvider;
import unnamed.SignUtil;
import unnamed.UrlUtil;

/**
 * 云端
 */
public class SearchURLBuilder implements URLBuilder {
    private final static String OUTPUT = "json";

    private String url;
    private Map<String, Object> paramsMap;
    private String sign;

    @Override
    public void parse(final Path path, final Map<String, Field> fields, final ParamEntity entity, final boolean isPost) throws IllegalAccessException {
        String host = path.host();
        // An empty or null host falls back to the "search_aos_url" key handed to UrlUtil.buildUrl.
        if (TextUtils.isEmpty(host)) {
            host = "search_aos_url";
        }
        url = UrlUtil.buildUrl(host, path.url());

        Map<String, Object> params = new HashMap<String, Object>();
        this.paramsMap = params;
        addCommonParams(params);

        if (fields != null) {
            for (Map.Entry<String, Field> entry : fields.entrySet()) {
                // Null field values are skipped. Any other value overrides a common parameter with
                // the same key.
                Object value = entry.getValue().get(entity);
                if (value != null) {
                    params.put(entry.getKey(), value);
                }
            }
        }

        String sign_ = UrlUtil.applyParams(path.option_sign(), params);
        // Signing input is the option_sign template filled from params, or the sign template when
        // that result is empty.
        this.sign = SignUtil.sign(TextUtils.isEmpty(sign_) ? UrlUtil.applyParams(path.sign(), params) : sign_);
        params.put("sign", sign);

        url = UrlUtil.applyParams(url, params);
    }

    /**
     * 添加公共参数
     */
    private void addCommonParams(Map<String, Object> map) {
        // The version goes in before ChannelIdProvider's common parameters, so those parameters
        // replace it if they share the key.
        map.put("version", "2.13");
        map.put("channel", serverkey.getAosChannel());
        map.put("output", OUTPUT);
        map.putAll(ChannelIdProvider.getCommonParams());
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Map<String, Object> getParams() {
        return paramsMap;
    }
}
