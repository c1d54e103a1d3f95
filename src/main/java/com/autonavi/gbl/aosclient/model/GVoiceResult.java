/*
 * The parsed answer to a voice query: the input sentence, the text to speak, the task type and
 * subtype, a schema string and callback content, plus a nested traffic result. The constructor
 * builds that GVoiceTrafficResult, so callers can read it without a null check.
 */
package com.autonavi.gbl.aosclient.model;

/**
 * @Description:语音搜索结果解析
 */
public class GVoiceResult {
    /* 输入句子 */
    public String keyword;
    /* TTS字符串 */
    public String voiceText;
    /* 操作（SEARCH、TRAFFIC、CALL、NUMBER、CONTROL） */
    public String taskType;
    /* 子操作 */
    public String subTaskType;
    /* schema */
    public String schema;
    /* 操作回调content */
    public String taskResult;
    /* 解析路况结果 */
    public GVoiceTrafficResult trafficResult;
    public GVoiceResult(){
        keyword = "";
        voiceText = "";
        taskType = "";
        subTaskType = "";
        schema = "";
        taskResult = "";
        trafficResult = new GVoiceTrafficResult();
    }
}
