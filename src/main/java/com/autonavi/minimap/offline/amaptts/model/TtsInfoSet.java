package com.autonavi.minimap.offline.amaptts.model;

import com.autonavi.minimap.offline.base.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The older voice list config file as Gson reads it: the voice packages and the id of the voice
 * in use.
 */
public class TtsInfoSet extends BaseBean {
    public List<TtsInfo> voiceList = new ArrayList<TtsInfo>();
    public String currentVoice;
}
