package unnamed;

import android.text.TextUtils;

import com.autonavi.sdk.http.app.ConfigerHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * URL helpers of the request builders.
 */
public class UrlUtil {

    /** The host configured under hostKey (the key itself when it is no key) followed by path. */
    public static String buildUrl(String hostKey, String path) {
        String host = hostKey;
        if (!TextUtils.isEmpty(hostKey)) {
            String configured = ConfigerHelper.getInstance().getKeyValue(hostKey);
            if (!TextUtils.isEmpty(configured)) {
                host = configured;
            }
        }
        if (host == null) {
            host = "";
        }
        return host + (path == null ? "" : path);
    }

    /** The values of the named params joined in order (missing ones left out): the text to sign. */
    public static String applyParams(String[] keys, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (keys != null && params != null) {
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Object value = params.get(key);
                if (value != null) {
                    sb.append(value);
                }
            }
        }
        return sb.toString();
    }

    /** url with the params appended as an encoded query string. */
    public static String applyParams(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url == null ? "" : url);
        boolean first = sb.indexOf("?") < 0;
        if (!first && sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
            sb.append('&');
        }
        if (first) {
            sb.append('?');
        }
        boolean needAmp = false;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            if (needAmp) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
            needAmp = true;
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
