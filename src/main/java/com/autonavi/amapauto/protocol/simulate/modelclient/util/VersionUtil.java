/*
 * Asks the service for its protocol version and keeps the reply in static fields for later
 * lookups. requestVersion sends the client version and the module version map through
 * AutoProtocolManager. On success, dealVersionCallback stores the server version string and the
 * per-module version map, then compares client and server versions to set the compatibility flag.
 * Until a version reply has been handled, the getters return an empty string, -1 and false. The
 * caller's runnable runs after both success and failure.
 */
package com.autonavi.amapauto.protocol.simulate.modelclient.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.common.ProtocolVersionModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;
import com.autonavi.amapauto.protocol.simulate.modelclient.AutoProtocolManager;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolCallback;
import com.autonavi.amapauto.utils.Logger;

import java.util.Map;

import org.json.JSONObject;

public class VersionUtil {
    private static final String TAG = "[ALSimulate] VersionUtil";

    /**
     * 客户端的协议版本
     */
    public static final String CLIENT_VERSION = "4.0.0.20200410";

    /**
     * 20200410以后高版本的Client可以兼容低版本的Service
     */
    private static final long HIGH_CLIENT_LOW_SERVICE_COMPATIBILITY_DATE = 20200410L;

    /**
     * 服务的协议版本
     */
    private static String serverVersion = "";

    /**
     * 服务模块的模块版本
     */
    private static Map<String, Integer> mapServiceModelVersion;

    public static String getServerVersion() {
        return serverVersion;
    }

    /**
     * Returns -1 when no map has been received yet or the module name is not in it.
     */
    public static int getServiceModelVersion(String modelName) {
        if (mapServiceModelVersion != null) {
            Integer version = mapServiceModelVersion.get(modelName);
            if (version != null) {
                return version;
            }
        }
        return -1;
    }

    /**
     * 请求服务版本号
     *
     * @param callbackRunnable 回调
     */
    public static void requestVersion(final Runnable callbackRunnable) {
        AutoProtocolManager.getInstance().sendProtocolModelData(new ProtocolVersionModel(CLIENT_VERSION, ModelVersionProvider.getModelVersionMap()), new IProtocolCallback() {
            @Override
            public void onSuccess(ProtocolBaseModel protocolBaseModel) {
                // State is updated before callbackRunnable runs, so the callback already sees the
                // new server version and flag.
                VersionUtil.dealVersionCallback(protocolBaseModel, AutoProtocolManager.getInstance().getContext());
                if (callbackRunnable != null) {
                    callbackRunnable.run();
                }
            }

            @Override
            public void onFail(ProtocolErrorModel errorModel) {
                // A failure leaves any earlier cached version state as it was.
                Logger.d("VersionUtil", "requestVersion onFail code = {?}, msg = {?}", errorModel.getErrorCode(), errorModel.getErrorMessage());
                if (callbackRunnable != null) {
                    callbackRunnable.run();
                }
            }

            @Override
            public void onJSONResult(JSONObject jsonResult) {

            }
        });
    }

    private static void dealVersionCallback(ProtocolBaseModel protocolBaseModel, final Context context) {
        // Replies of any other model type are ignored and no state changes.
        if (protocolBaseModel instanceof ProtocolVersionModel) {
            serverVersion = ((ProtocolVersionModel) protocolBaseModel).getVersionName();
            mapServiceModelVersion = ((ProtocolVersionModel) protocolBaseModel).getMapServiceModelVersion();
            Logger.d("VersionUtil", "client clientVersion = {?}, serverVersion = {?}", CLIENT_VERSION, serverVersion);
            if (mapServiceModelVersion != null) {
                Logger.d("VersionUtil", "Service Model Version:");
                for (Map.Entry<String, Integer> entry : mapServiceModelVersion.entrySet()) {
                    Logger.d("VersionUtil", "{?}:{?}", entry.getKey(), entry.getValue());
                }
            }

            // Each version splits at the last dot: "4.0.0.20200410" gives business 400 and time
            // 20200410; an empty or malformed server version gives 0 for both.
            int clientBusinessVersion = getBusinessVersion(CLIENT_VERSION);
            int clientTimeVersion = getTimeVersion(CLIENT_VERSION);
            int serverBusinessVersion = getBusinessVersion(serverVersion);
            int serverTimeVersion = getTimeVersion(serverVersion);
            // A server date before 20200410 means the service is treated as unable to handle newer
            // clients. A warning appears if the client is ahead in either part; an empty server
            // version (0) always lands here.
            if (serverTimeVersion < HIGH_CLIENT_LOW_SERVICE_COMPATIBILITY_DATE) {
                if (clientBusinessVersion > serverBusinessVersion || clientTimeVersion > serverTimeVersion) {
                    //版本号太旧
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Auto版本号太低，协议调用可能出现异常，请更新新版本", Toast.LENGTH_LONG).show();
                        }
                    });
                }

                isServiceCompatibleHighVersionClient = false;
            } else {
                isServiceCompatibleHighVersionClient = true;
                Logger.d("VersionUtil", "HIGH_CLIENT_LOW_SERVICE_COMPATIBILITY_DATE");
            }
        }
    }

    /**
     * Stays false until a version reply arrives with a server date on or after the compatibility
     * date.
     */
    private static boolean isServiceCompatibleHighVersionClient = false;

    public static boolean isServiceCompatibleHighVersionClient() {
        return isServiceCompatibleHighVersionClient;
    }

    /**
     * Example "4.0.0.20200410" becomes "4.0.0", then "400", then 400. A null input, no dot
     * (substring end -1) or non-digits throw and yield 0.
     */
    private static int getBusinessVersion(String version) {
        int v = 0;
        try {
            String businessVersion = version.substring(0, version.lastIndexOf("."));
            businessVersion = businessVersion.replace(".", "");
            v = Integer.parseInt(businessVersion);
        } catch (Exception e) {
        }
        return v;
    }

    /**
     * Takes the text after the last dot, so "4.0.0.20200410" gives 20200410. With no dot the whole
     * string is parsed; a null or non-numeric input yields 0.
     */
    private static int getTimeVersion(String version) {
        int v = 0;
        try {
            String timeVersion = version.substring(version.lastIndexOf(".") + 1, version.length());
            v = Integer.parseInt(timeVersion);
        } catch (Exception e) {
        }
        return v;
    }
}
