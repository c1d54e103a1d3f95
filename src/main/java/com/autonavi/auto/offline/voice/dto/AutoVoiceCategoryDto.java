package com.autonavi.auto.offline.voice.dto;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of voices on the online voice page (recommended, others): its title and its voices.
 */
public class AutoVoiceCategoryDto {
    private String categoryName;
    private List<AutoVoice> categoryAutoVoiceList = new ArrayList<AutoVoice>();

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<AutoVoice> getCategoryAutoVoiceList() {
        return categoryAutoVoiceList;
    }

    public void setCategoryAutoVoiceList(List<AutoVoice> list) {
        this.categoryAutoVoiceList = list == null ? new ArrayList<AutoVoice>() : list;
    }

    /** The voices as the voice page lists them. */
    public List<AutoVoiceDto> getCategoryList() {
        return AutoVoiceDto.listOf(categoryAutoVoiceList);
    }
}
