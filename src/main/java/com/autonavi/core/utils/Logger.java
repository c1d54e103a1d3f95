/*
 * Static logging front end: each call turns its arguments into strings and, when the log folder is
 * ready and the isWriteLog preference is on, hands them to LogDispatcher, which stamps the
 * caller's time and thread and moves the work to a logger executor. While enabledFlag is false,
 * that work becomes a task for one low-priority writer thread, which appends lines through
 * LogFileWriter, buffering them and writing autolog.log in the AUTO_HMI folder with numbered
 * copies past 20 MB. Once enabledFlag turns true, one final tail line goes to the file and later
 * lines go only to the LogPrinter given to init, and only while hmiLogSwitch is nonzero. init must
 * run first, because the writer needs the application context.
 */
package com.autonavi.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.autonavi.core.utils.task.TaskExector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.LogPrinter;
import unnamed.SearchTaskExecutor;
import unnamed.ThreadUtils;

/**
 * 
 * 日志输出组件
 * 
 *
 */
public final class Logger {

    /**
     * A nonzero value turns on forwarding of formatted lines to hmiLogger; it is read only after
     * enabledFlag has become true.
     */
    public static AtomicLong hmiLogSwitch = new AtomicLong(0);

    /**
     * Each level carries a distinct single bit, from 8 for DEBUG to 256 for PERFORMANCE; log()
     * routes on the constant itself, not on these numbers.
     */
    public enum LogLevel {
        LOG_DEBUG(1 << 3),
        LOG_INFO(1 << 4),
        LOG_WARN(1 << 5),
        LOG_ERROR(1 << 6),
        LOG_FATAL(1 << 7),
        LOG_PERFORMANCE(1 << 8);

        private int num;

        LogLevel(int num) {
            this.num = num;
        }

        public final int getNum() {
            return this.num;
        }
    }

    /**
     * 为true时停止写文件日志：补写一条tailFlush日志后，日志只交给hmiLogger输出
     */
    private static AtomicBoolean enabledFlag = new AtomicBoolean(false);
    public static void setEnabled(boolean val){
        // compareAndSet from the opposite value stores val when the flag differs and leaves it
        // alone when it already equals val, so the end state is val either way.
        enabledFlag.compareAndSet(!val, val);
    }
    public static Boolean isEnabled(){
        return enabledFlag.get();
    }

    /**
     * Set by the writer thread after the tail line reaches the file; together with enabledFlag and
     * an empty queue it ends the writer loop.
     */
    public static AtomicBoolean tailFlushed = new AtomicBoolean(false);
    /**
     * 最大存储文件数,设置了文件日志才生效
     */
    public static void setMaxFileCount(int count){
        // With count 10, a rotation can leave backups autolog.log.1 through autolog.log.11,
        // because the oldest copy is moved to count+1 and only deleted at the next rotation.
        LogFileWriter.maxFileCount = count;
    }
    private static boolean fileLogEnabled = false;

    /**
     * Until this runs, appContext is null, so prepareDir and writeBytes do nothing and no file
     * line is written; the printer is used only once enabledFlag is true.
     */
    public static void init(Context applicationContext,LogPrinter hmiLogger){
        appContext=applicationContext.getApplicationContext();
        LogDispatcher.getInstance().hmiLogger = hmiLogger;
    }


    public static void logActor(String actor,String actorName,String operation,String usecase,String interfaceName) {
        // Index 3 of the current thread's stack trace is counted from the getStackTrace call
        // itself, so the line logged depends on call depth; wrapping this method in another
        // changes which frame is read.
        logDebug(actor, "Actor:{?} ,Opretation:{?} ,UseCase:{?}, mothodName:{?}, lineNumbers:{?} ",actorName,operation,usecase,interfaceName,Thread.currentThread().getStackTrace()[3].getLineNumber());
    }

