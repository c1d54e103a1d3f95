package unnamed;

import com.autonavi.auto.remote.model.BaseSync;
import com.autonavi.link.adapter.endian.LittleEndianOutputStream;
import com.autonavi.link.adapter.server.SocketServerProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Builds the requests to the phone (little-endian frames, see {@link ALinkController}) and takes
 * in the city data the phone sends for the current task: the bytes go to a ".temp" file beside
 * the task's local file, which is renamed once the phone reports the end.
 */
public class SyncRequester {
    /** Request of a city's data: short 18, int adcode. */
    public static final int REQUEST_FILE = 18;
    /** Upload of the crash logs: short 24, then the text. */
    public static final int UPLOAD_CRASH_LOG = 24;

    /** Told how the transfer of a task ends. */
    public interface RequestCallback {
        void onTaskFinished(SyncTask task);

        void onTaskFailed(SyncTask task);

        void onNoSpace(SyncTask task);
    }

    /** Told about the bytes received for a task. */
    public interface DownloadListener {
        void onProgress(SyncTask task);
    }

    public ByteArrayOutputStream byteStream;
    public LittleEndianOutputStream dataStream;
    public RequestCallback callback;
    public CrashLogTask crashLogTask;
    private DownloadListener downloadListener;
    private SyncTask currentTask;
    private OutputStream currentOut;
    private File currentTemp;

    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    public synchronized SyncTask getCurrentTask() {
        return currentTask;
    }

    /** Asks the phone for the task's data and gets ready to take it in. */
    public synchronized boolean request(SyncTask task) {
        if (currentTask != null || task == null || task.files.isEmpty()) {
            return false;
        }
        String localPath = task.files.get(0)[1];
        File target = new File(localPath);
        File dir = target.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try {
            currentTemp = new File(localPath + ".temp");
            currentOut = new FileOutputStream(currentTemp);
            if (byteStream == null) {
                byteStream = new ByteArrayOutputStream();
            }
            if (dataStream == null) {
                dataStream = new LittleEndianOutputStream(byteStream);
            }
            byteStream.reset();
            dataStream.writeShort(REQUEST_FILE);
            dataStream.writeInt(task.id);
            dataStream.flush();
        } catch (IOException e) {
            return false;
        }
        currentTask = task;
        task.downloadSize = 0;
        task.setStatus(BaseSync.DownloadStatus.DOWNLOADING);
        task.state = SyncTask.STATE_RUNNING;
        if (!SocketServerProvider.getInstance().sendDataRequest(byteStream.toByteArray())) {
            fail();
            return false;
        }
        return true;
    }

    /** Bytes of the current task's data arrived. */
    public synchronized void onData(byte[] data, int offset, int length) {
        if (currentTask == null || currentOut == null) {
            return;
        }
        if (!ActionChecker.hasEnoughSpace(0) || currentTemp.getUsableSpace() < length) {
            SyncTask task = currentTask;
            fail();
            if (callback != null) {
                callback.onNoSpace(task);
            }
            return;
        }
        try {
            currentOut.write(data, offset, length);
            currentTask.downloadSize += length;
        } catch (IOException e) {
            SyncTask task = currentTask;
            fail();
            if (callback != null) {
                callback.onTaskFailed(task);
            }
            return;
        }
        if (downloadListener != null) {
            downloadListener.onProgress(currentTask);
        }
    }

    /** The phone sent the whole data of the current task. */
    public synchronized void onDataEnd() {
        SyncTask task = currentTask;
        if (task == null) {
            return;
        }
        closeOut();
        File target = new File(task.files.get(0)[1]);
        if (target.exists()) {
            target.delete();
        }
        currentTask = null;
        if (currentTemp != null && currentTemp.renameTo(target)) {
            task.setStatus(BaseSync.DownloadStatus.FINISH);
            task.state = SyncTask.STATE_FINISHED;
            if (callback != null) {
                callback.onTaskFinished(task);
            }
        } else {
            task.setStatus(BaseSync.DownloadStatus.RETRY);
            task.state = SyncTask.STATE_FAILED;
            if (callback != null) {
                callback.onTaskFailed(task);
            }
        }
    }

    /** Stops taking in the current task's data; the task can be started again. */
    public synchronized void stopCurrentTask() {
        if (currentTask != null) {
            fail();
        }
    }

    /** Lets the streams go. */
    public synchronized void close() {
        closeOut();
        try {
            if (dataStream != null) {
                dataStream.close();
            }
        } catch (IOException e) {
            // closing anyway
        }
        dataStream = null;
        byteStream = null;
    }

    private void fail() {
        closeOut();
        if (currentTemp != null) {
            currentTemp.delete();
        }
        if (currentTask != null) {
            currentTask.setStatus(BaseSync.DownloadStatus.RETRY);
            currentTask.state = SyncTask.STATE_FAILED;
        }
        currentTask = null;
    }

    private void closeOut() {
        if (currentOut != null) {
            try {
                currentOut.close();
            } catch (IOException e) {
                // closing anyway
            }
            currentOut = null;
        }
    }

    /** Sends the app's crash logs (the files of the log folder) to the phone, one frame each. */
    public class CrashLogTask implements Runnable {
        public volatile boolean running;

        @Override
        public void run() {
            running = true;
            try {
                File[] logs = FileUtil2.getLogDir().listFiles();
                if (logs == null) {
                    return;
                }
                for (File log : logs) {
                    if (!log.isFile()) {
                        continue;
                    }
                    byte[] content = ActionChecker.readFile(log.getAbsolutePath());
                    if (content == null) {
                        continue;
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    LittleEndianOutputStream out = new LittleEndianOutputStream(bytes);
                    out.writeShort(UPLOAD_CRASH_LOG);
                    out.writeString(log.getName());
                    out.writeInt(content.length);
                    out.write(content);
                    out.flush();
                    SocketServerProvider.getInstance().sendDataRequest(bytes.toByteArray());
                }
            } catch (IOException e) {
                Logger2.log("remote_sync", "crash log upload failed: {?}", e.getMessage());
            } finally {
                running = false;
            }
        }
    }
}
