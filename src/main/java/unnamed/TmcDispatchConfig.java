/*
 * Keeps an in-memory copy of the persisted TMC dispatch switch, and builds a signature from the
 * Wi-Fi MAC address.
 */
package unnamed;

import android.text.TextUtils;

public abstract class TmcDispatchConfig {
    /**
     * -1 means the value has not been read yet; 0 and 1 mirror the stored boolean.
     */
    public static int tmcDispatchState = -1;

    public static synchronized boolean isTmcDispatchEnabled(){
        if(tmcDispatchState<0){
            // The first read loads the "auto_config" preference, defaulting to enabled when it is
            // unset.
            tmcDispatchState = new PreferenceStore("auto_config")
                .getBoolean("EXTRA_TMC_DISPATCH_ENABLE",true)
                ?1:0;
        }

        return tmcDispatchState == 1;
    }

    public static synchronized void setTmcDispatchEnabled(boolean enabled){
        // The cached value is updated along with the write, so later reads skip the preference
        // store.
        tmcDispatchState = (enabled?1:0);
        new PreferenceStore("auto_config").putBoolean("EXTRA_TMC_DISPATCH_ENABLE", enabled);
    }

    public static String buildSignature(){
        final String mac = NetworkParam.getWifiMac();
        // A null or empty MAC yields an empty signature; otherwise ",23" is appended before
        // encoding.
        if(TextUtils.isEmpty(mac)){
            return "";
        }else{
            return DataConvertUtil.encodeMacWithNumber(mac+",23");
        }
    }
}
