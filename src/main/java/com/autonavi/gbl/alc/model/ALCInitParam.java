package com.autonavi.gbl.alc.model;

import android.text.TextUtils;

import com.autonavi.gbl.alc.ALCRuntimeException;
import com.autonavi.gbl.alc.inter.IALCCloudStrategy;
import com.autonavi.gbl.alc.inter.IALCNetwork;
import com.autonavi.gbl.alc.inter.impl.ALCDefaultCloudStrategy;
import com.autonavi.gbl.alc.inter.impl.ALCDefaultNetwork;

/**
 * @Description ALC 日志服务初始化参数
 */
public final class ALCInitParam {

    /**
     * Static but not final; each instance copies these defaults into its fields when it is
     * created.
     */
    private static long DEFAULT_MAX_FILES = 40l;
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, computed in int and widened to long; it fits within int
     * range.
     */
    private static long DEFAULT_MAX_FILE_SIZE = 20 * 1024 * 1024;

    /**
     * 构造器
     */
    private ALCInitParam() {

    }

    /**
     * build模式 Builder
     */
    static public final class Builder {
        /**
         * The builder fills this one instance in place and build() returns it rather than a copy,
         * so setters called after build() change the object already handed out, and a second
         * build() returns the same object.
         */
        private ALCInitParam param = new ALCInitParam();

        /**
         * 设置应用版本
         * @param version 版本号
         * @return Builder
         */
        public final Builder setVersion(String version) {
            // No check here; a null or empty version is rejected only in build().
            param.version = version;
            return this;
        }
        /**
         * 设置日志保存目录
         * @param s16LogSaveDir 日志路径
         * @return Builder
         */
        public final Builder setLogSaveDir(String s16LogSaveDir) {
            param.logSaveDir = s16LogSaveDir;
            return this;
        }
        /**
         * 设置日志记录级别Mask，参数的定义请参考ALCLogLevel
         * @param recordLogLevelMask 日志级别
         * @return Builder
         */
        public final Builder setRecordLogLevelMask(long recordLogLevelMask) {
            // Stored without validation; stays 0 if never set.
            param.recordLogLevelMask = recordLogLevelMask;
            return this;
        }
        /**
         * 设置日志Group Mask，参数的定义请参考ALCGroup
         * @param recordGroupMask 日志分组
         * @return Builder
         */
        public final Builder setRecordGroupMask(long recordGroupMask) {
            // Stays 0, the value of ALCGroup.GROUP_MASK_NULL, if never set.
            param.recordGroupMask = recordGroupMask;
            return this;
        }
        /**
         * 设置日志输出设置，为真时在logcat窗口输出日志
         * @param bLogcat 是否logcat打印
         * @return Builder
         */
        public final Builder setLogcat(boolean bLogcat) {
            param.bLogcat = bLogcat;
            return this;
        }
        /**
         * 设置是否采用异步写Log模式
         * @param async 是否异步写log
         * @return Builder
         */
        public final Builder setAsync(boolean async) {
            param.async = async;
            return this;
        }

        /**
         * 设置日志数量  默认值为40个
         * @param maxFiles 日志数量最多保留数量
         * @return Builder
         */
        public final Builder setMaxFiles(long maxFiles) {
            // Stored as given with no range check; zero or negative values pass through.
            param.maxFiles = maxFiles;
            return this;
        }

        /**
         * 设置单个文件最大size 默认20M
         * @param maxFileSize 单个日志文件大小(byte)
         * @return Builder
         */
        public final Builder setMaxFileSize(long maxFileSize) {
            param.maxFileSize = maxFileSize;
            return this;
        }

        /**
         * 设置ALC record文件的保存数量
         * @param maxFiles 文件数量上限值
         * @return Builder
         */
        public final Builder setRecordCacheMaxFiles(long maxFiles) {
            param.recordCacheMaxFiles = maxFiles;
            return this;
        }

        /**
         * 设置ALC record文件最大Size
         * @param maxFileSize 文件大小上限值(byte)
         * @return Builder
         */
        public final Builder setRecordCacheMaxFileSize(long maxFileSize) {
            param.recordCacheMaxFileSize = maxFileSize;
            return this;
        }

        /**
         * 设置IALCCloudStrategy实现类 用于控制日志云控策略
         * @param strategy IALCCloudStrategy
         * @return Builder
         */
        public final Builder setCloudStrategy(IALCCloudStrategy strategy) {
            param.strategy = strategy;
            return this;
        }

