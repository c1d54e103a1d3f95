/*
 * Parameters for a keyword-based codepoint lookup, shaped like the classify form with keywords in
 * place of category; maxnum_limit also starts at 20.
 */
package com.autonavi.gbl.aosclient.model;

public class GCodepointRequestKeyword{
    // 省.地区级别；市/区县块级别；
    public String   blocks;
    // 品牌词、片区词、鹰眼点
    public String   keywords;
    // 最大返回地点数目
    public int    maxnum_limit;
    // 返回的点位信息是否属于指定品牌的点位
    public String    slayer_brand;
    public GCodepointRequestKeyword() {
        blocks =  "";
        keywords =  "";
        maxnum_limit =  20;
        slayer_brand =  "";
    }
}
