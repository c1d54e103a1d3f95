package com.autonavi.gbl.guide.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;
import java.util.ArrayList;

/**
 * 出口方向信息: the exit ahead, its names and directions.
 */
@JniDto
public class ExitDirectionInfo {
    public int disToCurrentPos;  // 距离当前位置(米)
    public int remainTime;  // 剩余时间(秒)
    public ArrayList<String> exitNameInfo;  // 出口名称
    public ArrayList<String> directionInfo;  // 方向信息
}
