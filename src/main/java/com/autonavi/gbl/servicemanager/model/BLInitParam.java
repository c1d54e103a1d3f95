package com.autonavi.gbl.servicemanager.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 引擎初始化参数: the data paths the engine starts with.
 */
@JniDto
public class BLInitParam {
    /* 数据路径 */
    public ServiceDataPath dataPath;

    public BLInitParam() {
        dataPath = new ServiceDataPath();
    }
}
