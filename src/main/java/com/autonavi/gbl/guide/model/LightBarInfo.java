package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;
import com.autonavi.gbl.common.path.drive.model.LightBarItem;
import java.util.ArrayList;

/**
 * 光柱信息: the TMC bar of one path.
 */
@JniDto
public class LightBarInfo {
    public long pathID;  // 路线ID
    public ArrayList<LightBarItem> itemList;  // 光柱元素
}
