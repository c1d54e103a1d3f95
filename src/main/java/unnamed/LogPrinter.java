package unnamed;

/**
 * 日志的另一路输出（交给 HMI 日志系统），按级别接收一行已格式化的日志。
 */
public interface LogPrinter {
    void log(String tag, String message);

    void warn(String tag, String message);

    void error(String tag, String message);

    void fatal(String tag, String message);

    void performance(String tag, String message);
}
