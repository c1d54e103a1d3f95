/*
 * Builds a signed GET-style URL from a Path description plus the non-null fields of a parameter
 * entity. parse() collects the common parameters first, then the entity's field values. It signs
 * the expanded sign template and applies all parameters, sign included, to the URL template.
 * getUrl() and getParams() only return what the last parse() call produced, so parse() must run
 * first.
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
public class AosURLBuilder implements URLBuilder {
    private final static String OUTPUT = "json";

    private String url;
    private Map<String, Object> paramsMap;
    private String sign;

    @Override
    public void parse(final Path path, final Map<String, Field> fields, final ParamEntity entity, final boolean isPost) throws IllegalAccessException {
        url = UrlUtil.buildUrl(path.host(), path.url());

        Map<String, Object> params = new HashMap<String, Object>();
        this.paramsMap = params;
        // Common parameters go in first, so an entity field with the same key overrides them.
        addCommonParams(params);

        if (fields != null) {
            for (Map.Entry<String, Field> entry : fields.entrySet()) {
                // Field values are read reflectively from the entity. Null values are skipped, so
                // they appear neither in the signature input nor in the URL.
                Object value = entry.getValue().get(entity);
                if (value != null) {
                    params.put(entry.getKey(), value);
                }
            }
        }
        // The option_sign template wins. The plain sign template is used only when option_sign
        // expands to an empty string.
        String sign_ = UrlUtil.applyParams(path.option_sign(), params);
        this.sign = SignUtil.sign(TextUtils.isEmpty(sign_) ? UrlUtil.applyParams(path.sign(), params) : sign_);
        // The sign is added only after it is computed, so it never feeds into its own input.
        params.put("sign", sign);

        // The URL is expanded with the same map, which now includes "sign".
        url = UrlUtil.applyParams(url, params);
    }

    /**
     * 添加公共参数
     */
    private void addCommonParams(Map<String, Object> map) {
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
