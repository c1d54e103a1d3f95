/*
 * Assembles the common query parameters sent with network requests from native values, device
 * identifiers and IDs kept in static fields or SharedPreferences. When the class loads, its static
 * initializer computes the ISN, the UT device id and the BID once, using appContext taken from
 * JNIContext, so that context must exist before the class is first touched. buildQueryParams
 * refreshes several fields, joins "&name=value" pairs and advances the step id on each call.
 * getNetworkParamMap turns the same string back into decoded pairs. Other getters cache lazily:
 * session and app-start ids until they are non-zero, ADIU until it is non-empty, and the MAC and
 * ISN in memory and in SharedPreferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.NetworkParamNative;
import com.autonavi.amapauto.utils.FileUtils;
import com.autonavi.sdk.http.app.ConfigerHelper;
import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public abstract class NetworkParam {

    public static final Uri PARAM_URI =
            Uri.parse("content://com.autonavi.amapauto.provider.search/param");
    /**
     * A value of 0 means the id has not yet been fetched from native code; see getSessionId.
     */
    public static long sSessionId = 0;
    public static long sAppStartId = 0;
    public static String sDiv;
    public static String sAutoDiv;
    public static String sDip;
    public static String sDic;
    public static String sDib;
    public static String sDibv;
    public static String sSa;
    public static String sDiu2;
    public static String ADIU;
    public static String sAdiuExtra;
    public static String appVersionCode;
    /**
     * Advanced by nextStepId on every buildQueryParams call, so the first query carries stepid=1.
     */
    public static long stepId = 0;
    public static DeviceUtil deviceInfo;
    public static final String[] ISN_KEYS = {"isn", "isn1"};
    /**
     * Fields are initialized in textual order, so this value is set before the static block below
     * calls getIsn, which reads SharedPreferences through it.
     */
    public static Context appContext = JNIContext.getInstance().getContext();
    public static String sIsn;
    public static String sUtdId;
    public static String sBid;
    public static final String[] OLD_ISN_KEYS;

    static {
        Logger2.log("NetworkParam", "getIsn start");
        // sIsn is still null at this point, so getIsn either loads the stored ISN or generates and
        // saves a new one.
        Logger2.log("NetworkParam", "getIsn end isn={?}", sIsn = getIsn());
        try {
            // If UTDevice throws, sUtdId stays null; getTaobaoId tries again later, and
            // buildQueryParams leaves out tid until then.
            sUtdId = UTDevice.getUtdid(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // readBid returns null when the config file is missing or its first line is not a bid
        // entry, and BID_F is then sent empty.
        sBid = readBid();
        OLD_ISN_KEYS = new String[]{"isn", "isn1"};
    }

    public static String getUid() {
        return NetworkParamNative.getCppNetworkParam(ReportField.UID);
    }

    public static String buildQueryParams() {
        sDiv = getDiv();
        sAutoDiv = getAutoDiv();
        sDip = getDip();
        sDic = getDic();
        // sDib is set to "a" on every call, so the dib parameter below is always appended.
        sDib = "a";

        StringBuffer buffer = new StringBuffer();
        // These values are appended as returned, without URI encoding, unlike tid, dib and dibv.
        buffer.append(
                "&div=" + sDiv + "&autodiv=" + sAutoDiv + "&dip=" + sDip + "&dic=" + sDic + "&diu="
                        + getDiu());
        // getUserMac caches its value in sDiu2, so after the first non-empty result this comes
        // from memory.
        buffer.append("&diu2=" + getUserMac());
        buffer.append("&diu3=" + sIsn);
        buffer.append("&cifa=" + getCifa());
        if (sSa != null) {
            buffer.append("&sa=" + sSa);
        }
        buffer.append("&session=" + getSessionId());
        buffer.append("&appstartid=" + getAppStartId());
        // Each call advances the step id, so two consecutive queries differ (stepid=1, then
        // stepid=2); getNetworkParam and getNetworkParamMap advance it as well.
        buffer.append("&stepid=" + nextStepId());
        buffer.append("&channel=" + getChannel());
        String uid = getUid();
        if (uid != null && uid.length() > 0) {
            buffer.append("&uid=" + uid);
        }
        String spm = getSpm();
        if (spm != null && spm.length() > 0) {
            buffer.append("&spm=" + spm);
        }
        // Gated on the cached sUtdId, so getTaobaoId here only returns the cached value and makes
        // no new lookup.
        if (sUtdId != null) {
            // The second argument of Uri.encode lists characters to leave unencoded, and U, T, F,
            // 8 and '-' are already unreserved, so this gives the same result as a plain
            // Uri.encode.
            buffer.append("&tid=" + Uri.encode(getTaobaoId(), "UTF-8"));
        }

        if (sDib != null && sDib.length() > 0) {
            buffer.append("&dib=" + Uri.encode(sDib, "UTF-8"));
        }
        if (appContext != null) {
            // The presence check uses appContext, but the network class is read through a fresh
            // JNIContext context.
            buffer.append(
                    "&client_network_class=" + getNetworkClassCode(JNIContext.getInstance().getContext()));
        }
        if (getDibv() != null) {
            buffer.append("&dibv=" + Uri.encode(getDibv(), "UTF-8"));
        } else {
            buffer.append("&dibv=00");
        }

        // An absent bid yields "&BID_F=" with an empty value, so the key is always present.
        buffer.append("&BID_F=" + (sBid != null ? sBid : ""));
        buffer.append("&aetraffic=" + getAetraffic());

        // Reads the ADIU field directly instead of calling getAdiu, so adiu only appears after
        // something else has cached it.
        if (!TextUtils.isEmpty(ADIU)) {
            buffer.append("&adiu=" + ADIU);
        }
        if (!TextUtils.isEmpty(sAdiuExtra)) {
            buffer.append("&adiu_extra=" + sAdiuExtra);
        }
        return buffer.toString();
    }

    /**
     * Returns the fixed placeholder MAC when boolean setting 10054 is on and attention is not
     * agreed. On API 23 and above it tries the delegate's hardware MAC, then the sysfs address
     * files, then the delegate again inside a try. Below API 23 it returns "".
     */
    public static String getWifiMac() {
        String mac = "";
        if(ChannelManager.getInstance().getBooleanValue(10054)) {
            if(JNIContext.getInstance().isAttentionAgreed()){
                Logger2.log("NetworkParam", "getWifiMac, attention agreed");
            } else {
                Logger2.log("NetworkParam", "getWifiMac, attention not agreed!!! return default mac address 02:00:00:00:00:00");
                return "02:00:00:00:00:00";
            }
        }
        if (Build.VERSION.SDK_INT >= 23) {
            mac = ChannelManager.getInstance().getDelegate().getMacFromHardware();
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            }
            // getWifiMacFromFile can return null when neither address file exists;
            // TextUtils.isEmpty treats null as empty, so the fallback still runs.
            mac = getWifiMacFromFile();
            if (TextUtils.isEmpty(mac)) {
                mac = getWifiMacFromHardware();
            }
        }

        return mac;
    }

    public static String getWifiMacFromHardware() {
        try {
            String mac = ChannelManager.getInstance().getDelegate().getMacFromHardware();
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            }
        } catch (Exception e) {
            Logger2.logException("NetworkParam", "getWifiMacAddress :", e);
        }
        return "";
    }

    /**
     * Tries wlan0 first and trims it, then falls back to eth0 when that is missing or empty. An
     * eth0 value of "aa:bb:cc:dd:ee:ff\n" becomes "AA:BB:CC:DD:EE:FF" after upper-casing and
     * cutting to 17 characters. If both files are missing, the result is null.
     */
    public static String getWifiMacFromFile() {
        String mac = "";
        try {
            mac = readFileContent("/sys/class/net/wlan0/address");
            if (mac != null) {
                mac = mac.trim();
            }
        } catch (Exception e) {
            Logger2.logException("NetworkParam",
                    "getWifiMacFormFile exception:", e);
        }
        if (TextUtils.isEmpty(mac)) {
            try {
                mac = readFileContent("/sys/class/net/eth0/address");
                if (mac != null) {
                    // For content shorter than 17 characters, substring throws; the catch logs it
                    // and mac keeps the raw, untrimmed file content.
                    mac = mac.toUpperCase().substring(0, 17);
                }
            } catch (Exception e) {
                Logger2.logException("NetworkParam", "ocuur a error!", e);
            }

        }
        Logger2.log("NetworkParam", "getWifiMacFormFile:{?}", mac);
        return mac;
    }

    public static void initDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceUtil();
        }
        // getUserMac returns sDiu2 early when it is already non-empty, so this only loads or
        // builds the MAC once.
        sDiu2 = getUserMac();
    }

    /**
     * Returns null when the file does not exist. The existence check uses the path as given, while
     * the reader opens the path after FileUtils.replaceIllegalChar. The reader is closed in
     * finally even when reading throws.
     */
    public static String readFileContent(String fileName) throws IOException {
        Reader reader = null;
        try {
            if (!new File(fileName).exists()) {
                return null;
            }
            fileName = FileUtils.replaceIllegalChar(fileName);
            reader = new FileReader(fileName);
            return readAll(reader);
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Reads in 4096-character chunks until read returns -1 and does not close the reader, which
     * stays owned by the caller.
     */
    public static String readAll(Reader input) throws IOException {
        StringBuilder buffer = new StringBuilder();
        char[] cbuf = new char[4096];
        int ch = input.read(cbuf);
        while (ch >= 0) {
            buffer.append(cbuf, 0, ch);
            ch = input.read(cbuf);
        }
        return buffer.toString();
    }

    public static void refreshDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceUtil();
        }
        deviceInfo.refresh();
    }


    /**
     * 保存ISN到SharedPreferences
     */
    public static void saveIsn(String isn) {
        // Writes the same preferences file and "extra_isn" key that getIsn reads; apply commits to
        // disk asynchronously.
        SharedPreferences settings = appContext.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("extra_isn", isn);
        editor.apply();
    }

    public static long nextStepId() {
        // Pre-increments, so the first call returns 1.
        stepId++;
        return stepId;
    }

    public static String getAdiu() {
        // Only a non-empty native value is kept; an empty one is fetched again on the next call.
        if (TextUtils.isEmpty(ADIU)) {
            ADIU = NetworkParamNative.getCppNetworkParam(ReportField.ADIU);
        }
        return ADIU;
    }

    public static String getAetraffic() {
        return NetworkParamNative.getCppNetworkParam(ReportField.AETRAFFIC);
    }

    public static String getAppVersionCode() {
        if (appVersionCode != null) {
            return appVersionCode;
        }
        // If the package lookup throws, versionCode stays 0 and "0" is cached for every later
        // call.
        int versionCode = 0;
        try {
            PackageInfo info = JNIContext.getInstance().getContext().getPackageManager()
                    .getPackageInfo(JNIContext.getInstance().getContext().getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            Logger2.logException("NetworkParam", "getAppVersionCode :", e);
        }
        Logger2.log("NetworkParam", "getAppVersionCode = {?}", versionCode);
        appVersionCode = String.valueOf(versionCode);
        return appVersionCode;
    }

    public static long getAppStartId() {
        // The native string is parsed with Long.valueOf, so a null or non-numeric value throws
        // NumberFormatException. A native value of "0" is fetched again on every call, because 0
        // means not yet fetched.
        if (sAppStartId == 0) {
            sAppStartId = Long
                    .valueOf(NetworkParamNative.getCppNetworkParam(ReportField.APPSTARTID));
        }
        return sAppStartId;
    }

    public static String getAutoDiv() {
        return NetworkParamNative.getCppNetworkParam(ReportField.AUTODIV);
    }

    /**
     * 读取bid
     *
     * @return bid
     */
    public static String readBid() {
        // Only the first line of the file is read; "bid=ABC" yields "ABC", and any other first
        // line yields null. Read errors are printed and also give null.
        File file = new File("system/etc/amapconfig.ini");
        BufferedReader bufferedReader = null;
        String bid = null;
        if (!file.exists()) {
            return null;
        }
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            String line = bufferedReader.readLine();
            if ((line != null) && line.startsWith("bid=")) {
                bid = line.substring(4);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bid;
    }

    public static String getChannel() {
        return NetworkParamNative.getCppNetworkParam(ReportField.CHANNEL);
    }

    public static String getCifa() {
        return DeviceInfo2.getInstance(appContext).toString();
    }

    public static String getNetworkClass() {
        return "" + getNetworkClassCode(JNIContext.getInstance().getContext());
    }

    public static String getDibv() {
        if (sDibv == null) {
            String versionName = JNIContext.getInstance().getAppVersionName();
            if (versionName != null) {
                String[] split = versionName.split("\\.");
                if (split != null && split.length >= 4) {
                    sDibv = split[3].replace(" ", "");
                }
            }
        }
        // A null version name or one with fewer than four parts falls back to "00", which is then
        // cached like any other value.
        if (sDibv == null) {
            sDibv = "00";
        }
        return sDibv;
    }

    public static String getDic() {
        return NetworkParamNative.getCppNetworkParam(ReportField.DIC);
    }

    public static String getDip() {
        return NetworkParamNative.getCppNetworkParam(ReportField.DIP);
    }

    public static String getDiu() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceUtil();
        }
        return deviceInfo.getDiu();
    }

    public static String getDiu2() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceUtil();
        }
        return deviceInfo.getDiu2();
    }

    public static String getDiv() {
        return NetworkParamNative.getCppNetworkParam(ReportField.DIV);
    }

    public static String generateGuid() {
        String guid = "";
        try {
            // A UUID string is 36 characters with 4 hyphens, so the result is 32 hex characters;
            // on an exception the result is "".
            guid = UUID.randomUUID().toString();
            guid = guid.replace("-", "");
        } catch (Exception e) {
            Logger2.logException("NetworkParam", "getGuid :", e);
        }
        return guid;
    }


    public static String getDeviceId() {
        String imei = "";
        // Same consent gate as getWifiMac, but this returns "" instead of a placeholder.
        if(ChannelManager.getInstance().getBooleanValue(10054)) {
            if(JNIContext.getInstance().isAttentionAgreed()){
                Logger2.log("NetworkParam", "getDeviceId, attention agreed");
            } else {
                Logger2.log("NetworkParam", "getDeviceId, attention not agreed!!!");
                return imei;
            }
        }
        try {
            imei = DeviceUtil.getImei();
        } catch (Exception e) {
            Logger2.logException("NetworkParam", "getIMEI :", e);
        }
        return imei;
    }

    /**
     * isn生成规则 先从内存中获取isn，再从应用内缓存中获取，最后生成guid
     * @return ISN
     */
    public static String getIsn() {
        Logger2.log("NetworkParam", "getIsn");
        //内存中，有就返回
        if (!TextUtils.isEmpty(sIsn)) {
            return sIsn;
        }
        //应用内缓存中获取
        sIsn = appContext.getSharedPreferences(
                "SharedPreferences", Context.MODE_PRIVATE).getString("extra_isn", "");
        // A stored value is accepted only if it contains '-', which every generated ISN does; any
        // other stored value is discarded and replaced.
        if(!TextUtils.isEmpty(sIsn) && sIsn.contains("-")){
            return sIsn;
        }
        sIsn = "";
        if (!TextUtils.isEmpty("")) {
            Logger2.log("NetworkParam", "getIsn isn != null:{?}", sIsn);
            saveIsn(sIsn);
            return sIsn;
        }
        //获取新的isn
        String rawIsn = generateGuid();
        // Format is the 32-character GUID, '-', then DigestUtil's digest of that GUID, and the
        // result is saved so the next start reuses it.
        sIsn = rawIsn + "-" + DigestUtil.digest(rawIsn);
        saveIsn(sIsn);
        return sIsn;
    }

    /**
     * 获取Mac
     */
    public static String getUserMac() {
        // Lookup order: sDiu2 in memory, then the "user_mac" preference, then
        // TmcDispatchConfig.buildSignature.
        if(!TextUtils.isEmpty(sDiu2)){
            return sDiu2;
        }
        String mac = appContext.getSharedPreferences(
                "SharedPreferences", Context.MODE_PRIVATE).getString("user_mac", "");
        if(TextUtils.isEmpty(mac)){
            mac = TmcDispatchConfig.buildSignature();
            // Only a non-empty signature is persisted. An empty one still lands in sDiu2, but
            // because the check above uses isEmpty, the next call tries again.
            if(!TextUtils.isEmpty(mac)){
                SharedPreferences settings = appContext.getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("user_mac", mac);
                editor.apply();
            }
        }
        sDiu2 = mac;
        return mac;
    }

    public static String getCifaVersion() {
        return String.valueOf(DeviceInfo2.getInstance(appContext).getMnc());
    }

    public static int getNetworkClassCode(Context context) {
        return AutoNetworkUtil.getNetWorkType(context);
    }

    public static String getProduct() {
        return NetworkParamNative.getCppNetworkParam(ReportField.PRODUCT);
    }

    public static long getSessionId() {
        if (sSessionId == 0) {
            // Same parsing and zero-means-unfetched rules as getAppStartId.
            sSessionId = Long
                    .valueOf(NetworkParamNative.getCppNetworkParam(ReportField.SESSION));
        }
        return sSessionId;
    }

    public static String getSpm() {
        return NetworkParamNative.getCppNetworkParam(ReportField.SPM);
    }

    /**
     * The common request parameters as a query string starting with "&", the same as
     * buildQueryParams.
     */
    public static String getNetworkParam() {
        return buildQueryParams();
    }

    /**
     * The common request parameters of buildQueryParams as name/value pairs, values decoded.
     */
    public static Map<String, String> getNetworkParamMap() {
        Map<String, String> params = new LinkedHashMap<>();
        // The query begins with '&', so the first split piece is empty and skipped. A pair without
        // '=' maps to "", and a repeated name keeps its last value. "&div=X&dibv=00" gives {div=X,
        // dibv=00}.
        for (String pair : buildQueryParams().split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
            params.put(name, value);
        }
        return params;
    }

    /**
     * The address of the app's server, from the server configuration ("aos_url").
     */
    public static String getAosServerUrl() {
        return ConfigerHelper.getInstance().getKeyValue("aos_url");
    }

    /**
     * Same as getUserMac.
     */
    public static String getMac() {
        return getUserMac();
    }

    /**
     * The token the server gave this device (its ADIU).
     */
    public static String getDeviceToken(Context context) {
        return getAdiu();
    }

    /**
     * Same as getTaobaoId.
     */
    public static String getTaobaoID() {
        return getTaobaoId();
    }

    public static String getTaobaoId() {
        // While sUtdId is null, each call retries UTDevice; a failure is logged and null is
        // returned.
        if (sUtdId == null) {
            try {
                sUtdId = UTDevice.getUtdid(appContext);
            } catch (Exception e) {
                Logger2.logException("NetworkParam", "getTaobaoID :", e);
            }
        }
        return sUtdId;
    }

}
