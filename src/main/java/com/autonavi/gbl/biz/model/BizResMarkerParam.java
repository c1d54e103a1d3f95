package com.autonavi.gbl.biz.model;

/**
 * 资源点信息
 *
 */
public class BizResMarkerParam {
    /**
     * 用户所处的屏幕类型
     */
    public int screenMode;
    /**
     * 是否是夜态
     */
    public boolean isNightMode;
    /**
     * 使用的语言类型
     */
    public int languageType;
}
