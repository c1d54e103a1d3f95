package com.autonavi.auto.offline.voice.dto;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;

import java.util.AbstractList;
import java.util.List;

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

    /** The voices as the voice pages list them (a view: it follows the list). */
    public static List<AutoVoiceDto> listOf(final List<AutoVoice> voices) {
        return new AbstractList<AutoVoiceDto>() {
            @Override
            public AutoVoiceDto get(int index) {
                return new AutoVoiceDto(voices.get(index));
            }

            @Override
            public int size() {
                return voices.size();
            }
        };
    }
}
