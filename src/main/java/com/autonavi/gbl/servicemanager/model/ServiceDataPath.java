package com.autonavi.gbl.servicemanager.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 引擎数据路径: where the engine finds its configuration, offline (2D/3D) and online data.
 */
@JniDto
public class ServiceDataPath {
    /* 配置文件路径 */
    public String cfgFilePath;
    /* 离线3D数据路径 */
    public String off3DDataPath;
    /* 离线数据路径 */
    public String offlinePath;
    /* 在线数据路径 */
    public String onlinePath;

    public ServiceDataPath() {
        cfgFilePath = "";
        off3DDataPath = "";
        offlinePath = "";
        onlinePath = "";
    }

    @Override
    public String toString() {
        return "ServiceDataPath{cfgFilePath=" + cfgFilePath + ", off3DDataPath=" + off3DDataPath
                + ", offlinePath=" + offlinePath + ", onlinePath=" + onlinePath + "}";
    }
}
