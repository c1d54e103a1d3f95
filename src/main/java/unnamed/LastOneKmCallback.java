/*
 * Callbacks the host supplies for the last-kilometer feature: building HTTP request parameters,
 * handling the response string, posting a system notification, and deciding on multi-finger touch
 * input.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.LastOneKmInfoData;

public abstract interface LastOneKmCallback
{
    /**
     * 获取最后一公里请求参数
     */
    HttpRequestParam getLastOneKmParams(int method, LastOneKmInfoData param);

    /**
     * 处理最后一公里响应数据
     */
    void handleLastOneKmResponse(int registerFlag, String response);

    /**
     * 发送系统通知
     */
    void sendNotifcation(Context context, String title, String text, String group, String pkgName);

    /**
     * 多指操作是否可用
     */
    int multiFingerEnable(MotionEvent ev);
}
