package com.autonavi.auto.offline.voice.dto;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;

import java.util.List;

/**
 * The voice server's answer as Gson reads it: {"voice": {"dialects": [voice, ...]}}.
 */
public class AutoVoiceJsonDto {
    private Voice voice;

    /** The voice list part of the answer. */
    public static class Voice {
        private List<AutoVoice> dialects;

        public List<AutoVoice> getDialects() {
            return dialects;
        }

        public void setDialects(List<AutoVoice> dialects) {
            this.dialects = dialects;
        }
    }

    public Voice getVoice() {
        return voice;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }
}
