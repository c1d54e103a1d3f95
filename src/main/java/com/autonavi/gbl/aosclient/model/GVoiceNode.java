/*
 * One road entry in a voice traffic answer, with every field held as a string. Its state codes
 * start at 1, while the color codes in GVoicePath start at 0.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:鹰眼语音助手infos nodes结构
 */
public class GVoiceNode {
    /* 道路拥堵状态（1-畅通；2-缓慢；3-拥堵） */
    public String  state;
    /* 道路描述 */
    public String  description;
    /* 道路长度 */
    public String  length;
    /* 道路名称 */
    public String  roadname;
    public GVoiceNode(){
        state =  "";
        description =  "";
        length =  "";
        roadname =  "";
    }
}
