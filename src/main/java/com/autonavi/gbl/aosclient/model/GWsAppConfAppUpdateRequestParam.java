/*
 * Request fields for an update check, on top of the shared request base. They hold the channel and
 * device identifiers (div, dic, dip, diu), the package type, build time, app version, an extra
 * parameter string, the package md5 and the gray release number. All ten start as empty strings,
 * so an unset field holds an empty string rather than null.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:升级检测请求参数
 */
public class GWsAppConfAppUpdateRequestParam extends BLRequestBase {
    /* 渠道号 */
    public String div;
    /* 渠道信息 */
    public String dic;
    /* id*/
    public String dip;
    /* userid*/
    public String diu;
    /* 升级包类型标识 */
    public String  type;
    /* 软件包编译时间 */
    public String  build;
    /* APP版本 */
    public String  appver;
    /* 额外参数字符串 */
    public String  amap_ae8_params;
    /* 升级包md5 */
    public String md5;
    /* 灰度版本号 */
    public String  gray_res;
    public GWsAppConfAppUpdateRequestParam(){
        div = "";
        dic = "";
        dip = "";
        diu = "";
        type = "";
        build = "";
        appver = "";
        amap_ae8_params = "";
        md5 = "";
        gray_res = "";
    }
}