        /**
         * 设置ALC日志上传时网络请求实现类，若不是用默认ALCDefaultNetwork实现，则调用此接口设置
         * @param network
         * @return Builder
         */
        public final Builder setIALCNetwork(IALCNetwork network) {
            param.network = network;
            return this;
        }

        /**
         * 创建InitParam
         * @return InitParam
         */
        public final ALCInitParam build() {
            // TextUtils.isEmpty is true for both null and "", and both fields start as "", so
            // build() throws unless both setters received non-empty values.
            if (TextUtils.isEmpty(param.version) == true
                    || TextUtils.isEmpty(param.logSaveDir) == true) {
                //为空抛出异常
                throw new ALCRuntimeException("version and logSaveDir cannot be null");
            }
            //若IALCCloudStrategy接口没有设置成功.构建一个默认实现类
            if (param.strategy == null) {
                // Filled only when nothing was set, so a supplied strategy is kept.
                param.strategy = new ALCDefaultCloudStrategy();
            }
            //若IALCNetwork接口没有设置成功.构建一个默认实现类
            if (param.network == null) {
                // Same rule as the strategy: the default network is created only when none was
                // supplied.
                param.network = new ALCDefaultNetwork();
            }
            return param;
        }

    }

    /**
     * 功能说明 获取版本号，默认为空
     *
     * @return 版本号
     */
    public final String getVersion() {
        return version;
    }

    /**
     * 功能说明 获取日志保存路径，默认为空
     *
     * @return 日志保存路径
     */
    public final String getLogSaveDir() {
        return logSaveDir;
    }

    /**
     * 功能说明 获取最大的日志文件数量
     *
     * @return 最大的日志文件数量
     */
    public final long getMaxFiles() {
        return maxFiles;
    }

    /**
     * 功能说明 获取单个日志文件大小
     *
     * @return 单个日志文件大小
     */
    public final long getMaxFileSize() {
        return maxFileSize;
    }

    /**
     * 获取ALC record文件的保存数量
     *
     * @return the recordCacheMaxFiles
     */
    public final long getRecordCacheMaxFiles() {
        return recordCacheMaxFiles;
    }

    /**
     * 获取ALC record文件最大Size
     *
     * @return the recordCacheMaxFileSize
     */
    public final long getRecordCacheMaxFileSize() {
        return recordCacheMaxFileSize;
    }

    /**
     * 获取日志云控策略接口
     *
     * @return IALCCloudStrategy
     */
    public final IALCCloudStrategy getStrategy() {
        // Non-null for an object from build(), which fills a default; only a later
        // setCloudStrategy(null) on the same builder would clear it.
        return strategy;
    }

    /**
     * java层网络请求接口
     * @return IALCNetwork
     */
    public final IALCNetwork getNetwork() {
        return network;
    }

    /**
     * 功能说明 获取记录日志的日志级别Mask
     * @return 日志级别
     */
    public final long getRecordLogLevelMask() {
        return recordLogLevelMask;
    }

    /**
     * 功能说明 获取记录日志的日志分组Mask
     *
     * @return 日志分组
     */
    public final long getRecordGroupMask() {
        return recordGroupMask;
    }
    /**
     * 功能说明 输出日志时是否需要在logcat窗口输出日志
     *
     * @return bLogcat
     */
    public final boolean getLogcat() {
        return bLogcat;
    }

    /**
     * 功能说明 输出日志时是否需要采用异步写log模式
     *
     * @return async
     */
    public final boolean getAsync() {
        return async;
    }

    /**
     * 版本
     */
    private String version = "";
    /**
     * 保存路径
     */
    private String logSaveDir = "";

    /**
     * 级别
     */
    private long recordLogLevelMask;
    /**
     * 记录日志Group
     */
    private long recordGroupMask;
    /**
     * 日志文件最大数量
     */
    private long maxFiles = DEFAULT_MAX_FILES;

    /**
     * 单个日志文件的最大值
     */
    private long maxFileSize = DEFAULT_MAX_FILE_SIZE;
    /**
     * 文件保存数量上限值
     */
    private long recordCacheMaxFiles = DEFAULT_MAX_FILES;
    /**
     * ALC record文件最大Size
     */
    private long recordCacheMaxFileSize = DEFAULT_MAX_FILE_SIZE;

    /**
     * 提供云控接口
     */
    IALCCloudStrategy strategy = null;

    /**
     * java层网络请求接口
     */
    IALCNetwork network = null;
    /**
     * 是否开启logcat输出
     */
    private boolean bLogcat = true;
    /**
     * 是否采用异步方式写log
     */
    private boolean async = false;
}
