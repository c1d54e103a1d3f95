/*
 * One road segment in a voice traffic answer, with all four fields as strings that default to
 * empty. Its color scale starts at 0, unlike the 1-based state in GVoiceNode.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:鹰眼语音助手infos paths结构
 */
public class GVoicePath {
    /* 路段拥堵状态（0-畅通；1-缓慢；2-拥堵） */
    public String  color;
    /* 路段长度 */
    public String  length;
    /* 路段状态描述（畅通、缓慢、拥堵） */
    public String  statusdesc;
    /* 行程时间 */
    public String  traveltime;
    public GVoicePath(){
        color =  "";
        length =  "";
        statusdesc =  "";
        traveltime =  "";
    }
}