    public static void logAd(String module,String adName,int adNo,String fromActivity,String operation,String toActivity,String usecase,String namePackage,String interfaceName) {
        // Nine values fill the nine {?} places by position, so labels follow order: usecase is
        // printed under methodName, namePackage under params and interfaceName under status.
        logDebug(module, "adName:{?} ,adNo:{?} ,src:{?} ,actionName:{?} ,dest:{?} ,methodName:{?}, params:{?}, status:{?}, lineNumbers:{?} ",adName,adNo,fromActivity,operation,
                toActivity,usecase,namePackage,interfaceName,(Thread.currentThread().getStackTrace()[3].getLineNumber()));
    }

    public static void logDfd(String module,String dfdName,int dfdNo,String src,String actionName,String dest,String namePackage,String interfaceName) {
        // Eight values fill the eight places by position: namePackage appears under methodName and
        // interfaceName under params.
        logDebug(module, "dfdName:{?} ,dfdNo:{?} ,src:{?} ,actionName:{?} ,dest:{?} ,methodName:{?}, params:{?}, lineNumbers:{?} ",
                dfdName,dfdNo,src,actionName,
                dest,namePackage,interfaceName,(Thread.currentThread().getStackTrace()[3].getLineNumber()));
    }
    public static void logSeq(String module,String seqName,int seqNo,String message,String sender,String receiver,String methodName,String params) {

        logDebug(module, "seqName:{?},seqNo:{?}, message:{?}, sender:{?}, receiver:{?}, methodName:{?}, params:{?}, lineNumbers:{?} ",
                seqName,seqNo,message,sender,receiver,methodName,params,(Thread.currentThread().getStackTrace()[3].getLineNumber()));
    }


    /**
     * 先push到Dispatcher队列，拿到数据后启动线程后台处理
     */
    public static void logInfo(String module, String message, Object... args) {
        // A null message becomes empty so the split and concatenation further on never see null.
        message = message == null ? "" : message;

        String[] array = null;
        if (fileLogEnabled && enabledFlag.get() == false) {
            array = toStrings(args);
            LogDispatcher.getInstance().enqueue(module, message, array);
        }
        // isWritable may run prepareDir on this calling thread the first time. Arguments are
        // turned into strings here, so the line shows their values at call time, not when the
        // writer runs.
        if (fileWriter.isWritable()) {
            // Reuses the strings if the branch above has already converted them.
            array = array == null ? toStrings(args) : array;
            // The String[] is passed as the varargs array itself, so each string fills one {?}
            // place.
            LogDispatcher.getInstance().log(LogLevel.LOG_INFO, module, message, array);
        }

    }

    /**
     * 先push到Dispatcher队列，拿到数据后启动线程后台处理
     */
    public static void logDebug(String module, String message, Object... args) {
        message = message == null ? "" : message;

        String[] array = null;
        if (fileLogEnabled && enabledFlag.get() == false) {
            array = toStrings(args);
            LogDispatcher.getInstance().enqueue(module, message, array);
        }
        if (fileWriter.isWritable()) {
            array = array == null ? toStrings(args) : array;
            LogDispatcher.getInstance().log(LogLevel.LOG_DEBUG, module, message, array);
        }
    }

    /**
     * 先push到Dispatcher队列，拿到数据后启动线程后台处理
     */
    public static void logError(String module, String message, Throwable error, Object... args) {

        message = message == null ? "" : message;

        // The stack trace is appended directly after the message with no separator; a null error
        // adds the literal text "error is null" instead.
        message = message + (error == null ? "error is null" :
                Log.getStackTraceString(error));

        String[] array = null;
        if (fileLogEnabled && enabledFlag.get() == false) {
            array = toStrings(args);
            LogDispatcher.getInstance().enqueue(module, message, array);
        }
        if (fileWriter.isWritable()) {
            array = array == null ? toStrings(args) : array;
            LogDispatcher.getInstance().log(LogLevel.LOG_ERROR, module, message, array);
        }
    }

