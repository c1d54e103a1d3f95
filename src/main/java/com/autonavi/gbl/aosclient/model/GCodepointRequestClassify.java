/*
 * Parameters for a category-based codepoint lookup. Strings default to empty and maxnum_limit
 * defaults to 20, which caps the number of places returned.
 */
package com.autonavi.gbl.aosclient.model;

public class GCodepointRequestClassify{
    // 省.地区级别；市/区县块级别；
    public String   blocks;
    // 品牌、片区、鹰眼点等
    public String   category;
    // 最大返回地点数目
    public int    maxnum_limit;
    // 返回的点位信息是否属于指定品牌的点位
    public String    slayer_brand;
    public GCodepointRequestClassify() {
        blocks =  "";
        category =  "";
        maxnum_limit =  20;
        slayer_brand =  "";
    }
}
