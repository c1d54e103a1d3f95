package com.autonavi.auto.offline.voice.dto;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;

/**
 * A voice package as the voice pages list it: the voice record behind the list item.
 */
public class AutoVoiceDto {
    private AutoVoice autoVoice;

    public AutoVoiceDto() {
    }

    public AutoVoiceDto(AutoVoice autoVoice) {
        this.autoVoice = autoVoice;
    }

    public AutoVoice getAutoVoice() {
        return autoVoice;
    }

    public void setAutoVoice(AutoVoice autoVoice) {
        this.autoVoice = autoVoice;
    }
}
