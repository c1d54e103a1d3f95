/*
 * Turns a parameter map into a JSON-style object string and hands it, together with page and
 * button ids, to a native statistics call. logBroadcastParam builds that map from its int
 * arguments and posts it under page "P00086" and button "B002".
 */
package unnamed;

import android.util.Log;

import com.autonavi.amapauto.jni.NetworkParamNative;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class StatisticsLog {

    public static void postAction(String pageId, String buttonId, HashMap params) {
        StringBuilder sb = new StringBuilder();
        appendMapJson(params, sb);
        Logger2.log("StatisticsLogManager", "pageId={?} buttonId={?} params={?}", pageId, buttonId, sb.toString());
        // Any Throwable from the native call, such as a missing native method, is logged and
        // swallowed, so a failed post does not reach the caller.
        try {
            NetworkParamNative.nativePostStatisticsMessage(pageId, buttonId, sb.toString());
        } catch (Throwable t) {
            android.util.Log.e("StatisticsLogManager", "actionLogAuto nativePostStatisticsMessage:", t);
        }
    }

    public static void logPageAction(String buttonId, HashMap params) {
        postAction("P00086", buttonId, params);
    }


    /**
     * 公共广播埋点
     */
    public static void logBroadcastParam(int action, int keyword, int status) {
        HashMap params = new HashMap();
        // A non-positive action is logged and nothing is posted.
        if (action <= 0) {
            Logger2.log("StatisticsLogManager", "addBroadcastParamLog protocolId is error");
            return;
        }

        // For action 10050, keyword -1 and status 0, the map holds keyword "10050" and status "0",
        // giving {"keyword":"10050","status":"0"} in HashMap iteration order.
        params.put("keyword", String.valueOf(action));
        if (keyword > -1) {
            params.put("type", String.valueOf(keyword));
        }

        params.put("status", String.valueOf(status));
        logPageAction("B002", params);
    }


    /**
     * 格式：{"key1":"value1","key2":"value2", · · ·}
     *
     * @param map 待序列化对象
     * @param sb  输出的Json串
     */
    public static void appendMapJson(Map map, StringBuilder sb) {
        Iterator it = map.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys and values are written in their string form between double quotes; an empty map
            // takes the else branch and yields {}.
            sb.append('{').append('"').append(entry.getKey()).append('"').append(':').append('"').append(entry.getValue()).append('"');
            while (it.hasNext()) {
                entry = (Map.Entry) it.next();
                sb.append(',').append('"').append(entry.getKey()).append('"').append(':').append('"').append(entry.getValue()).append('"');
            }
            sb.append('}');
        } else {
            sb.append("{}");
        }
    }
}
