package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import com.autonavi.common.utils.FileUtil;

/**
 * The initialisation of the offline module: its runs, the thread its steps run on, and the state
 * of each part, which the steps set and the pages read.
 * <p>
 * Each run has a token. A step or a reply of an earlier run checks its token with isReady (or
 * isCurrent) and stops when a newer run has replaced it; runOnQueue drops such steps. The states
 * are {@link #STATE_NONE} until the steps set them; {@link #STATE_DONE} means the part is ready.
 */
public final class OfflineInitManager {
    public static final int STATE_NONE = 0;
    public static final int STATE_DONE = 3;

    private static final String DB_FILE_NAME = "offlineDbV4.db";

    /** Token of the current run; 0 before the first run. */
    private static int currentToken;

    /** Overall state of the offline data. */
    public volatile int state;
    /** State of the whole initialisation. */
    public volatile int initState;
    /** State of the data on the first and on the second storage. */
    public volatile int primaryInitState;
    public volatile int secondaryInitState;
    /** State of the offline engines and of their data. */
    public volatile int engineInitState;
    public volatile int dataInitState;
    /** State of the offline voice (TTS) data. */
    public volatile int ttsInitState;
    /** State of the map data, the city list, the voice list and the voice data. */
    public volatile int mapStatus;
    public volatile int cityStatus;
    public volatile int voiceStatus;
    public volatile int ttsStatus;
    /** Mode of the current run. */
    public volatile int initMode;

    private HandlerThread queueThread;
    private Handler queue;
    private String dbPath;

    private OfflineInitManager() {
    }

    private static final class Holder {
        static final OfflineInitManager INSTANCE = new OfflineInitManager();
    }

    public static OfflineInitManager getInstance() {
        return Holder.INSTANCE;
    }

    /** Starts a run in the current mode when none was started yet. */
    public static void init() {
        OfflineInitManager manager = getInstance();
        synchronized (manager) {
            if (manager.queue == null) {
                manager.init(manager.initMode);
            }
        }
    }

    /** Whether the token is the current run's. */
    public static synchronized boolean isReady(int token) {
        return token == currentToken;
    }

    /** Same as isReady. */
    public static boolean isCurrent(int token) {
        return isReady(token);
    }

    private static synchronized int nextToken() {
        return ++currentToken;
    }

    /**
     * Starts a new run in the mode: the earlier run's pending steps are dropped. Returns the new
     * run's token.
     */
    public synchronized int init(int mode) {
        stopQueue();
        initMode = mode;
        int token = nextToken();
        queueThread = new HandlerThread("offlineInit" + token);
        queueThread.start();
        queue = new Handler(queueThread.getLooper());
        return token;
    }

    /** Ends the current run: its pending steps are dropped and the states go back to none. */
    public synchronized void release() {
        nextToken();
        stopQueue();
        setAllStates(STATE_NONE);
    }

    /**
     * After a storage switch: unless the data of the card switched from is kept, the switched-to
     * card's own junction-view config (read before the copy) is written back.
     */
    public static void apply(String cfgContent, boolean keepOld) {
        if (keepOld || cfgContent == null) {
            return;
        }
        new com.autonavi.minimap.offline.base.model.Obj4BaseSharedPreferences(
                com.autonavi.minimap.offline.roadenlarge.F840_DM.getInstance().getCfgPath()).save(cfgContent);
    }

    /** The storage of the offline data changed: the data paths are read again. */
    public void onStorageChanged() {
        AutoOfflineCityInfo.clear();
    }

    /** Runs the step on the initialisation thread, unless the token's run was replaced. */
    public synchronized void runOnQueue(Runnable task, int token) {
        if (queue != null && isReady(token)) {
            queue.post(task);
        }
    }

    /** The offline database file. */
    public synchronized String getOfflineDbPath() {
        if (dbPath == null) {
            dbPath = FileUtil.getDatabasesDirPath() + DB_FILE_NAME;
        }
        return dbPath;
    }

    public boolean isMapStatusReady() {
        return mapStatus == STATE_DONE;
    }

    /** Whether the data on the storage (the voice data) is ready. */
    public boolean isStorageStatusReady() {
        return ttsStatus == STATE_DONE;
    }

    private void stopQueue() {
        if (queue != null) {
            queue.removeCallbacksAndMessages(null);
            queueThread.quit();
            queue = null;
            queueThread = null;
        }
    }

    private void setAllStates(int value) {
        state = value;
        initState = value;
        primaryInitState = value;
        secondaryInitState = value;
        engineInitState = value;
        dataInitState = value;
        ttsInitState = value;
        mapStatus = value;
        cityStatus = value;
        voiceStatus = value;
        ttsStatus = value;
    }
}
