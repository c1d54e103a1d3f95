/*
 * Logs the name of every thread in the current process by reading the Linux /proc task entries. A
 * request is posted as message 3 to a background HandlerThread that is created on first use, so
 * the file reads run off the caller's thread. The single instance is reached through Holder.
 * ensureHandler must have set up the handler before any message is sent, and requestThreadDump
 * calls it when needed.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.autonavi.amapauto.framework.AutoLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class AutoDebugThreadDumper {
    public HandlerThread thread;

    public Handler handler;

    /**
     * Each entry under /proc/<pid>/task is a thread id, and its comm file holds the thread name on
     * one line. A logged line looks like "thread-name,pid:1234,tid:1240,name:AutoDebugThread".
     */
    public final void logThreadNames() {
        int pid = Process.myPid();
        HashMap<String, String> nameMap = new HashMap<>(30);
        File taskDir = new File("/proc/" + pid + "/task");
        if (!taskDir.exists() || !taskDir.isDirectory())
            return;
        File[] tasks = taskDir.listFiles();
        for (File task : tasks) {
            try {
                InputStream stream = new FileInputStream(task.getPath() + "/comm");
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                String name;
                try {
                    name = reader.readLine();
                } finally {
                    // Only the stream is closed here. An open or read failure falls to the catch
                    // below, which skips that thread and moves on to the next.
                    stream.close();
                }
                nameMap.put(task.getName(), name);
                StringBuilder sbState = new StringBuilder();
                sbState.append("thread-name");
                sbState.append(",");
                sbState.append("pid:");
                sbState.append(pid);
                sbState.append(",");
                sbState.append("tid:");
                sbState.append(task.getName());
                sbState.append(",");
                sbState.append("name:");
                sbState.append(name);
                AutoLoader.getInstance().writeLog(sbState.toString(), false);
            } catch (IOException iOException) {}
        }
    }

    public final void ensureHandler() {
        if (this.handler == null) {
            if (this.thread == null) {
                this.thread = new HandlerThread("AutoDebugThread");
                this.thread.start();
            }
            // The handler is bound to the background thread's looper, so handleMessage runs there.
            // An existing thread is reused if only the handler was missing.
            this.handler = new DumpHandler(this.thread.getLooper());
        }
    }

    public void requestThreadDump() {
        if (this.handler == null)
            ensureHandler();
        // DumpHandler acts only on what 3 and ignores any other message code.
        Message msg = this.handler.obtainMessage(3);
        this.handler.sendMessage(msg);
    }

    public static AutoDebugThreadDumper getInstance() {
        return Holder.getInstance();
    }

    public static abstract class Holder {
        public static AutoDebugThreadDumper INSTANCE = new AutoDebugThreadDumper();

        public static AutoDebugThreadDumper getInstance() {
            return INSTANCE;
        }
    }

    public class DumpHandler extends Handler {
        public DumpHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3)
                AutoDebugThreadDumper.this.logThreadNames();
        }
    }
}
