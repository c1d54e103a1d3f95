package com.autonavi.wireless;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.middletier.IUnifiedSecurityComponent;
import com.alibaba.wireless.security.open.middletier.fc.IFCComponent;

import java.net.URLEncoder;
import java.util.HashMap;

public class WirelessSDK {

    private static final String TAG = "WirelessSDK";
    private static final String MTOP_APPKEY = "YOUR_MTOP_APPKEY";
    private static IUnifiedSecurityComponent gUnifiedSecurityComp;
    private static IFCComponent gFCComponent;
    private static Context mContext = null;
    private static String bxVersion = "";

    private static final String KEY_WUA = "wua";
    private static final String KEY_API = "api";
    private static final String KEY_APPKEY = "appkey";
    private static final String KEY_X_SIGN = "x-sign";
    private static final String KEY_EXTEND_PARAS = "extendParas";
    private static final String KEY_DATA = "data";
    private static final String KEY_AUTH_CODE = "authCode";
    private static final String KEY_BIZID = "bizId";
    private static final String KEY_ENV = "env";
    private static final String KEY_X_MINI_WUA = "x-mini-wua";
    private static final String KEY_X_T = "x-t";
    private static final String KEY_X_UMT = "x-umt";
    private static final String KEY_X_SGEXT = "x-sgext";
    private static final String KEY_USE_WUA = "useWua";

