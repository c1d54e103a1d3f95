package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.autonavi.auto.remote.model.BaseSync;
import com.autonavi.link.adapter.server.SocketServerProvider;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone sync over Wi-Fi: reads the frames the phone sends ({@link SocketServerProvider}) and
 * tells the sync page ({@link #syncCallback}); runs the tasks (cities' data) one at a time through
 * the {@link #requester}.
 * <p>
 * Frames are little-endian and start with a short type. From the phone: 21 version answer (int
 * result: 2 the phone app is too old, 3 this app is too old, else fine; int platform), 17 data
 * list (int length, UTF-8 JSON array of {adcode, name, size, version, path}), 19 data of the
 * current task (int adcode, the bytes), 22 end of the current task's data (int adcode). To the
 * phone: 20 version (int 1, int 5), 16 data list request, 18 data request (int adcode).
 */
public final class ALinkController {
    public static final int FRAME_VERSION_RESULT = 21;
    public static final int FRAME_DATA_LIST = 17;
    public static final int FRAME_FILE_DATA = 19;
    public static final int FRAME_FILE_END = 22;

    /**
     * Told about the phone sync: the link's news (connection, version, data list) on the link's thread, the
     * tasks' news on the main thread.
     */
    public interface SyncCallback {
        void onConnectStatusChanged(boolean connected);

        /** The phone's data list; null when it could not be read. */
        void onReceiveDataList(List<SyncTask> list);

        void onReceiveVersionResult(int result, int platform);

        void onRequestDataList();

        void onProgressChanged();

        void onStatusChanged();

        void onTaskAdded(int id);

        void onTaskFinished();

        void onTaskFailed();

        void onNoSpace();
    }

    public static ALinkController instance;

    public volatile SyncCallback syncCallback;
    public SyncRequester requester;
    public List<SyncTask> syncTasks;
    public Handler timeoutHandler = new Handler(Looper.getMainLooper());

    public final SocketServerProvider.OnWifiListener wifiListener = new SocketServerProvider.OnWifiListener() {
        @Override
        public void onConnectStatusChanged(boolean connected) {
            SyncCallback callback = syncCallback;
            if (callback != null) {
                callback.onConnectStatusChanged(connected);
            }
        }
    };

    public final SocketServerProvider.OnWifiDataReceivedListener wifiDataReceivedListener =
            new SocketServerProvider.OnWifiDataReceivedListener() {
                @Override
                public void onDataReceived(byte[] data) {
                    handleFrame(data);
                }
            };

    /** The sync page's views belong to the main thread: the requester's news (from the link's thread) is told there. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final SyncRequester.RequestCallback requestCallback = new SyncRequester.RequestCallback() {
        @Override
        public void onTaskFinished(SyncTask task) {
            mainHandler.post(() -> {
                SyncCallback callback = syncCallback;
                if (callback != null) {
                    callback.onStatusChanged();
                    callback.onTaskFinished();
                }
                startTasks();
            });
        }

        @Override
        public void onTaskFailed(SyncTask task) {
            mainHandler.post(() -> {
                SyncCallback callback = syncCallback;
                if (callback != null) {
                    callback.onStatusChanged();
                    callback.onTaskFailed();
                }
                startTasks();
            });
        }

        @Override
        public void onNoSpace(SyncTask task) {
            mainHandler.post(() -> {
                SyncCallback callback = syncCallback;
                if (callback != null) {
                    callback.onStatusChanged();
                    callback.onNoSpace();
                }
            });
        }
    };

    public final SyncRequester.DownloadListener downloadListener = new SyncRequester.DownloadListener() {
        @Override
        public void onProgress(SyncTask task) {
            mainHandler.post(() -> {
                SyncCallback callback = syncCallback;
                if (callback != null) {
                    callback.onProgressChanged();
                }
            });
        }
    };

    private ALinkController() {
    }

    public static synchronized ALinkController getInstance() {
        if (instance == null) {
            instance = new ALinkController();
        }
        return instance;
    }

    /** Starts the next waiting task when none runs. */
    public void startTasks() {
        SyncRequester current = requester;
        List<SyncTask> tasks = syncTasks;
        if (current == null || tasks == null || current.getCurrentTask() != null) {
            return;
        }
        for (SyncTask task : tasks) {
            if (task.getStatus() == BaseSync.DownloadStatus.WAITTING) {
                if (current.request(task)) {
                    SyncCallback callback = syncCallback;
                    if (callback != null) {
                        callback.onTaskAdded(task.id);
                        callback.onStatusChanged();
                    }
                }
                return;
            }
        }
    }

    void handleFrame(byte[] data) {
        if (data == null || data.length < 2) {
            return;
        }
        int type = readShort(data, 0);
        SyncCallback callback = syncCallback;
        switch (type) {
            case FRAME_VERSION_RESULT:
                if (callback != null && data.length >= 10) {
                    callback.onReceiveVersionResult(readInt(data, 2), readInt(data, 6));
                }
                break;
            case FRAME_DATA_LIST:
                List<SyncTask> list = parseDataList(data);
                syncTasks = list;
                if (callback != null) {
                    callback.onReceiveDataList(list);
                }
                break;
            case FRAME_FILE_DATA:
                if (requester != null && data.length >= 6) {
                    requester.onData(data, 6, data.length - 6);
                }
                break;
            case FRAME_FILE_END:
                if (requester != null) {
                    requester.onDataEnd();
                }
                break;
            default:
                break;
        }
    }

    /** The tasks of the data list frame; null when it cannot be read. */
    static List<SyncTask> parseDataList(byte[] data) {
        try {
            int length = readInt(data, 2);
            JSONArray array = new JSONArray(new String(data, 6, length, "UTF-8"));
            // The phone names each file's path in the app's folder: it lands there on the offline
            // data's storage, where the offline data of the cities lies.
            String localRoot = AutoOfflineCityInfo.getRootPath();
            List<SyncTask> tasks = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject entry = array.getJSONObject(i);
                AdminRegion region = new AdminRegion();
                region.setAdcode(entry.optInt("adcode"));
                region.setName(entry.optString("name"));
                SyncTask task = new SyncTask(region);
                task.id = entry.optInt("adcode");
                task.name = entry.optString("name");
                task.version = entry.optInt("version");
                String path = entry.optString("path");
                long size = entry.optLong("size");
                File local = new File(localRoot + path);
                if (!local.getCanonicalPath().startsWith(new File(localRoot).getCanonicalPath() + File.separator)) {
                    continue;
                }
                task.addFile(null, localRoot + path, size);
                task.setStatus(!local.exists() ? BaseSync.DownloadStatus.UNDOWNLOAD
                        : local.length() == size ? BaseSync.DownloadStatus.NO_UPDATE : BaseSync.DownloadStatus.IS_UPDATE);
                tasks.add(task);
            }
            return tasks;
        } catch (Exception e) {
            return null;
        }
    }

    private static int readShort(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8;
    }

    private static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16
                | (data[offset + 3] & 0xFF) << 24;
    }
}
