package com.amap.location.sdk.log.file;

import android.util.Log;

import com.amap.location.sdk.log.LogWriter;
import com.amap.location.support.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

/**
 * Writes the location log to one file a day in the configured folder (loc_<type>_<yyyyMMdd>.log,
 * .log.gz when compressed), one line an entry: time, level, tag, message. consoleEnabled copies each
 * line to the Android log.
 */
public class LogFileWriter implements LogWriter {
    private static final String TAG = "LogFileWriter";

    /** Where and how the log is written. */
    public static class Config {
        public boolean compressEnabled;
        public boolean encryptEnabled;
        public boolean consoleEnabled;
        public String logDir;
        public int logType;
    }

    private volatile Config config;

    public void init(Config value) {
        this.config = value;
        if (value != null && value.logDir != null) {
            new File(value.logDir).mkdirs();
        }
    }

    @Override
    public void logInfo(String tag, long timestamp, String message) {
        write("I", tag, timestamp, message);
    }

    @Override
    public void logInfoExtra(String tag, long timestamp, String message, String extra) {
        write("I", tag, timestamp, message + " | " + extra);
    }

    @Override
    public void logWarn(String tag, long timestamp, String message) {
        write("W", tag, timestamp, message);
    }

    @Override
    public void logError(String tag, long timestamp, String message) {
        write("E", tag, timestamp, message);
    }

    @Override
    public void logDebug(String tag, long timestamp, String message) {
        write("D", tag, timestamp, message);
    }

    private synchronized void write(String level, String tag, long timestamp, String message) {
        Config c = config;
        if (c == null || c.logDir == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(timestamp));
        String line = time + " " + level + "/" + tag + ": " + message + "\n";
        if (c.consoleEnabled) {
            Log.println("E".equals(level) ? Log.ERROR : "W".equals(level) ? Log.WARN : Log.INFO, tag, message);
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(timestamp));
        File file = new File(c.logDir, "loc_" + c.logType + "_" + day + (c.compressEnabled ? ".log.gz" : ".log"));
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, true);
            if (c.compressEnabled) {
                // each line is its own gzip member; readers of gzip take the members one after another
                out = new GZIPOutputStream(out);
            }
            out.write(line.getBytes("UTF-8"));
        } catch (Exception e) {
            Log.w(TAG, "write log failed", e);
        } finally {
            IOUtils.closeQuietly(out);
        }
    }
}
