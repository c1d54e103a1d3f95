/*
 * Geocoding request holding the address text, an area code and the onerow display flag. onerow is
 * the string "0" or "1", not an int, and all three fields start empty.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:地址解析
 */
public class GWsMapapiGeoCodeRequestParam extends BLRequestBase {
    /* 地址信息字符串 */
    public String address;
    /* 需要区域参数 */
    public String adcode;
    /* iPhone页面使用一行显示(0显示多行，1显示单行) */
    public String onerow;
    public GWsMapapiGeoCodeRequestParam(){
        address = "";
        adcode = "";
        onerow = "";
    }
}