    /**
     * Returns 1 on success, the SecException error code if the security SDK rejects setup, and 0
     * when no context is set or any other exception occurs. setContext must be called first.
     */
    public static int init() {
        Log.d(TAG, "WirelessSDK init start");

        Context context = mContext;
        if (context == null) {
            Log.e(TAG, "WirelessSDK init context is null");
            return 0;
        }

        int retVal = 0;

        try {
            // The initializer has to run before getInstance and getInterface are used on this
            // context.
            SecurityGuardManager.getInitializer().initialize(mContext);
            SecurityGuardManager guardManager = SecurityGuardManager.getInstance(mContext);
            gUnifiedSecurityComp = guardManager.getInterface(IUnifiedSecurityComponent.class);
            HashMap<String, Object> input = new HashMap<>();
            input.put(KEY_AUTH_CODE, "");
            gUnifiedSecurityComp.init(input);
            gFCComponent = guardManager.getInterface(IFCComponent.class);
            HashMap<String, Object> initMap = new HashMap<>();
            initMap.put("key_login_module", true);
            gFCComponent.setUp(mContext, initMap);
            // Read only after setUp. If init fails, this stays "" and is sent as x-bx-version.
            bxVersion = gFCComponent.getFCPluginVersion();
            retVal = 1;
        } catch (SecException e) {
            e.printStackTrace();
            retVal = e.getErrorCode();
            Log.e(TAG, "init failed and SecException errorCode = " + e.getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "WirelessSDK init except: " + e.getMessage());
        }

        Log.d(TAG, "WirelessSDK init end");
        return retVal;
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    /**
     * Returns null when init has not succeeded, when the component returns no factors, or on any
     * exception. Otherwise it returns the component's map with its values URL-encoded and the
     * fixed headers added.
     */
    public static HashMap<String, String> sign(String useApiName, String useData, boolean useWua, long useNetworkTime) {
        Log.d(TAG, "=> WirelessSDK sign start networktime:" + useNetworkTime);

        try {
            // Only the unified component is checked, so a failure after it was assigned in init
            // still lets signing proceed.
            if (null == gUnifiedSecurityComp) {
                Log.d(TAG, "please init first");
                return null;
            }

            // Divides by 1000 twice with integer truncation, so microseconds become whole seconds:
            // 1700000000123456 gives "1700000000". The same string is signed here and returned as
            // x-t, so the two always match.
            String nt = String.valueOf(useNetworkTime / 1000 / 1000);
            // Empty or null data signs an empty digest, giving "appkey&&time".
            String useDataMd5 = TextUtils.isEmpty(useData) ? "" : MD5Util.getStringMD5(useData);
            // Signed payload: appkey&md5(data)&time
            String signStr_toSign = String.format("%s&%s&%s", MTOP_APPKEY, useDataMd5, nt);

            HashMap<String, Object> input = new HashMap<>();
            input.put(KEY_DATA, signStr_toSign);
            input.put(KEY_ENV, 0);
            input.put(KEY_APPKEY, MTOP_APPKEY);
            input.put(KEY_API, useApiName);
            input.put(KEY_EXTEND_PARAS, new HashMap<String, String>());
            input.put(KEY_USE_WUA, useWua);
            HashMap<String, String> result = gUnifiedSecurityComp.getSecurityFactors(input);
            if (null == result || result.isEmpty()) {
                Log.e(TAG, "get security factors failed with no output");
                return null;
            }

            String x_sign = result.get(KEY_X_SIGN);
            // A missing key makes URLEncoder.encode throw NullPointerException. It is caught here,
            // so the map keeps its raw entry and the other fields are still encoded.
            try {
                x_sign = URLEncoder.encode(x_sign, "UTF-8");
                result.put(KEY_X_SIGN, x_sign);
            } catch (Exception e) {
                Log.e(TAG, "KEY_X_SIGN encode error, " + e.getMessage() + "; x_sign: " + x_sign);
                e.printStackTrace();
            }

            String x_mini_wua = result.get(KEY_X_MINI_WUA);
            try {
                x_mini_wua = URLEncoder.encode(x_mini_wua, "UTF-8");
                result.put(KEY_X_MINI_WUA, x_mini_wua);
            } catch (Exception e) {
                Log.e(TAG, "KEY_X_MINI_WUA encode error, " + e.getMessage() + "; x_mini_wua: " + x_mini_wua);
                e.printStackTrace();
            }

            String x_umt = result.get(KEY_X_UMT);
            try {
                x_umt = URLEncoder.encode(x_umt, "UTF-8");
                result.put(KEY_X_UMT, x_umt);
            } catch (Exception e) {
                Log.e(TAG, "KEY_X_UMT encode error, " + e.getMessage() + "; x_umt: " + x_umt);
                e.printStackTrace();
            }

            String x_sgext = result.get(KEY_X_SGEXT);
            try {
                x_sgext = URLEncoder.encode(x_sgext, "UTF-8");
                result.put(KEY_X_SGEXT, x_sgext);
            } catch (Exception e) {
                Log.e(TAG, "KEY_X_SGEXT encode error, " + e.getMessage() + "; x_sgext: " + x_sgext);
                e.printStackTrace();
            }

            String wua = "";
            // wua is encoded only when requested. Otherwise any wua entry is left as returned and
            // logged as empty.
            if (useWua) {
                wua = result.get(KEY_WUA);
                try {
                    wua = URLEncoder.encode(wua, "UTF-8");
                    result.put(KEY_WUA, wua);
                } catch (Exception e) {
                    Log.e(TAG, "KEY_WUA encode error, " + e.getMessage() + "; useWua: " + useWua);
                    e.printStackTrace();
                }
            }

            Log.d(TAG, String.format("x-sign=%s, x-mini-wua=%s, x-umt=%s, x-sgext=%s, wua=%s", x_sign, x_mini_wua, x_umt, x_sgext, wua));
            result.put("x-appkey", MTOP_APPKEY);
            result.put("x-bx-version", bxVersion);
            result.put("x-pv", "6.3");
            result.put(KEY_X_T, nt);
            return result;
        } catch (SecException e) {
            e.printStackTrace();
            Log.e(TAG, "get sign failed and SecException errorCode = " + e.getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "get sign failed Exception: " + e.getMessage());
        }

        Log.d(TAG, "WirelessSDK sign end");
        return null;
    }
}
