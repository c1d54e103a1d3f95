package com.autonavi.gbl.servicemanager.model;

import com.autonavi.auto.bl.puglin.annotations.JniDto;

/**
 * 基础库初始化参数: logging (path, level, group mask, logcat, record cache, async), the
 * platform callbacks the engine uses, the AOS database path and the server it talks to.
 */
@JniDto
public class BaseInitParam {
    /* 日志路径 */
    public String logPath;
    /* 日志等级 */
    public int logLevel;
    /* 日志分组掩码 */
    public long groupMask;
    /* 平台回调 (PlatformUtil) */
    public Object pPlatformUtil;
    /* 是否输出到logcat */
    public boolean bLogcat;
    /* 记录缓存最大文件数 */
    public long recordCacheMaxFiles;
    /* 记录缓存单文件最大字节 */
    public long recordCacheMaxFileSize;
    /* 是否异步写日志 */
    public boolean async;
    /* AOS数据库路径 */
    public String aosDBPath;
    /* 服务器类型, 0: 正式, 1: 测试 */
    public int serverType;
    public String restKey;
    public String restSecurityCode;
    public String restConfigPath;

    public BaseInitParam() {
        logPath = "";
        aosDBPath = "";
        restKey = "";
        restSecurityCode = "";
        restConfigPath = "";
    }
}
