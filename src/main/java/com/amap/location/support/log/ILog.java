package com.amap.location.support.log;

/**
 * Where the location SDK's log goes once the host installs it (AmapContext.initLog). s is the
 * persistent log line with an extra.
 */
public interface ILog {
    void s(String tag, String message, String extra);

    void i(String tag, String message);

    void w(String tag, String message);

    void d(String tag, String message);

    void e(String tag, String message);
}
