/*
 * Runs a search request and turns its response into a result Intent. doAction2 writes the request
 * id into the SearchData, which is created on first use. It then either sends a protocol model
 * from buildProtocolModel or hands the SearchData to the native search. buildResultIntent
 * serializes the response as EXTRA_RESULT and sets one SEARCH_RESULT_CODE from one of two static
 * mappers. The mapper depends on whether the response is the newer JSON form or a
 * SearchResultData, and both give codes from 0 to 5.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.data.search.Citysuggestion;
import com.autonavi.amapauto.protocol.data.search.SearchResponseData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.search.AroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.HomeCompanyAroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.KeyWordSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.SearchBaseModel;

import java.util.List;

import org.json.JSONObject;

/**
 * 搜索action
 */
public abstract class BaseAutoSearchAction extends BaseAction3 {

    /**
     * Maps a SearchResultData status to a search result code. 1 gives 0, 4 gives 1, 5 gives 4 and
     * 8 gives 3. 2 or any other value gives 2.
     */
    public static int getResultCodeFromResult(SearchResultData result) {
        int searchResultCode;
        int codeStatus = result.resultCode;
        switch (codeStatus) {
            case 1:
                // Status 1 becomes 5 when cities were suggested but no POIs came back. For
                // example, 3 cities with an empty or null POI list give 5, while 3 cities with 1
                // POI give 0.
                boolean hasCityList = (result.getCityList() != null && result.getCityList().size() > 0);
                boolean noPoiList = (result.getPois() == null || (result.getPois() != null && result.getPois().size() == 0));
                if (hasCityList && noPoiList) {
                    searchResultCode = 5;
                    break;
                }
                searchResultCode = 0;
                break;
            case 4:
                searchResultCode = 1;
                break;
            case 5:
                searchResultCode = 4;
                break;
            case 8:
                searchResultCode = 3;
                break;
            case 2:
                searchResultCode = 2;
                break;
            default:
                searchResultCode = 2;
                break;
        }
        return searchResultCode;
    }

    // 搜索结果

    public static int getSearchCodeFromResponse(int code, SearchResponseData data) {
        // Gives the same output codes as getResultCodeFromResult, keyed by the JSON response code.
        // 10019 gives 3, 10004 gives 4, 10023 gives 1, 10000 gives 0 or 5, and anything else gives
        // 2. With 10000 and null data the result stays 0.
        int searchResultCode;
        switch (code) {
            case 10019:
                searchResultCode = 3;
                break;
            case 10004:
                searchResultCode = 4;
                break;
            case 10023:
                searchResultCode = 1;
                break;
            case 10000:
                searchResultCode = 0;
                if (data != null) {
                    // A null poiResult or city list throws here. The exception is logged and the
                    // code stays 0.
                    try {
                        Citysuggestion citySuggestion = data.poiResult.Citysuggestion;
                        boolean hasCityList = citySuggestion != null && citySuggestion.SuggestionCityDetail.size() > 0;
                        List poiInfoList = data.poiResult.Pois;
                        boolean noPoiList = poiInfoList == null || poiInfoList.size() == 0;
                        if (hasCityList && noPoiList) {
                            searchResultCode = 5;
                        }
                    } catch (Exception e) {
                        Logger2.logException("BaseAutoSearchAction", "resultToSearchCode Exception : ", e);
                    }
                }
                break;
            default:
                searchResultCode = 2;
                break;
        }
        return searchResultCode;
    }

    /**
     * Read through getSearchData, which creates it on first use, so doAction2 never reads it as
     * null.
     */
    public SearchData searchData;

    /** Set for the request types of the direct search flow (1 and 2). */
    public boolean requestFlag;

    public void setRequestFlag(boolean requestFlag) {
        this.requestFlag = requestFlag;
    }

    @Override
    public boolean isDirectRequest() {
        return requestFlag;
    }

    @Override
    public void doAction2() {
        Logger2.log("BaseAutoSearchAction", "appname={?} keyword={?} lat={?} lon={?} style={?} dev={?} city={?} maxCount={?} radius={?} centerLat={?} centerLon={?} sortOrder={?} searchType={?} requestType={?}", new Object[]{getSearchData().appname, getSearchData().keyword, getSearchData().lat, getSearchData().lon, getSearchData().style, getSearchData().dev, getSearchData().city, getSearchData().maxCount, getSearchData().radius, getSearchData().centerLat, getSearchData().centerLon, getSearchData().sortOrder, getSearchData().searchType, getSearchData().requestType});
        // The request id goes into SearchData before either branch. The native call gets it as
        // part of the whole object, but buildProtocolModel does not copy it onto the model.
        getSearchData().requestId = getRequestId();
        SearchData searchData = getSearchData();
        Logger2.log("BaseAutoSearchAction", "doAction() SearchData:{needClassify={?}, needSort={?}, needRange={?}, needCharge={?}, needChildPoi={?}, classify={?}, sort={?}, range={?}}", new Object[] { searchData.needClassify, searchData.needSort, searchData.needRange, searchData.needCharge, searchData.needChildPoi, searchData.classify, searchData.sort, searchData.range });
        // When AutoVersion.isAtLeast460 is true, the protocol model is sent. Otherwise the
        // native search is used.
        boolean enableGatt = AutoVersion.isAtLeast460();
        if (enableGatt) {
            ProtocolBaseModel protocolBaseModel =buildProtocolModel(searchData);
            sendProtocolModel(protocolBaseModel);
        } else {
            AndroidProtocolExe.nativeSearch(searchData);
        }
    }