    /**
     * Same as logActor, under the name the callers use.
     */
    public static void useCase(String actor, String actorName, String operation, String usecase, String interfaceName) {
        // Repeats logActor's body instead of calling it: one more frame would make index 3 point
        // at this method rather than at its caller.
        logDebug(actor, "Actor:{?} ,Opretation:{?} ,UseCase:{?}, mothodName:{?}, lineNumbers:{?} ",actorName,operation,usecase,interfaceName,Thread.currentThread().getStackTrace()[3].getLineNumber());
    }

    /**
     * Same as logSeq, under the name the callers use.
     */
    public static void sequence(String module,String seqName,int seqNo,String message,String sender,String receiver,String methodName,String params) {
        // Same body as logSeq rather than a call to it, for the same stack-depth reason as
        // useCase.
        logDebug(module, "seqName:{?},seqNo:{?}, message:{?}, sender:{?}, receiver:{?}, methodName:{?}, params:{?}, lineNumbers:{?} ",
                seqName,seqNo,message,sender,receiver,methodName,params,(Thread.currentThread().getStackTrace()[3].getLineNumber()));
    }

    public static void debug(String module, String message, Object... args) {
        logDebug(module, message, args);
    }

    public static void d(String module, String message, Object... args) {
        logDebug(module, message, args);
    }

    /**
     * Debug line whose first argument is the message template; the others fill its {?} places.
     */
    public static void log(String module, Object... args) {
        // Example: log("M", "a={?}", 5) sends the template "a={?}" with params [5]. With no
        // arguments at all the template is empty, so nothing follows the module prefix.
        logDebug(module, messageOf(args), paramsOf(args));
    }

    /**
     * Info line whose first argument is the message template; the others fill its {?} places.
     */
    public static void info(String module, Object... args) {
        logInfo(module, messageOf(args), paramsOf(args));
    }

    public static void error(String module, String message, Throwable error, Object... args) {
        logError(module, message, error, args);
    }

    public static void error(String module, String message, Object... args) {
        logError(module, message, null, args);
    }

    public static void e(String module, String message, Throwable error, Object... args) {
        logError(module, message, error, args);
    }

    public static void e(String module, Throwable error) {
        logError(module, "", error);
    }

    private static String messageOf(Object[] args) {
        // A null first argument becomes the text "null" through String.valueOf.
        return args == null || args.length == 0 ? "" : String.valueOf(args[0]);
    }

    private static Object[] paramsOf(Object[] args) {
        // Returns an empty array, not null, for zero or one argument; toStrings then yields null,
        // and the template is written as-is with any {?} left in place.
        if (args == null || args.length <= 1) {
            return new Object[0];
        }
        Object[] params = new Object[args.length - 1];
        System.arraycopy(args, 1, params, 0, params.length);
        return params;
    }

    @Deprecated
    public static void logTag(String tag, Object... args) {
        // The tag is used as the message template, and the module is fixed to tag_auto.
        logDebug("tag_auto",tag,args);
    }


    @Deprecated
    public static void logTagError(String tag,Throwable throwable, Object... args) {
        logError("tag_auto",tag,throwable,args);
    }

    /**
     * 把参数逐个转换成字符串，没有参数时返回null
     */
    private static String[] toStrings(Object... args) {

        String[] array = null;

        if (args != null && args.length > 0) {
            array = new String[args.length];
            int index = 0;
            for (Object arg : args) {
                // String.valueOf turns a null argument into "null" rather than failing.
                String strValue = String.valueOf(arg);
                array[index++] = strValue;
            }

        }
        return array;
    }

    public static void logClass(Class clazz, String message, Object... args) {
        logDebug(clazz.getSimpleName(), message, args);
    }

