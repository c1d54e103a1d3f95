package unnamed;

import com.autonavi.tools.monitor.memory.HeapDump;

import java.io.File;

/**
 * Writes a heap dump of the app (socket command 4) into the log folder, under "hprof/", named by
 * the time of the dump. Runs on its own thread, since the dump blocks until it is written.
 */
public class HprofDumpThread extends Thread {
    public static final String TAG = "HprofDumpThread";

    public HprofDumpThread() {
        super("HprofDump");
    }

    public String getDumpPath() {
        File dir = new File(StorageHelper.getInstance().getLogBasePath(), "hprof");
        return new File(dir, "heap_" + System.currentTimeMillis() + ".hprof").getAbsolutePath();
    }

    @Override
    public void run() {
        String path = getDumpPath();
        File dir = new File(path).getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Logger2.log(TAG, "dump heap to {?}", path);
        boolean done = HeapDump.dumpHeap(path);
        Logger2.log(TAG, "dump heap done:{?}", Boolean.valueOf(done));
    }
}
