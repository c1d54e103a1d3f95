package com.autonavi.minimap.offline.amaptts.model;

import com.autonavi.minimap.offline.base.model.BaseBean;

/**
 * One voice package of the older voice list config file: its id (pinYin), display name
 * (subName) and the version of the voice data.
 */
public class TtsInfo extends BaseBean {
    public String pinYin;
    public String subName;
    public String versionVoice;
}
