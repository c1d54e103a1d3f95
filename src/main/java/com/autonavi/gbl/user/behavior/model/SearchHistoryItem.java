package com.autonavi.gbl.user.behavior.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 搜索历史项.
 */
@JniDto
public class SearchHistoryItem {

    public SearchHistoryItem() {
    }
}
