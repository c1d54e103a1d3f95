/*
 * Appends timestamped DEBUG and ERROR lines to a log file on external storage and echoes each line
 * to standard output. Logging depends on the file already existing: initLogFile checks once, first
 * at the primary path and then at the fallback path, and caches the result. If neither file exists
 * on the first call, every later call does nothing for the life of the process. Messages use "{?}"
 * placeholders that formatMessage fills in.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class MqttJniLogger {
    public static File logFile;
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    public static boolean logOpened = false;
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static boolean pathChecked = false;
    public static String primaryLogPath = externalStoragePath + "/amapauto9/Log/log_mqtt_jni.log";
    public static String fallbackLogPath = externalStoragePath + "/Android/data/com.autonavi.amapauto/files/amapauto9/Log/log_mqtt_jni.log";


    /**
     * Opens the file in append mode, writes one CRLF-terminated line and closes the file on every
     * call. Write failures are swallowed, and by then the standard-output echo has already
     * happened.
     */
    public static void debug(String tag, String format, Object... args) {
        if (!initLogFile()) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sb.append(ft.format(new Date())).append("   ").append(tag).append(" [DEBUG]  ");
        formatMessage(sb, format, args);
        System.out.println(sb.toString());
        sb = sb.append("\r\n");
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(logFile, true);
            outputStream.write(sb.toString().getBytes());
        } catch (Exception e) {
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeException) {
                }
            }
        }
    }

    /**
     * Works like debug, except that a non-null throwable's stack trace is added on a new line,
     * with trailing whitespace trimmed, before the final line break.
     */
    public static void error(String tag, String format, Throwable ex, Object... args) {
        if (!initLogFile()) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sb.append(ft.format(new Date())).append("   ").append(tag).append(" [ERROR]  ");
        formatMessage(sb, format, args);
        if (ex != null) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            sb.append("\r\n").append(sw.toString().trim());
        }
        System.out.println(sb.toString());
        sb = sb.append("\r\n");
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(logFile, true);
            outputStream.write(sb.toString().getBytes());
        } catch (Exception e) {
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeException) {
                }
            }
        }
    }

    public static boolean initLogFile() {
        if (!pathChecked) {
            // Set before the checks, so the lookup never repeats even when it finds no file.
            pathChecked = true;
            System.out.println("MQTT LOG PATH:" + primaryLogPath);
            logFile = new File(primaryLogPath);
            if (logFile.exists()) {
                logOpened = true;
            } else {
                System.out.println("MQTT LOG PATH:" + fallbackLogPath);
                logFile = new File(fallbackLogPath);
                if (logFile.exists()) {
                    System.out.println("log is open");
                    logOpened = true;
                }
            }
        }
        return logOpened;
    }

    /**
     * Splits the message on "{?}", alternates pieces with arguments up to the smaller of the two
     * counts, then appends any leftover pieces. For example, "a {?} b {?}" with (1, 2) splits into
     * ["a ", " b "] and gives "a 1 b 2". Arguments beyond the number of pieces are dropped. A null
     * message appends nothing; null args appends the message unchanged.
     */
    public static void formatMessage(StringBuffer sb, String message, Object... args) {
        if (message == null) {
        } else if (args == null) {
            sb.append(message);
        } else {
            // Each "{?}" placeholder is replaced by the next argument
            String[] msgs = message.split("\\{\\?\\}");
            int n = Math.min(msgs.length, args.length);
            int i = 0;
            while (true) {
                if (i < n) {
                    Object arg = args[i];
                    sb.append(msgs[i]);
                    sb.append(arg);
                    i++;
                } else {
                    for (int remaining = n; remaining < msgs.length; remaining++) {
                        sb.append(msgs[remaining]);
                    }
                    return;
                }
            }
        }
    }
}
