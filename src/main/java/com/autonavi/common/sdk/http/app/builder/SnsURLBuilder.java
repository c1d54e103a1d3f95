/*
 * Builds signed request URLs in two modes chosen by isPost. Both modes gather common parameters
 * and non-null entity fields, sign them, and apply them to the URL template. For POST, the
 * parameter map, sign included, is exposed through getParams(). For GET, every parameter is also
 * appended to the URL as an encoded "&key=value" pair. In that case paramsMap stays unset unless
 * the encoding step throws.
 */
package com.autonavi.common.sdk.http.app.builder;

import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.common.sdk.http.URLBuilder;
import com.autonavi.server.aos.serverkey;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import unnamed.ChannelIdProvider;
import unnamed.SignUtil;
import unnamed.UrlUtil;

public class SnsURLBuilder implements URLBuilder {
    private final static String OUTPUT = "json";

    private String url;
    private Map<String, Object> paramsMap;
    private String sign;

    @Override
    public void parse(final Path path, final Map<String, Field> fields, final ParamEntity entity, final boolean isPost) throws IllegalAccessException {
        url = UrlUtil.buildUrl(path.host(), path.url());

        Map<String, Object> params = new HashMap<String, Object>();
        // The map is not stored in paramsMap here, so a GET request that encodes successfully
        // leaves getParams() returning the previous value or null.
        addCommonParams(params);

        if (fields != null) {
            for (Map.Entry<String, Field> entry : fields.entrySet()) {
                Object value = entry.getValue().get(entity);
                if (value != null) {
                    params.put(entry.getKey(), value);
                }
            }
        }

        String sign_ = UrlUtil.applyParams(path.option_sign(), params);
        this.sign = SignUtil.sign(TextUtils.isEmpty(sign_) ? UrlUtil.applyParams(path.sign(), params) : sign_);
        // The signature is computed before "sign" is added, then sent like any other parameter.
        params.put("sign", sign);

        url = UrlUtil.applyParams(url, params);
        // Every pair starts with "&", so {output=json} adds "&output=json". The pairs follow
        // HashMap iteration order, which is unspecified.
        if (!isPost) {
            StringBuilder sb = null;
            try {
                sb = new StringBuilder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Values pass through String.valueOf before encoding, so a non-string field is
                    // sent as its text form.
                    sb.append("&").append(entry.getKey()).append("=").append(Uri.encode(String.valueOf(entry.getValue()), "UTF-8"));
                }
            } catch (Throwable ignored) {
                sb = null;
                // If encoding fails, the URL is left with only the template expansion and the
                // parameters are exposed through getParams() instead.
                this.paramsMap = params;
            }

            if (sb != null) {
                url = url + sb;
            }
            return;
        }
        // For POST requests the map, including "sign", is what getParams() returns.
        this.paramsMap = params;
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
