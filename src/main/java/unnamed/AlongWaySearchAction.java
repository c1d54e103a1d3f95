/*
 * Runs an along-the-route search and turns its result into two output forms: an Intent for
 * broadcast clients and a protocol model for model-based clients. The search type comes from
 * whichever constructor built the action (Intent extra, protocol model or URI query), and each of
 * these defaults to 0. sendRequest picks the newer model message or the older native call by
 * version. Once a response is available, createIntent and getProtocolModel both branch on whether
 * it carries a JSON string or a structured SearchResultData.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.data.RspAlongWaySearchData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.search.AlongTheWaySearchModel;

import org.json.JSONObject;

/**
 * 沿途搜action
 */
public class AlongWaySearchAction extends BaseAction implements IntentProvider, ProtocolModelProvider {
    private static final String TAG = "AlongWaySearchAction";

    /**
     * Search type used by both request paths and by the Intent writers; it stays 0 unless a
     * constructor sets it.
     */
    private int searchType;

    /**
     * 请求类型, 1 为直接搜索流程
     */
    private int requestType = 0;

    /**
     * 分页大小
     */
    private int pageSize = 10;


    public AlongWaySearchAction() {
    }

    public AlongWaySearchAction(final Intent intent) {
        searchType = intent.getIntExtra("EXTRA_SEARCHTYPE", 0);
    }

    /**
     * Only model-built actions copy the request type, so isDirectRequest can be true only here or
     * after setRequestType.
     */
    public AlongWaySearchAction(final AlongTheWaySearchModel model) {
        searchType = model.getAlongSearchType();
        requestType = model.getRequestType();
    }

    public AlongWaySearchAction(final Uri uri) {
        String search = uri.getQueryParameter("searchType");
        // A missing or non-numeric searchType query parameter falls back to 0.
        searchType = DataConvertUtil.parseIntOrDefault(search, 0);
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            return null;
        }

        // json结果的沿途搜索
        if (responseData.isNewJsonResult) {
            return ProtocolModelUtils.buildSearchResultModelFromJson(responseData.jsonString, resultCode);
        }

        // Reached only for non-JSON responses, which must be SearchResultData instances or this
        // cast throws ClassCastException.
        SearchResultData searchResultData = (SearchResultData) getResponseData();
        Logger.d(TAG, "parseToAidlModel resultCode:{?}", resultCode);
        return ProtocolModelUtils.toSearchResultModelByType(searchResultData, 3);
    }

    @Override
    public Intent createIntent() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            return null;
        }

        if (responseData.isNewJsonResult) {
            setIpcType(10057);
            Intent intent = new Intent();
            // For JSON responses the payload is first mapped into RspAlongWaySearchData, then
            // written to the Intent together with the result code.
            RspAlongWaySearchData result = parseSearchResult();
            SearchJsonUtils.putAlongWayResult(searchType, result, resultCode, intent);
            return intent;
        }

        setIpcType(10057);
        SearchResultData searchResultData = (SearchResultData) getResponseData();
        Intent intent = new Intent();
        SearchJsonUtils.putSearchResult(searchType, searchResultData, intent);
        return intent;
    }

    @Override
    public void sendRequest() {
        if (AutoVersion.isAtLeast460()) {
            AlongTheWaySearchModel model = new AlongTheWaySearchModel(searchType);
            model.setRequestType(requestType);
            sendModel(model);
        } else {
            // Older versions use the native call, which takes the request id and the page size of
            // 10; nothing here changes pageSize.
            AndroidProtocolExe.nativeAlongWaySearch(getRequestId(), searchType, pageSize);
        }
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public boolean isDirectRequest() {
        return requestType == 1;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    private RspAlongWaySearchData parseSearchResult() {
        ALResponeData responseData = getResponseData();
        if (responseData == null) {
            return null;
        }

        // Starting from an empty instance means a parse exception still returns a non-null, empty
        // result rather than null.
        RspAlongWaySearchData resultData = new RspAlongWaySearchData();
        JSONObject jsonObject = JsonHeader.parseJsonToJsonObj(responseData.jsonString);
        try {
            resultData = (RspAlongWaySearchData) JsonLubeUtil.parseFromJson(jsonObject, resultData.getClass());
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }

        return resultData;
    }
}
