/*
 * Static logging facade. writeLog turns arguments into strings and queues tasks on one background
 * worker, AsyncLogger: one task prints to logcat, and one appends to a file through FileLogWriter
 * when file logging is ready. Both tasks also forward to LogChannelManager. File logging needs
 * logOpen, an application context set by init, and an existing log directory. setLogOpen changes
 * logOpen and broadcasts it, and processes other than the main one follow it through logReceiver.
 * FileLogWriter batches entries and writes once 200 KB have built up or more than 2 s have passed,
 * rotating the file into numbered backups once it exceeds 20 MB.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class LogUtil
{

    /**
     * Gates file logging through FileLogWriter.isReady.
     */
    public static boolean logOpen;
    /**
     * Gates the logcat task in writeLog; enabled by default.
     */
    public static boolean debugEnabled = true;
    /**
     * Zero means checkMainProcess has not run yet; once set, its cached result is returned on
     * every later call.
     */
    public static int cachedPid;
    public static boolean mainProcess;
    public static Context appContext;
    public static FileLogWriter fileLogger = new FileLogWriter();
    /**
     * The open action turns file logging on and re-runs directory setup; any other received
     * action, which by the registered filter is the close action, turns it off.
     */
    public static BroadcastReceiver logReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("com.autonavi.amapauto.action_open_log".equals(intent.getAction()))
            {
                updateLogOpen(true);
                FileLogWriter.flush(getFileLogger());
            } else
            {
                updateLogOpen(false);
            }
        }

    };

    /**
     * Created lazily and reused for every timestamp, which are formatted on the single worker
     * thread.
     */
    public static Calendar calendar = null;

    public static boolean isLogOpen()
    {
        return logOpen;
    }

    public static boolean updateLogOpen(boolean flag)
    {
        logOpen = flag;
        return flag;
    }

    public static FileLogWriter getFileLogger()
    {
        return fileLogger;
    }

    public static Context getAppContext()
    {
        return appContext;
    }

    public static void appendTime(StringBuilder sb, long l)
    {
        appendTimestamp(sb, l);
    }

    public static void appendFormatted(StringBuilder sb, String fmtspec, Object args[])
    {
        appendMessage(sb, fmtspec, args);
    }

    /** Same as writeLog. */
    public static void log(String tag, String message, Object... values)
    {
        writeLog(tag, message, values);
    }

    /** Debug-level log; same as writeLog. */
    public static void debug(String tag, String message, Object... values)
    {
        writeLog(tag, message, values);
    }

    public static void writeLog(String tag, String message, Object... values)
    {
        // Values become strings on the calling thread, so later changes to the objects do not
        // alter entries written later by the worker.
        Object args[] = null;
        if (isLoggable())
        {
            args = toStrings(values);
        }
        if (debugEnabled)
        {
            // Logcat output always uses the tag "ALLog"; the caller's tag is used only on the file
            // path.
            AsyncLogger.getInstance().enqueueLogcat("ALLog", message, args);
        }
        // On first use, isReady runs initDir, so this check can set up the log directory state.
        if (fileLogger.isReady())
        {
            AsyncLogger.getInstance().enqueueFileLog(tag, message, args);
        }
    }

    public static void logWithThrowable(String tag, String message, Throwable throwable, Object... values)
    {
        writeLog(tag, message, values);
        if (throwable != null)
        {
            // The stack trace goes out as a separate entry whose whole text fills the single "{?}"
            // marker.
            writeLog(tag, "{?}", Log.getStackTraceString(throwable));
        }
    }

    public static void appendTimestamp(StringBuilder builder, long timestampMillis)
    {
        // Calendar field numbers used here are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE,
        // SECOND and MILLISECOND; MONTH is zero-based, hence the plus one.
        if (calendar == null)
        {
            calendar = Calendar.getInstance();
        }
        calendar.setTimeInMillis(timestampMillis);
        builder.append(calendar.get(1)).append("-");
        int month = calendar.get(2);
        builder.append(month + 1).append("-");
        int day = calendar.get(5);
        builder.append(day).append(" ");
        int hour = calendar.get(11);
        builder.append(hour).append(":");
        int minute = calendar.get(12);
        builder.append(minute).append(":");
        int second = calendar.get(13);
        builder.append(second).append(".");
        int millisecond = calendar.get(14);
        // No zero padding is added, so hour 9, minute 5, second 7 and 42 ms are written as
        // "9:5:7.42 ".
        builder.append(millisecond).append(" ");
    }

    public static String getLogDir(Context context)
    {
        // The context argument is unused; the path comes only from PathUtils.
        return PathUtils.getLogRootPath() + "/autolog/";
    }

    public static void init(Context context)
    {
        // The application context stored here is required by initDir and writeBytes; before init,
        // file logging can never become ready.
        appContext = context.getApplicationContext();

        // Only processes other than the main one listen for the open and close broadcasts; the
        // main process changes logOpen directly through setLogOpen.
        if (!checkMainProcess())
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.autonavi.amapauto.action_open_log");
            intentFilter.addAction("com.autonavi.amapauto.action_close_log");
            // API 33 and above use the overload that takes receiver flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                JNIContext.getInstance().getApplication().registerReceiver(logReceiver, intentFilter, 2);
            } else
            {
                JNIContext.getInstance().getApplication().registerReceiver(logReceiver, intentFilter);
            }
        }
    }

    public static boolean isLoggable()
    {
        return debugEnabled || fileLogger.isReady();
    }

    public static boolean checkMainProcess()
    {
        if (cachedPid != 0)
        {
            return mainProcess;
        }
        try
        {
            // The pid is cached before the lookup, so a failed or empty lookup is also final and
            // returns false from then on.
            cachedPid = Process.myPid();
            String processName = "";
            Context context = JNIContext.getInstance().getContext();
            ActivityManager am = (ActivityManager) context.getSystemService( "activity");
            if (am != null && am.getRunningAppProcesses() != null)
            {
                List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo appInfo : runningApps)
                {
                    if (appInfo.pid == cachedPid)
                    {
                        processName = appInfo.processName;
                    }
                }
                // The main process is the one whose name equals the package name; if the manager
                // or process list is null, mainProcess stays false.
                mainProcess = context.getPackageName().equals(processName);
            }
        } catch (Exception e)
        {
            mainProcess = false;
        }
        return mainProcess;
    }

    /**
     * Same substitution as AidlChannel.formatMessage but appends into builder; null values append
     * the raw template, so a call with no values keeps its "{?}" markers, because toStrings
     * returns null for them.
     */
    public static void appendMessage(StringBuilder builder, String template, Object... values)
    {
        if (template == null)
        {
            return;
        }
        if (values == null)
        {
            builder.append(template);
            return;
        }
        String[] segments = splitPlaceholders(template);
        int count = Math.min(segments.length, values.length);
        for (int i = 0; i < count; i++)
        {
            Object value = values[i];
            builder.append(segments[i]);
            builder.append(value);
        }
        for (int j = count; j < segments.length; j++)
        {
            builder.append(segments[j]);
        }
    }

    public static void setLogOpen(boolean isOpen)
    {
        logOpen = isOpen;
        if (isOpen)
        {
            // Opening re-runs directory setup first, so dirReady can become true before the
            // broadcast reaches other processes.
            FileLogWriter.flush(fileLogger);
            JNIContext.getInstance().getContext().sendBroadcast(new Intent("com.autonavi.amapauto.action_open_log"));
            return;
        }
        JNIContext.getInstance().getContext().sendBroadcast(new Intent("com.autonavi.amapauto.action_close_log"));
    }

    public static void setDebugEnabled(boolean flag)
    {
        debugEnabled = flag;
    }

    public static class FileLogWriter
    {
        /**
         * Set by initDir from getLogDir; the directory is never created here and must already
         * exist.
         */
        public String logDir = null;
        public File logFile;
        /**
         * Set once initDir has a context; isReady retries initDir until then.
         */
        public boolean initialized = false;
        /**
         * Becomes true only when logging is open and the directory exists; nothing shown sets it
         * back to false.
         */
        public boolean dirReady = false;
        public StringBuilder buffer = new StringBuilder();
        public final int maxBufferSize = 204800;
        public static int MAX_BACKUP_FILES = 8;

        /**
         * Uses elapsedRealtime; starting at zero means the first entry flushes at once if the
         * device has been up more than 2 s.
         */
        public long lastFlushTime = 0;

        public static void flush(FileLogWriter logWriter)
        {
            // Only repeats directory setup; buffered entries are not written here.
            logWriter.initDir();
        }

        public final void ensureLogFile()
        {
            if (logFile == null)
            {
                logFile = new File(logDir, "autologLoc.log");
            }
            try
            {
                if (!logFile.exists())
                {
                    if (!logFile.getParentFile().exists())
                    {
                        // With no parent directory the file is not created, and writeBytes then
                        // fails and returns false.
                        return;
                    }
                    logFile.createNewFile();
                } else if (logFile.length() > 20 * 1024 * 1024)
                {
                    rotateFiles();
                }
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        public final void initDir()
        {
            if (getAppContext() == null)
            {
                return;
            }
            File dir;
            logDir = LogUtil.getLogDir(LogUtil.getAppContext());
            dir = new File(logDir);
            // A plain file occupying the directory path is deleted, which leaves dirReady false
            // until a directory exists there.
            if (dir.exists() && !dir.isDirectory())
            {
                dir.delete();
            }
            initialized = true;

            if (!isLogOpen())
            {
                return;
            }

            dir = new File(logDir);
            if (dir.exists() && dir.isDirectory())
            {
                dirReady = true;
            }
        }

        public boolean isReady()
        {
            if (!initialized)
            {
                initDir();
            }
            return initialized && isLogOpen() && dirReady;
        }

        public final void rotateFiles() throws IOException
        {
            long startMillis = System.currentTimeMillis();
            String dirPath = logFile.getParent();
            String logName = logFile.getName();

            // Deleting ".9" first and shifting ".8" to ".9" down to ".1" to ".2" keeps at most
            // MAX_BACKUP_FILES + 1 numbered backups after each rotation.
            File oversizedFile = new File(dirPath, logFile.getName() + "." + (MAX_BACKUP_FILES + 1));
            if (oversizedFile.exists())
            {
                oversizedFile.delete();
            }

            for (int i = MAX_BACKUP_FILES; i > 0; i--)
            {
                File file = new File(dirPath, logFile.getName() + "." + i);
                if (file.exists())
                {
                    File newFile = new File(dirPath, logFile.getName() + "." + (i + 1));
                    file.renameTo(newFile);
                }
            }

            logFile.renameTo(new File(dirPath, logFile.getName() + ".1"));
            logFile = new File(dirPath, logName);
            logFile.createNewFile();

            long duration = System.currentTimeMillis() - startMillis;
            // This timing note lands in the buffer before it is converted, so it is written in the
            // same flush that caused the rotation.
            this.buffer.append("-------resetLogFiles花了").append(duration).append("毫秒-------\r\n");
        }

        public void writeEntry(String tag, long timestampMs, String thread, String message, Object... args)
        {
            // Each entry is time, "##/", tag, ":[thread]", message and CRLF.
            appendTime(buffer, timestampMs);
            buffer.append("##").append("/").append(tag)
            .append(":").append("[").append(thread).append("]");
            appendFormatted(buffer, message, args);
            buffer.append("\r\n");

            boolean shouldFlush;

            // 200 * 1024 = 204,800 chars forces a flush with a warning line appended; flushing
            // only happens when a new entry arrives, as no timer drives it.
            if (buffer.length() >= (200 * 1024))
            {
                buffer.append("-------------！！！！警告！！！！警告 【log输出太频繁，请检查2秒内的log输出情况】-------------\r\n");
                shouldFlush = true;
            }
            else
            {
                long elapsed = SystemClock.elapsedRealtime() - lastFlushTime;
                shouldFlush = elapsed > 2000;
            }

            if (shouldFlush)
            {
                long startTime = System.currentTimeMillis();
                try
                {
                    // ensureLogFile may rotate the file, so it must run before the buffer is
                    // turned into bytes.
                    LogUtil.getFileLogger().ensureLogFile();
                    byte[] bytes = buffer.toString().getBytes("UTF-8");
                    writeBytes(bytes, true);
                } catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }

                long duration = System.currentTimeMillis() - startTime;
                long bufferLength = buffer.length();
                lastFlushTime = SystemClock.elapsedRealtime();
                // The buffer is cleared whether or not writeBytes succeeded, so a failed write
                // drops those entries.
                buffer.setLength(0);
                if (duration > 1000)
                {
                    // A slow write, over 1000 ms, leaves a note with the queue size and the
                    // written length as the first text of the next batch.
                    buffer.append("-------写Log文件超时，")
                    .append("当前队列个数：").append(AsyncLogger.getInstance().queue.size())
                    .append(",当前写").append(bufferLength).append("个字符,耗时")
                    .append(duration).append("毫秒-------\r\n");
                }
            }
        }

        public final boolean writeBytes(byte[] data, boolean append)
        {
            Context context = LogUtil.getAppContext();
            if (context == null)
            {
                return false;
            }
            FileOutputStream fos = null;
            try
            {
                // The stream is opened and closed on every flush, in append mode as writeEntry
                // passes true.
                fos = new FileOutputStream(logFile, append);
                fos.write(data);
            } catch (Exception e)
            {
                return false;
            } finally
            {
                if (fos != null)
                {
                    try
                    {
                        fos.close();
                        fos = null;
                    } catch (IOException ignored)
                    {
                    }
                }
            }
            return true;
        }
    }

    public static class AsyncLogger
    {
        /**
         * FIFO queue of Runnable tasks: producers add at the end from any thread, and the worker
         * takes index 0.
         */
        public List queue = Collections.synchronizedList(new LinkedList());
        public boolean running;
        public final Object lock = new Object();

        public static AsyncLogger getInstance()
        {
            return AsyncLogger.Holder.getInstance();
        }

        public final void startWorker()
        {
            // The worker is started from the constructor, so the first getInstance call creates
            // the ALLoggerThread.
            running = true;
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    lowerPriority();

                    while (running)
                    {
                        try
                        {
                            consumeNext();
                        } catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }, "ALLoggerThread").start();
        }

        public void enqueueLogcat(String tag, String message, Object... args)
        {
            // Time and thread name are captured on the caller's thread, so entries show when and
            // where logging was called, not when the worker ran them.
            final long ts = System.currentTimeMillis();
            final String thread = Thread.currentThread().getName();
            queue.add(new Runnable()
            {
                @Override
                public void run()
                {
                    StringBuilder sb = new StringBuilder();
                    appendFormatted(sb, message, args);
                    Log.d(tag, sb.toString());
                    LogChannelManager.getInstance().report(tag, ts, thread, sb.toString());
                }
            });
            signalWorker();
        }

        public void enqueueFileLog(String tag, String message, Object... args)
        {
            final long ts = System.currentTimeMillis();
            final String thread = Thread.currentThread().getName();
            queue.add(new Runnable()
            {
                @Override
                public void run()
                {
                    LogUtil.getFileLogger().writeEntry(tag, ts, thread, message, args);
                    // The channel receives the raw template and args, and formats them itself.
                    LogChannelManager.getInstance().reportWithArgs(tag, ts, thread, message, args);
                }
            });
            signalWorker();
        }

        public final void consumeNext() throws InterruptedException
        {
            if (queue.size() > 0)
            {
                try
                {
                    Runnable task = (Runnable) queue.remove(0);
                    // Throwables from a task are swallowed so that one bad entry does not end the
                    // worker loop.
                    task.run();
                } catch (Throwable ignored)
                {
                }
            } else
            {
                synchronized (lock)
                {
                    // The queue is rechecked while holding lock, and since notify needs the same
                    // lock, an add cannot be signalled between this check and wait.
                    while (queue.isEmpty())
                    {
                        lock.wait();
                    }
                }
            }
        }

        public final void signalWorker()
        {
            try
            {
                synchronized (lock)
                {
                    // notify wakes one waiter, which suffices because a single worker thread
                    // consumes the queue.
                    lock.notify();
                }
            } catch (Throwable ignored)
            {
            }
        }

        public final void lowerPriority()
        {
            try
            {
                // Lowers both the Android thread priority and the Java priority so logging yields
                // to other work.
                Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
            } catch (Throwable ignored)
            {
            }
        }

        public abstract static class Holder
        {
            /**
             * Created when Holder is first touched, which happens on the first getInstance call.
             */
            public static final AsyncLogger singleton = new AsyncLogger();

            public static AsyncLogger getInstance()
            {
                return singleton;
            }
        }

        public AsyncLogger()
        {
            startWorker();
        }
    }

    /**
     * Same splitting as in AidlChannel: "a{?}b" gives "a" and "b"; a trailing marker adds no empty
     * final segment.
     */
    public static String[] splitPlaceholders(String message)
    {
        ArrayList<String> parts = new ArrayList<String>();
        int lastIndex = 0;
        String marker = "{?}";
        int nextIndex = message.indexOf(marker);
        while (nextIndex >= 0)
        {
            parts.add(message.substring(lastIndex, nextIndex));
            lastIndex = nextIndex + marker.length();
            nextIndex = message.indexOf(marker, lastIndex);
        }

        if (lastIndex < message.length())
        {
            parts.add(message.substring(lastIndex));
        }

        return parts.toArray(new String[0]);
    }

    public static Object[] toStrings(Object... values)
    {
        Object[] args = null;

        // Null or empty input yields null, which appendMessage treats as the no-substitution case;
        // String.valueOf turns null elements into "null".
        if (values != null && values.length > 0)
        {
            int count = values.length;
            args = new Object[count];
            for (int i = 0; i < count; i++)
            {
                args[i] = String.valueOf(values[i]);
            }
        }
        return args;
    }
}
