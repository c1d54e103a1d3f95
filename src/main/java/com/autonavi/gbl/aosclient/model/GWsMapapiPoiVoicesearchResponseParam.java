/*
 * Voice search reply holding the input sentence and a nested GVoiceResult, which is built at
 * construction so it is non-null.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:鹰眼语音助手
 */
public class GWsMapapiPoiVoicesearchResponseParam extends BLResponseBase {
    /* 输入句子 */
    public String keywords;
    /* 解析返回结果体 */
    public GVoiceResult voiceResult;
    public GWsMapapiPoiVoicesearchResponseParam() {
        keywords =  "";
        voiceResult =  new GVoiceResult();
    }
}
