package com.autonavi.gbl.aosclient.model;

/**
 * @Description:指纹设备ADIU分配(单次登陆)
 */
public class GWsDeviceAdiusRequestBody {
    /* 加密传输后的字符串 HEX */
    public String key;
    /* bssid deviceid deviceToken设备上次保存的ADIU */
    public String data;
    /**
     * Both fields start empty. Per its comment, key carries a hex string.
     */
    public GWsDeviceAdiusRequestBody(){
        key = "";
        data = "";
    }
}
