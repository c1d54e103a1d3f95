package unnamed;

import com.autonavi.auto.init.AutoOfflineInitMgr;
import com.autonavi.common.utils.FileUtil;

/**
 * The initialisation of the offline module: its runs, the thread its steps run on, and the state
 * of each part, which the steps set and the pages read.
 * <p>
 * The runs are AutoOfflineInitMgr's: a run's token is its id. A step or a reply of an earlier run
 * checks its token with isReady (or isCurrent) and stops when a newer run has replaced it;
 * runOnQueue drops such steps. The states are {@link #STATE_NONE} until the steps set them;
 * {@link #STATE_DONE} means the part is ready.
 */
public final class OfflineInitManager {
    public static final int STATE_NONE = 0;
    public static final int STATE_DONE = 3;

    private static final String DB_FILE_NAME = "offlineDbV4.db";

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

    private String dbPath;

    private OfflineInitManager() {
    }

    private static final class Holder {
        static final OfflineInitManager INSTANCE = new OfflineInitManager();
    }

    public static OfflineInitManager getInstance() {
        return Holder.INSTANCE;
    }

    /** The runs are AutoOfflineInitMgr's (the map and a storage switch start them): none is started here. */
    public static void init() {
    }

    /** Whether the token is the id of AutoOfflineInitMgr's current run. */
    public static boolean isReady(int token) {
        return AutoOfflineInitMgr.checkInitId(token);
    }

    /** Same as isReady. */
    public static boolean isCurrent(int token) {
        return isReady(token);
    }

    /** The mode of the next runs. */
    public synchronized void init(int mode) {
        initMode = mode;
    }

    /** The states go back to none. */
    public synchronized void release() {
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

    /** Runs the step on the initialisation thread of AutoOfflineInitMgr, unless the token's run was replaced. */
    public void runOnQueue(Runnable task, int token) {
        AutoOfflineInitMgr.getInstance().runOnInitHandler(task, token);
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
