/*
 * Static helpers that read a value from a header map holding a list of values per name, and pull
 * the charset parameter out of Content-Type, falling back to a default that is UTF-8 unless one is
 * given.
 */
package com.autonavi.core.network.inter.util;

import java.util.List;
import java.util.Map;

// HTTP 头解析工具
public class HeaderParser {
    // 获取 HTTP 头字段值
    // 如果有多个相同的字段，取最后一次设置的字段值
    public static String getHeaderField(Map<String, List<String>> headers, String fieldName) {
        if (null == headers) {
            return null;
        }

        List<String> values = headers.get(fieldName);
        return null != values ? values.get(values.size() - 1) : null;
    }

    // 解析字符集编码
    public static String parseCharset(Map<String, List<String>> headers, String defaultValue) {
        if (null == headers) {
            return defaultValue;
        }

        String contentType = getHeaderField(headers, "Content-Type");
        if (null != contentType) {
            String[] params = contentType.split(";");
            final int count = params.length;

            // Index 0 is the media type, so parameters start at 1; for example, text/html;
            // charset="gbk" yields gbk once the quotes are stripped.
            for (int i = 1; i < count; ++i) {
                String[] pair = params[i].trim().split("=");
                // A parameter with no '=' or with more than one splits into other than two parts
                // and is skipped.
                if (2 == pair.length && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].replace("\"", "");
                }
            }
        }

        return defaultValue;
    }

    // 解析字符集编码
    public static String parseCharset(Map<String, List<String>> headers) {
        return parseCharset(headers, "UTF-8");
    }
}
