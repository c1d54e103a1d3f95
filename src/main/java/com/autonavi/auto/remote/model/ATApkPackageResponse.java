package com.autonavi.auto.remote.model;

import com.autonavi.auto.remote.service.JSONModel;

/**
 * Answer to the phone's APK info request: result, this unit's identity (dic, dip, diu, div) and its app version and build. Read and written as JSON by {@link JSONModel} (keys are the field names).
 */
public class ATApkPackageResponse extends JSONModel {
    private int code;
    private String msg;
    private String dic;
    private String dip;
    private String diu;
    private String div;
    private String appver;
    private String build;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDic() {
        return dic;
    }

    public void setDic(String dic) {
        this.dic = dic;
    }

    public String getDip() {
        return dip;
    }

    public void setDip(String dip) {
        this.dip = dip;
    }

    public String getDiu() {
        return diu;
    }

    public void setDiu(String diu) {
        this.diu = diu;
    }

    public String getDiv() {
        return div;
    }

    public void setDiv(String div) {
        this.div = div;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }
}
