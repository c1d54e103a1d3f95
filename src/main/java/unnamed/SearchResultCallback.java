package unnamed;

import android.graphics.Rect;

import com.autonavi.common.storage.db.model.TipItem;
import com.autonavi.gbl.cobase.cobaseenum.EGErr;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.service.module.search.model.result.searchresult.SearchResult;

/**
 * Takes the answer of a keyword or around search and has its {@link SearchResultHandler} show
 * it: the result map page or the search error page.
 */
public class SearchResultCallback implements OfflineReverseGeocoder.SearchListener {
    private static final String TAG = "SearchResultCallback";
    public final SearchResultHandler resultHandler;
    /** The suggestion tip the search was started from; null when it was typed. */
    public TipItem tipItem;

    public SearchResultCallback(AutoActivity host, PoiSearchUrlWrapper wrapper, int searchFrom, int searchPageType) {
        this.resultHandler = new SearchResultHandler(host, wrapper, searchFrom, searchPageType);
    }

    /** The map area the search covered; the opened page centres on it. */
    public void setBounds(Rect bounds) {
        resultHandler.bounds = bounds;
    }

    @Override
    public void callback(Object result, int errorCode, int taskId) {
        resultHandler.showResult(result instanceof SearchResult ? (SearchResult) result : null);
    }

    @Override
    public void error(int errorCode, int taskId, String message, boolean isCallbackError) {
        Logger.log(TAG, "error errorCode={?} taskId={?} message={?}", errorCode, taskId, message);
        resultHandler.showError(errorCode == EGErr.ErrorCodeNetworkError ? 4 : 3, null);
    }
}
