package unnamed;

import com.autonavi.gbl.cobase.cobaseenum.EGErr;
import com.autonavi.gbl.search.SearchService;
import com.autonavi.gbl.search.model.GAdareaExtraInfo;
import com.autonavi.gbl.search.model.GCustomRequest;
import com.autonavi.gbl.search.model.GDetailPoiParam;
import com.autonavi.gbl.search.model.GFCoord;
import com.autonavi.gbl.search.model.GInputSuggestionParam;
import com.autonavi.gbl.search.model.GSearchAlongWayParam;
import com.autonavi.gbl.search.model.GSearchUrlWrapper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's side of the search engine: passes each search to the engine's search service, keeps
 * the callback bound to the returned task id and hands the engine's answer to it on the main
 * thread. One instance at a time; destroy drops it with its pending callbacks.
 */
public final class SearchEngine implements SearchService.Observer {
    private static final String TAG = "SearchBLEngineManager";
    private static SearchEngine instance;

    private final Map<Integer, OfflineReverseGeocoder.SearchCallback> callbacks = new ConcurrentHashMap<>();
    /** Answers of tasks whose callback was not bound yet: {errorCode, result} by task id. */
    private final Map<Integer, Object[]> earlyAnswers = new ConcurrentHashMap<>();

    private SearchEngine() {
        SearchService.setObserver(this);
    }

    public static synchronized SearchEngine getInstance() {
        if (instance == null) {
            instance = new SearchEngine();
        }
        return instance;
    }

    /** Releases the engine: pending tasks are dropped without an answer. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.callbacks.clear();
            instance = null;
        }
        SearchService.destroy();
    }

    public static String getVersion() {
        return SearchService.getSdkVersionS();
    }

    public static String getGblVersion() {
        return SearchService.getSdkVersionS();
    }

    /**
     * The callback gets the answer of the task; a later bind for the same id replaces it. An answer
     * that came before the bind (the engine answers on its own thread) is handed on now, queued on
     * the main thread like any answer: the caller's own later steps come first.
     */
    public synchronized void bindCallback(int taskId, OfflineReverseGeocoder.SearchCallback callback) {
        if (callback != null) {
            callbacks.put(taskId, callback);
            Object[] early = earlyAnswers.remove(taskId);
            if (early != null) {
                onTaskFinished(taskId, (Integer) early[0], early[1]);
            }
        }
    }

    public void nativeSetMccPath(String mccPath) {
        SearchService.setMccPath(mccPath);
    }

    public int nativeSearchByUrlWrapper(GSearchUrlWrapper wrapper, GCustomRequest customRequest, int searchType,
                                        int searchMode) {
        return SearchService.startTask(wrapper, searchMode);
    }

    public int nativeSearchInputSuggestion(GInputSuggestionParam param, int searchMode) {
        return SearchService.startTask(param, searchMode);
    }

    public int nativeSearchByAlongWay(GSearchAlongWayParam param, int searchMode) {
        return SearchService.startTask(param, searchMode);
    }

    public int nativeSearchAroundPoiRecommend(GFCoord userLoc, String category, int size, int pageNumber) {
        GSearchUrlWrapper request = new GSearchUrlWrapper();
        request.user_loc = userLoc.getX() + "," + userLoc.getY();
        request.category = category;
        request.pagesize = size;
        request.pagenum = pageNumber;
        return SearchService.startTask(request, 0);
    }

    public int nativeSearchNearestPoi(GFCoord poiLoc, int searchMode) {
        return SearchService.startTask(poiLoc, searchMode);
    }

    public int nativeSearchDetailPoi(GDetailPoiParam param, int searchMode) {
        return SearchService.startTask(param, searchMode);
    }

    public int nativeSearchPoiDeepinfo(String poiId, GFCoord poiLoc, int searchMode) {
        return SearchService.startTask(poiId, searchMode);
    }

    /** Aborts the task (-1: every task); its callback is dropped. */
    public int abort(int taskId) {
        if (taskId == -1) {
            callbacks.clear();
            earlyAnswers.clear();
        } else {
            callbacks.remove(taskId);
            earlyAnswers.remove(taskId);
        }
        return SearchService.abort(taskId);
    }

    public GAdareaExtraInfo nativeGetAdareaInfo(int adcode) {
        return SearchService.getAdareaInfo(adcode);
    }

    public String nativeGetDataVersion(int dataType) {
        return SearchService.getDataVersion(dataType);
    }

    public boolean nativeDbExists(int dbType) {
        return SearchService.dbExists(dbType);
    }

    /**
     * The engine ended a task: the bound callback gets the result (error code 0) or the error, on
     * the main thread. A task whose callback is not bound yet keeps its answer until the bind.
     */
    @Override
    public synchronized void onTaskFinished(final int taskId, final int errorCode, final Object result) {
        final OfflineReverseGeocoder.SearchCallback callback = callbacks.remove(taskId);
        Logger.log(TAG, "onTaskFinished taskId={?} errorCode={?} bound={?}", taskId, errorCode, callback != null);
        if (callback == null) {
            earlyAnswers.put(taskId, new Object[]{errorCode, result});
            return;
        }
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (errorCode == EGErr.ErrorCodeOK) {
                    callback.callback(result, errorCode, taskId);
                } else {
                    callback.error(errorCode, taskId, "", false);
                }
            }
        });
    }
}