    /**
     * A searchCenter of -1 builds either an around search at the given center (searchType 1) or a
     * keyword search in data.city (any other type), and both get the shared fields below. Any
     * other searchCenter builds a HomeCompanyAroundSearchModel with only keyword, count, radius,
     * center, sort rule and package name.
     */
    public final ProtocolBaseModel buildProtocolModel(SearchData data) {
        if (data.searchCenter == -1) {
            SearchBaseModel protocolBaseModel;
            if (data.searchType == 1) {
                AroundSearchModel aroundSearchModel = new AroundSearchModel(1, data.keyword);
                protocolBaseModel = aroundSearchModel;
                // Location is written longitude first, so centerLon 116.4 and centerLat 39.9 give
                // "116.4,39.9".
                aroundSearchModel.setLocation(data.centerLon + "," + data.centerLat);
                aroundSearchModel.setSortrule(data.sortOrder);
                aroundSearchModel.setRadius(data.radius);
            } else {
                KeyWordSearchModel keyWordSearchModel = new KeyWordSearchModel(0, data.keyword);
                protocolBaseModel = keyWordSearchModel;
                keyWordSearchModel.setCity(data.city);
                keyWordSearchModel.setSortrule(data.sortOrder);
                keyWordSearchModel.setIsRecommend(data.isRecommend);
                // The protocol id is changed to 30303 only when this action itself has id 30303.
                // Otherwise the model keeps the id it was built with.
                if (30303 == getProtocolId())
                    protocolBaseModel.setProtocolID(30303);
            }
            protocolBaseModel.setDev(data.dev);
            protocolBaseModel.setMaxMount(data.maxCount);
            protocolBaseModel.setMylocLat(data.lat);
            protocolBaseModel.setMylocLon(data.lon);
            protocolBaseModel.setNeedCharge(data.needCharge);
            protocolBaseModel.setNeedChildPoi(data.needChildPoi);
            protocolBaseModel.setNeedRange(data.needRange);
            protocolBaseModel.setNeedClassify(data.needClassify);
            protocolBaseModel.setNeedSort(data.needSort);
            protocolBaseModel.setRange(data.range);
            protocolBaseModel.setSort(data.sort);
            protocolBaseModel.setCharge(data.charge);
            protocolBaseModel.setClassify(data.classify);
            protocolBaseModel.setRequestType(data.requestType);
            protocolBaseModel.setPackageName(data.appname);
            return protocolBaseModel;
        }
        HomeCompanyAroundSearchModel model = new HomeCompanyAroundSearchModel();
        model.setKeyWord(data.keyword);
        model.setMaxCount(data.maxCount);
        model.setRadius(data.radius);
        model.setSearchCenter(data.searchCenter);
        model.setSortrule(data.sortOrder);
        model.setPackageName(data.appname);
        return model;
    }

    /**
     * Builds the reply for the caller. With no response at all, only SEARCH_RESULT_CODE 1 is set
     * and EXTRA_RESULT is left out.
     */
    public Intent buildResultIntent() {
        Intent intent = new Intent();
        ALResponeData data = getResponseData();
        if (data == null) {
            intent.putExtra("SEARCH_RESULT_CODE", 1);
            return intent;
        }
        if (data.isNewJsonResult) {
            JSONObject jsonObj = JsonHeader.parseJsonToJsonObj(data.jsonString);
            SearchResponseData model = null;
            // If parsing throws, the stack trace is printed and model stays null. The code still
            // comes from data.resultCode, so 10000 then gives 0.
            try {
                model = JsonModelConverter.parseFromJson(jsonObj, SearchResponseData.class);
            } catch (WrappedException e) {
                e.printStackTrace();
            }
            String content = SearchJsonUtils.searchResponseToJson(model);
            intent.putExtra("EXTRA_RESULT", content);
            intent.putExtra("SEARCH_RESULT_CODE", getSearchCodeFromResponse(data.resultCode, model));
            return intent;
        }
        // This older path expects the response object to be a SearchResultData; any other subtype
        // would fail this cast.
        SearchResultData result = (SearchResultData) getResponseData();
        String json = SearchJsonUtils.searchResultToJson(result);
        intent.putExtra("EXTRA_RESULT", json);
        intent.putExtra("SEARCH_RESULT_CODE", getResultCodeFromResult(result));
        return intent;
    }

    /**
     * Creating the object on first use means doAction2 always gets a non-null SearchData to fill
     * and send.
     */
    public SearchData getSearchData() {
        if (this.searchData == null)
            this.searchData = new SearchData();
        return this.searchData;
    }
}
