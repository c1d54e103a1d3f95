/*
 * Single entry point to a native logging and log-upload library. getInstance lazily creates the
 * only instance; init passes every setting of an ALCInitParam to native code once, and uninit
 * releases it and lets init run again. Later calls either write entries, through log, record or
 * the one-letter shortcuts, or change recording settings and trigger uploads, each handed straight
 * to a native method. Enum arguments are reduced to their getNum value, and a null enum makes the
 * call do nothing.
 */
package com.autonavi.gbl.alc;

import com.autonavi.auto.bl.puglin.annotations.JniNativeMethod;
import com.autonavi.gbl.alc.inter.IALCCloudStrategy;
import com.autonavi.gbl.alc.inter.IALCNetwork;
import com.autonavi.gbl.alc.model.ALCInitParam;
import com.autonavi.gbl.alc.model.ALCLogLevel;
import com.autonavi.gbl.alc.model.ALCTriggerType;

/**
 * ALCManager
 */
public final class ALCManager{
    /**
     * 初始化标记
     */
    private static boolean sIsInited = false;

    /**
     * 单例对象
     */
    private static ALCManager instance = null;

    /**
     * 私有构造函数，单例实现
     *
     */
    private ALCManager() {

    }

    /**
     *
     * @return 得到ALCManager 单实例对象
     */
    public static ALCManager getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists yet, and the
        // inner check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ALCManager.class) {
                if (instance == null) {
                    instance = new ALCManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化工具对象
     *
     * @param initParam: 初始化参数对象
     *                   {@link ALCInitParam}
     * @return 无
     */
    public final void init(ALCInitParam initParam){
        // A null parameter is ignored and leaves the manager uninitialised, so a later init with a
        // real parameter still runs.
        if (initParam == null) {
            return;
        }

        if (sIsInited) {
            return;
        }
        // The flag is set before the native call, so a repeated init is skipped even if nativeInit
        // throws.
        sIsInited = true;
        if (initParam != null) {
            nativeInit(initParam.getVersion(), initParam.getLogSaveDir(), initParam.getMaxFileSize(), initParam.getMaxFiles(),initParam.getStrategy(), initParam.getNetwork(), initParam.getRecordGroupMask(), initParam.getRecordLogLevelMask(),initParam.getLogcat(), initParam.getAsync(), initParam.getRecordCacheMaxFileSize(), initParam.getRecordCacheMaxFiles());
        }
    }

    /**
     * 释放工具实例对象
     * @return 无
     */
    public final void uninit()
    {
        // Runs the native release even when init never ran, then clears the flag so the next init
        // reinitialises.
        nativeUninit();
        sIsInited = false;
    }

    /**
     * 上传
     *
     * @param uploadType: 上传类型
     *                    {@link ALCTriggerType}
     * @return 无
     */
    public final void upload(ALCTriggerType uploadType){
        // A null type is dropped silently rather than passed to native code.
        if (uploadType != null) {
            nativeUpload(uploadType.getNum());
        }
    }

    /**
     * 日志
     *
     * @param logLevel: 日志等级
     *                  {@link ALCLogLevel}
     * @param group:    group
     * @param belong:   belong
     * @param page:     page
     * @param event:    event
     * @param log:      log
     * @return 无
     */
    public final void log(ALCLogLevel logLevel, String group, String belong, String page, String event, String log){
        // Unlike record, log takes free-form group, belong, page and event strings; a null level
        // skips the entry.
        if (logLevel != null) {
            nativeLog(logLevel.getNum(), group, belong, page, event, log);
        }
    }

    /**
     * 设置记录缓存
     *
     * @param maxFileSize: 记录文件最大体积
     * @param maxFiles:    记录文件最大文件个数
     */
    public final void setRecordCache(long maxFileSize, long maxFiles){
        // This and the setters below pass their values straight through and do not check that init
        // has run.
        nativeSetRecordCache(maxFileSize, maxFiles);
    }

    /**
     * 分组日志
     *
     * @param split: 分组
     * @return 无
     */
    public final void setGroupSplit(boolean split){
        nativeSetGroupSplit(split);
    }

    /**
     * 设置类型掩码
     *
     * @param recordGroupMask: 记录组掩码
     */
    public final void setRecordGroupMask(long recordGroupMask){
        nativeSetRecordGroupMask(recordGroupMask);
    }

    /**
     * 设置掩码
     *
     * @param recordLogLevelMask: 日志等级掩码
     */
    public final void setRecordLogLevelMask(long recordLogLevelMask){
        nativeSetRecordLogLevelMask(recordLogLevelMask);
    }

    /**
     * @brief 记录一条日志
     *
     * @param alclogLevel : 日志等级 {@link ALCLogLevel}
     * @param alclogType  : 日志组
     * @param module      : 组名
     * @param log         : 具体的日志描述信息
     */
    public final void record(ALCLogLevel alclogLevel, long alclogType, String module, String log){
        if (alclogLevel != null) {
            nativeRecord(alclogLevel.getNum(), alclogType, module, log);
        }
    }

    /**
     * @brief 记录一条普通日志 {@link #record}
     *
     * @param tag     : 调用日志记录模块/类
     * @param message : 具体的描述信息
     */
    public final void d(String tag, String message){
        // The shortcuts d, i, w, e, f and p all call record with the same group value 1048576L,
        // using the tag as the module name and differing only in level.
        record(ALCLogLevel.LOG_DEBUG, 1048576L, tag, message);
    }

    public final void i(String tag, String message){
        record(ALCLogLevel.LOG_INFO, 1048576L, tag, message);
    }

    public final void w(String tag, String message){
        record(ALCLogLevel.LOG_WARN, 1048576L, tag, message);
    }

    public final void e(String tag, String message){
        record(ALCLogLevel.LOG_ERROR, 1048576L, tag, message);
    }

    public final void f(String tag, String message){
        record(ALCLogLevel.LOG_FATAL, 1048576L, tag, message);
    }

    public final void p(String tag, String message){
        record(ALCLogLevel.LOG_PERFORMANCE, 1048576L, tag, message);
    }
    // jni begin

    @JniNativeMethod(parameters = {"version", "logSaveDir", "maxFileSize", "maxFiles", "strategy", "network", "recordGroupMask", "recordLogLevelMask", "bLogcat", "async", "recordCacheMaxFileSize", "recordCacheMaxFiles"})
    private native void nativeInit(String version, String logSaveDir, long maxFileSize, long maxFiles, IALCCloudStrategy strategy, IALCNetwork network, long recordGroupMask, long recordLogLevelMask, boolean bLogcat, boolean async, long recordCacheMaxFileSize, long recordCacheMaxFiles);

    @JniNativeMethod(parameters = {})
    private native void nativeUninit();

    @JniNativeMethod(parameters = {"uploadType"})
    private native void nativeUpload(int uploadType);

    @JniNativeMethod(parameters = {"level,group,belong,page,event,description"})
    private native void nativeLog(long level, String group, String belong, String page, String event, String log);

    @JniNativeMethod(parameters = {"maxFileSize,maxFiles"})
    private native void nativeSetRecordCache(long maxFileSize, long maxFiles);

    @JniNativeMethod(parameters = {"isSplit"})
    private native void nativeSetGroupSplit(boolean isSplit);

    @JniNativeMethod(parameters = {"recordGroupMask"})
    private native void nativeSetRecordGroupMask(long mask);

    @JniNativeMethod(parameters = {"logLevelMask"})
    private native void nativeSetRecordLogLevelMask(long mask);

    @JniNativeMethod(parameters = {"level,recordGroup,groupName,description"})
    private native void nativeRecord(long level, long recordGroup, String groupName, String description);

    // jni end
}