    /**
     * 重新检查日志目录和写日志开关
     */
    public static void flush() {
        // Calls prepareDir even when the folder is already ready, which re-reads the isWriteLog
        // preference that isWritable otherwise reads only once.
        if (null != fileWriter) {
            fileWriter.prepareDir();
        }
    }

    public static String getLogFilePath() {
        // prepareDir appends /AUTO_HMI to this path for the folder that holds autolog.log.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/AmapAutoLog/autolog";
    }

    public static String getLogDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/AmapAutoLog";
    }

    /** Whether the logs are also written to the log file. */
    public static boolean isFileLogEnabled() {
        return fileLogEnabled;
    }

    public static boolean isWriteLogEnabled() {
        // Holds the last value prepareDir read; false until the first isWritable or flush call
        // after init.
        return fileWriter.writeLogPref;
    }

    /**
     *
     * 分发实现类
     * */
    static class LogDispatcher {
        /**
         * volatile so a thread that sees a non-null reference in the unlocked check of getInstance
         * also sees a fully built dispatcher.
         */
        private static volatile LogDispatcher instance;
        /**
         * Starts the single consumer thread when the dispatcher is created. Instance field
         * initializers run before this body, so the queue and lock already exist even though they
         * are declared further down.
         */
        private LogDispatcher(){
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Lowers the writer's priority; a failure to change it is ignored.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                    } catch (Throwable e) {
                    }
                    while (running) {
                        // Exit condition: file logging switched off, the tail line written, and
                        // nothing left in the queue.
                        if (enabledFlag.get()
                                &&tailFlushed.get()
                                &&taskQueue.isEmpty()) {
                            return;
                        }

                        try {
                            Runnable runnable = null;
                            // Runs at most one task per pass, then decides whether to sleep.
                            if (!taskQueue.isEmpty()) {
                                runnable = taskQueue.poll();
                            }
                            if (runnable != null) {
                                runnable.run();
                            }
                            // The emptiness test is repeated under the lock because wakeWriter
                            // notifies only while waiting is true, and both sides read and change
                            // waiting inside this lock. A task added after the first test is
                            // therefore either seen here or its notify arrives while wait is in
                            // progress.
                            if (taskQueue.isEmpty()) {
                                synchronized (lock) {
                                    waiting = true;
                                    if (taskQueue.isEmpty()) {
                                        lock.wait();
                                    }
                                    waiting = false;
                                }
                            }
                        } catch (InterruptedException e) {
                            // An interrupt is printed and the loop goes on.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        /**
         * Double-checked locking: the lock is taken only while no instance exists, so exactly one
         * dispatcher and one writer thread are created.
         */
        private static LogDispatcher getInstance() {
            if (instance == null) {
                synchronized (LogDispatcher.class) {
                    if (instance == null) {
                        instance = new LogDispatcher();
                    }
                }
            }
            return instance;
        }

        /**
         * FIFO of work for the writer thread; callers of enqueue and the LOGGER executor tasks add
         * to it.
         */
        private LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>();

        private Object lock = new Object();
        /**
         * Read and written only under lock; true while the writer is parked in lock.wait().
         */
        private boolean waiting = false;
        private boolean running = true;
        /**
         * Lets at most one tail task be queued, even when several executor tasks see enabledFlag
         * at the same time.
         */
        private final AtomicBoolean tailQueued = new AtomicBoolean(false);
        LogPrinter hmiLogger;

        /**
         * Adds a task that runs on the writer thread after everything queued earlier, then wakes
         * the writer.
         */
        public final void enqueue(final String module, final String message, final Object... args) {
            taskQueue.add(new Runnable() {
                @Override
                public void run() {
                    final StringBuffer buffer = new StringBuffer();
                    if (message != null) {
                        if (args == null) {
                            buffer.append(message);
                        } else {
                            String[] place = message.split("\\{\\?\\}");
                            int vl = Math.min(place.length, args.length);
                            try {
                                for (int i = 0; i < vl; i++) {
                                    Object item = args[i];
                                    buffer.append(place[i]);
                                    buffer.append(item);
                                }
                                for (int i = vl; i < place.length; i++) {
                                    buffer.append(place[i]);
                                }
                            } catch (NullPointerException e) {
                                logError("Logger", "error happend while loging:", e);
                            }
                        }
                    }
                }
            });
            wakeWriter();
        }

        final public void log(final LogLevel level,final String module, final String message,final Object... args) {
            // Timestamp and thread name are taken here, on the caller's thread, before the work
            // moves to the LOGGER executor, so the line names the caller and not an executor
            // thread.
            final long timestamp = System.currentTimeMillis();
            final String threadName=Thread.currentThread().getName();
            SearchTaskExecutor.getExecutor(TaskExector.LOGGER).execute(new Runnable() {
                @Override
                public void run() {
                    if (enabledFlag.get()) {
                        // Queues a single tail task. Because appendLog writes at once while
                        // enabledFlag is true, lines still held in the buffer reach the disk
                        // together with this marked line; setting tailFlushed afterwards lets the
                        // writer loop end.
                        if (!tailFlushed.get() && tailQueued.compareAndSet(false, true)) {
                            taskQueue.add(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                                        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                                    } catch (Throwable e) {
                                    }

                                    fileWriter.ensureLogFile();
                                    fileWriter.appendLog(module, timestamp,threadName,message + "-----------tailFlush--------", args);
                                    tailFlushed.set(true);
                                }
                            });
                            wakeWriter();
                        }
                        if (hmiLogSwitch.get() != 0) {
                            // Builds the same form as a file line: time##/[pid][thread]module:text
                            // followed by CR LF.
                            StringBuffer sb = new StringBuffer();
                            sb.append(timestamp);
                            sb.append("##");
                            sb.append("/[");
                            sb.append(android.os.Process.myPid());
                            sb.append("]");
                            sb.append("[");
                            sb.append(threadName);
                            sb.append("]");
                            sb.append(module);
                            sb.append(":");
                            if (message != null) {
                                if (args == null) {
                                    sb.append(message);
                                } else {
                                    String[] place = message.split("\\{\\?\\}");
                                    int vl = Math.min(place.length, args.length);
                                    try {
                                        for (int i = 0; i < vl; i++) {
                                            Object item = args[i];
                                            sb.append(place[i]);
                                            sb.append(item);
                                        }
                                        for (int i = vl; i < place.length; i++) {
                                            sb.append(place[i]);
                                        }
                                    } catch (NullPointerException e) {
                                        logError("Logger", "error happend while loging:", e);
                                    }
                                }
                            }
                            sb.append("\r\n");
                           // DEBUG and INFO both go to the printer's log method; the other levels
                           // use the method named after them, and a null printer drops the line.
                           switch (level){
                                case LOG_DEBUG:
                                    if (hmiLogger != null) {
                                        hmiLogger.log("AUTO_HMI",sb.toString());
                                    }
                                    break;
                                case LOG_INFO:
                                    if (hmiLogger != null) {
                                        hmiLogger.log("AUTO_HMI",sb.toString());
                                    }
                                   break;
                               case LOG_WARN:
                                   if (hmiLogger != null) {
                                       hmiLogger.warn("AUTO_HMI",sb.toString());
                                   }
                                   break;
                                case LOG_ERROR:
                                    if (hmiLogger != null) {
                                        hmiLogger.error("AUTO_HMI",sb.toString());
                                    }
                                    break;
                                case LOG_FATAL:
                                    if (hmiLogger != null) {
                                        hmiLogger.fatal("AUTO_HMI",sb.toString());
                                    }
                                    break;
                                case LOG_PERFORMANCE:
                                    if (hmiLogger != null) {
                                        hmiLogger.performance("AUTO_HMI",sb.toString());
                                    }
                                    break;
                            }
                            sb.setLength(0);

                        }
                    } else {
                        // appendLog and its buffer are used only from tasks like this one, which
                        // run one at a time on the writer thread.
                        taskQueue.add(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
                                    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
                                } catch (Throwable e) {
                                }
                                fileWriter.ensureLogFile();
                                fileWriter.appendLog(module, timestamp, threadName, message, args);
                            }
                        });

                        wakeWriter();

                    }
                }
            });

        }

        private void wakeWriter()
        {
            try {
                synchronized(lock) {
                    // Notifies only when the writer is parked; otherwise the writer finds the new
                    // task on its next emptiness check.
                    if (!waiting) {
                        return;
                    }
                    lock.notify();
                }
            }catch (Throwable e){

            }
        }
    }

   /**
    * 文件写入实现类
    * */
    static final class LogFileWriter {
        public static int maxFileCount = 10;
        /**
         * Copy of the isWriteLog preference, default false; only prepareDir refreshes it.
         */
        boolean writeLogPref;
        private String logDir = null;
        /**
         * True once prepareDir has run with a context, unless mkdirs failed; while it is false,
         * isWritable retries prepareDir on every call.
         */
        private boolean dirReady = false;
        /**
         * Set once the AUTO_HMI path is found to be a directory; nothing in this class resets it.
         */
        private boolean dirExists = false;
        private File logFile;
        private StringBuffer buffer = new StringBuffer();
        /**
         * Starts at construction time, so lines logged in the first two seconds are buffered, not
         * written.
         */
        private long lastWriteTime = SystemClock.elapsedRealtime();
        private long lastCheckTime = 0;
        /**
         * 200 * 1024 = 204,800 characters held in memory before a forced write.
         */
        private final int maxBufferSize = 200 * 1024;
        private LogFileWriter() {
        }

        private void prepareDir(){
            // Returns without setting dirReady when init has not run, so isWritable tries again on
            // its next call.
            if (null == appContext) {
                return;
            }
            logDir = getLogFilePath() + "/AUTO_HMI";
            File f = new File(logDir);

            // 如果是个文件，删除
            if (f.exists() && !f.isDirectory()) {
                f.delete();
            }
            // dirReady is set before the preference check, so with isWriteLog off isWritable stops
            // calling prepareDir; only flush re-reads the preference.
            dirReady = true;

            SharedPreferences pref = appContext
                    .getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
            writeLogPref = pref.getBoolean("isWriteLog", false);
            if (!writeLogPref) {
                return;
            }

            if (!f.exists()) {
                if (!f.mkdirs()) {// 创建文件夹
                    // Clearing dirReady makes the next isWritable call try to create the folder
                    // again.
                    dirReady = false;
                    return;
                }
            }

            f = new File(logDir);
            if (f.exists() && f.isDirectory()) {
                dirExists = true;
            }
        }

        private static boolean writeBytes(File file, byte[] data) {
            // Opens the file in append mode for each write and closes it in finally; returns false
            // on any exception or when there is no context.
            if (null == appContext) {
                return false;
            }
            OutputStream os = null;
            boolean isSuccess = false;
            try {
                os = new FileOutputStream(file, true);
                os.write(data);
                isSuccess = true;
            } catch (Exception ex) {
                isSuccess = false;
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                }
            }
            return isSuccess;
        }
        private void ensureLogFile() {
            // The File object is made once, from the logDir value at the time of the first call.
            if (logFile == null) {
                logFile = new File(logDir, "autolog.log");
            }

            try {
                if (!logFile.exists()) {
                    // A missing folder is not recreated here; the write that follows then fails
                    // inside writeBytes, which returns false.
                    if(!logFile.getParentFile().exists()){
                        return;
                    }
                    logFile.createNewFile();
                } else {
                    // The 20,971,520-byte check runs before each write, so a file can pass that
                    // size by up to one buffered batch.
                    if (logFile.length() > 20 * 1024 * 1024) {
                        // 20M
                        rotateFiles();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Shifts backups from the highest index down so no rename overwrites a file not yet moved.
         * With maxFileCount 10: .11 is deleted, .10 becomes .11, and so on to .1 becoming .2; the
         * live file becomes .1 and an empty autolog.log is created.
         */
        private void rotateFiles() throws IOException {
            String dir = logFile.getParent();
            String name = logFile.getName();
            File nextFile = new File(dir, logFile.getName() + "." + (maxFileCount + 1));
            if (nextFile.exists()) {
                nextFile.delete();
            }
            for (int i = maxFileCount; i > 0; i--) {
                File srcFile = new File(dir, logFile.getName() + "." + i);
                if (srcFile.exists()) {
                    srcFile.renameTo(new File(dir, logFile.getName() + "." + (i + 1)));
                }
            }
            logFile.renameTo(new File(dir, logFile.getName() + ".1"));
            // A new File is built from the saved name, since renameTo does not change the path a
            // File object holds.
            logFile = new File(dir, name);
            logFile.createNewFile();
        }

        public final void appendLog(String module,long timestamp,String threadName, String message, Object... args) {
            // Line form: wall-clock milliseconds, "##", "/[pid]", "[thread]", module, ":", the
            // filled text, then CR LF.
            buffer.append(timestamp);
            buffer.append("##");
            buffer.append("/[");
            buffer.append(android.os.Process.myPid());
            buffer.append("]");
            buffer.append("[");
            buffer.append(threadName);
            buffer.append("]");
            buffer.append(module);
            buffer.append(":");
            if (message != null) {
                if (args == null) {
                    buffer.append(message);
                } else {
                    // Example: "a{?}b{?}" with [1, 2] splits into ["a", "b"], as String.split
                    // drops the trailing empty piece, giving "a1b2"; with [1] it gives "a1b".
                    // Arguments beyond the number of pieces are dropped.
                    String[] place = message.split("\\{\\?\\}");
                    int vl = Math.min(place.length, args.length);
                    try {
                        for (int i = 0; i < vl; i++) {
                            Object item = args[i];
                            buffer.append(place[i]);
                            buffer.append(item);
                        }
                        for (int i = vl; i < place.length; i++) {
                            buffer.append(place[i]);
                        }
                    } catch (NullPointerException e) {
                        logError("Logger", "error happend while loging:", e);
                    }
                }
            }
            buffer.append("\r\n");

            boolean needSave = false;
            // At 204,800 characters or more the batch is written at once, with a warning line
            // about logging too often added after it.
            if (buffer.length() >= maxBufferSize) {
                needSave = true;
                buffer.append("-------------！！！！警告！！！！警告 【log输出太频繁，请检查2秒内的log输出情况】-------------\r\n");
            } else if (SystemClock.elapsedRealtime() - lastWriteTime <= 2000L && !enabledFlag.get()) {
                needSave = false;
            } else {
                needSave = true;
            }
            if (needSave) {
                ensureLogFile();
                try {
                    writeBytes(logFile, buffer.toString().getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The two-second window restarts from each write.
                lastWriteTime = SystemClock.elapsedRealtime();
                buffer.setLength(0);//清空一下buffer
            }
        }

        public final boolean isWritable() {
            // All three must hold: prepareDir has run with a context and its mkdirs did not fail,
            // isWriteLog is on, and the folder was found as a directory.
            if (!dirReady) {
                prepareDir();
            }
            if (!dirReady || !writeLogPref) {
                return false;
            }

            if (!dirExists) {
                return false;
            }
            return true;
        }
    }
    /**
     * Built when the Logger class is initialized; its constructor reads no other Logger static.
     */
    private static LogFileWriter fileWriter = new LogFileWriter();
    /**
     * Application context from init; null until then, which keeps prepareDir and writeBytes from
     * doing anything.
     */
    private static Context appContext;
}
