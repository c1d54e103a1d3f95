/*
 * Gates log output on one static minimum level. Each message goes either to a single external
 * ILogger or, when none is installed, to android.util.Log. The level and the delegate are shared
 * static state that every print method reads, so changing either one affects all callers at once.
 */
package com.autonavi.core.network.util;

import android.util.Log;

/**
 * Logger ：Log输出类，定义Log输出的级别，可接受外部的日志代理<br>
 */
public class Logger {
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;

    //默认的级别
    private static int sLogLevel = VERBOSE;
    //Logger代理类
    private static ILogger sDelegateLogger;

    /**
     * 构造函数，设计为私有，禁止调用方new
     */
    private Logger() {

    }

    /**
     * 判断是否允许输出
     */
    public static boolean isLogEnable(int level) {
        // A message passes when its level is at or above the current minimum. With the level set
        // to WARN (5), DEBUG (3) gives false and ERROR (6) gives true.
        return level >= sLogLevel;
    }

    /**
     * 设置日志的级别
     */
    public static void setLogLevel(int level) {
        // There is no range check: a value above ERROR, such as 7, silences every print method,
        // and one below VERBOSE lets everything through.
        sLogLevel = level;
    }

    /**
     * 设置外部的输出代理，只在尚未设置代理时生效
     */
    public synchronized static void setLogger(ILogger delegate) {
        // Only the first non-null delegate is kept, and later calls or a null argument are
        // ignored, so the delegate cannot be replaced or removed once set.
        if (null != delegate && null == sDelegateLogger) {
            sDelegateLogger = delegate;
        }
    }

    /**
     * 打印VERBOSE级别的log
     */
    public static void v(String tag, String msg) {
        // Each print method returns early when the minimum level is above its own level, which is
        // the same rule isLogEnable uses.
        if (sLogLevel > VERBOSE) {
            return;
        }
        // Once a delegate is set it takes all output, and android.util.Log receives nothing.
        if (sDelegateLogger != null) {
            sDelegateLogger.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    /**
     * 打印DEBUG级别的log
     */
    public static void d(String tag, String msg) {
        if (sLogLevel > DEBUG) {
            return;
        }
        if (sDelegateLogger != null) {
            sDelegateLogger.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    /**
     * 打印INFO级别的log
     */
    public static void i(String tag, String msg) {
        if (sLogLevel > INFO) {
            return;
        }
        if (sDelegateLogger != null) {
            sDelegateLogger.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    /**
     * 打印WARN级别的log
     */
    public static void w(String tag, String msg) {
        if (sLogLevel > WARN) {
            return;
        }
        if (sDelegateLogger != null) {
            sDelegateLogger.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    /**
     * 打印ERROR级别的log
     */
    public static void e(String tag, String msg) {
        if (sLogLevel > ERROR) {
            return;
        }
        if (sDelegateLogger != null) {
            sDelegateLogger.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
    }

    /**
     * Logger的代理接口类
     *
     */
    public interface ILogger {
        void v(String tag, String msg);

        void d(String tag, String msg);

        void i(String tag, String msg);

        void w(String tag, String msg);

        void e(String tag, String msg);
    }


}
