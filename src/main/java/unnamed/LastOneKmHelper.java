/*
 * Sends a last-kilometre info request, optionally preceded by a token request.
 * dispatchLastOneKmInfo asks ChannelManager for step-1 (token) parameters. If they carry a body,
 * the token request goes first, and only on a SUCCESS result is its response handed back to
 * ChannelManager before the step-2 parameters are built and sent. Otherwise the step-2 request
 * goes out directly. The final response is only logged, and a failed token request ends the flow
 * with nothing more sent.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.HttpRequestParam;
import com.autonavi.amapauto.jni.protocol.data.LastOneKmInfoData;

/**
 * 处理最后1公里请求
 */
public abstract class LastOneKmHelper {

    /**
     * <p>[Request]最后1公里信息</p>
     *
     * @param infoData 最后1公里信息
     */
    public static void requestLastOneKm(LastOneKmInfoData infoData) {

        // 发送最后1公里信息
        sendLastOneKmRequest(infoData);
    }

    /**
     * <p>DispatchEvent</p>
     * <p>[分发][Request]Token或者最后1公里信息</p>
     *
     * @param infoData 最后1公里信息
     */
    public static void dispatchLastOneKmInfo(final LastOneKmInfoData infoData) {

        // A null info object stops the flow before any parameters are requested.
        if (infoData == null) {
            Logger2.log("RequestLastOneKmHelper", "[dispatchLastOneKmInfo] infoData == null ");
            return;
        }

        Logger2.log("RequestLastOneKmHelper", "[dispatchLastOneKmInfo]{?}", infoData.toString());

        // 获取token
        HttpRequestParam tokenParam = ChannelManager.getInstance().getLastOneKmParams(1, infoData);
        // A null parameter object or an empty body skips the token step, and the info request is
        // sent at once.
        if (tokenParam != null && !TextUtils.isEmpty(tokenParam.bodyContent)) {
            Logger2.log("RequestLastOneKmHelper", "invoke requestToken");
            requestToken(tokenParam, infoData);
        } else {
            Logger2.log("RequestLastOneKmHelper", "invoke requestLastOneKm");
            sendLastOneKmRequest(infoData);
        }
    }

    /**
     * <p>[Request]最后1公里信息</p>
     *
     * @param infoData 最后1公里信息
     */
    public static void sendLastOneKmRequest(LastOneKmInfoData infoData) {

        // Parameters are built at send time, after any token response has been handled.
        HttpRequestParam httpRequestParam = ChannelManager.getInstance().getLastOneKmParams(2, infoData);
        Logger2.log("RequestLastOneKmHelper", "[requestLastOneKm]httpRequestParam={?}", httpRequestParam != null ? httpRequestParam.toString() : null);
        if (httpRequestParam != null) {
            HttpRequestManager.getInstance().sendRequest(httpRequestParam, new HttpRequestCallback() {
                @Override
                public void onResult(int resultCode, String dataJson) {
                    // 结果回调，不处理
                    Logger2.log("RequestLastOneKmHelper", "[requestLastOneKm][callback]resultCode:{?}; dataJson:{?}", resultCode, dataJson);
                }
            });
        } else {
            Logger2.log("RequestLastOneKmHelper", "[requestLastOneKm]httpRequestParam == null");
        }
    }

    /**
     * <p>[Request]Token</p>
     *
     * @param infoData 最后1公里信息
     */
    public static void requestToken(HttpRequestParam httpRequestParam, final LastOneKmInfoData infoData) {

        Logger2.log("RequestLastOneKmHelper", "[requestToken]httpRequestParam={?}", httpRequestParam != null ? httpRequestParam.toString() : null);
        if (httpRequestParam != null) {
            HttpRequestManager.getInstance().sendRequest(httpRequestParam, new HttpRequestCallback() {
                @Override
                public void onResult(int resultCode, String dataJson) {
                    Logger2.log("RequestLastOneKmHelper", "[requestToken][callback]resultCode:{?}", resultCode);
                    // Any other result code ends the flow here; no retry and no info request
                    // follow.
                    if (resultCode == HttpResultCode.SUCCESS) {
                        // 处理token请求的response数据
                        ChannelManager.getInstance().handleLastOneKmResponse(1, dataJson);
                        // 请求最后1公里信息
                        requestLastOneKm(infoData);
                    }
                }
            });
        } else {
            Logger2.log("RequestLastOneKmHelper", "[requestToken]httpRequestParam == null");
        }
    }
}
