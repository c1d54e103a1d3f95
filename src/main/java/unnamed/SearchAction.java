/*
 * Holds one keyword search request in the inherited SearchData and turns its response into a
 * protocol model. The request can come from Intent extras or from a KeyWordSearchModel. Both
 * routes set searchType 0, but only the model route fills the classify, sort, range, charge and
 * child-POI fields and can set the request flag. Only the Intent route fills radius and the center
 * coordinates. createIntent tags the result intent with a protocol id, and getProtocolModel picks
 * a parser by the response's format.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.search.KeyWordSearchModel;

public class SearchAction extends BaseAutoSearchAction implements IntentProvider, ProtocolModelProvider {


    public SearchAction(){
        super();
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData resData = getResponseData();
        // A null response takes the non-JSON branch too, so toSearchResultModel is called with
        // null. Otherwise a response without the new JSON flag is cast to SearchResultData.
        if (resData == null || !resData.isNewJsonResult) {
            SearchResultData searchResultData = (SearchResultData) resData;
            Logger2.log("KeywordSearchAction", "parseToAidlModel resultCode:{?}", this.resultCode);
            return ProtocolModelUtils.toSearchResultModel(searchResultData);
        }
        // Parses the JSON text, passing the current resultCode along.
        return ProtocolModelUtils.buildSearchResultModelFromJson(resData.jsonString, this.resultCode);
    }

    @Override
    public Intent createIntent() {
        setProtocolId(10042);
        return buildResultIntent();
    }

    @Override
    public boolean isPersistent() {
        return true;
    }


    public SearchAction(Intent intent) {
        // requestType stays 0 on this route, so the request flag is never set. With no extras,
        // only searchType and requestType are set.
        SearchData searchData = getSearchData();
        searchData.searchType = 0;
        searchData.requestType = 0;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Missing keys give Bundle defaults: null for strings, 0 or 0.0 for numbers, and false
            // for isRecommend.
            searchData.keyword = extras.getString("EXTRA_KEYWORD");
            searchData.lat = extras.getDouble("EXTRA_MYLOCLAT");
            searchData.lon = extras.getDouble("EXTRA_MYLOCLON");
            searchData.dev = extras.getInt("EXTRA_DEV");
            searchData.city = extras.getString("EXTRA_CITY");
            searchData.maxCount = extras.getInt("EXTRA_MAXCOUNT");
            searchData.radius = extras.getInt("EXTRA_RANGE");
            searchData.centerLat = extras.getDouble("EXTRA_CENTERLAT");
            searchData.centerLon = extras.getDouble("EXTRA_CENTERLON");
            searchData.sortOrder = extras.getInt("EXTRA_SORTORDER");
            searchData.isRecommend = extras.getBoolean("EXTRA_RECOMMEND", false);
        }
    }


    public SearchAction(KeyWordSearchModel keyWordSearchModel) {
        // A null model leaves SearchData untouched and logs nothing.
        if (keyWordSearchModel != null) {
            Logger2.log("KeywordSearchAction", "keyWordSearchModel ={?}", keyWordSearchModel.toString());
            SearchData searchData = getSearchData();
            searchData.searchType = 0;
            searchData.requestType = keyWordSearchModel.getRequestType();
            // Request types 1 and 2 set the request flag and other values leave it alone; for
            // example, 2 sets it and 0 does not.
            if (1 == searchData.requestType || 2 == searchData.requestType) {
                setRequestFlag(true);
            }
            searchData.keyword = keyWordSearchModel.getKeywords();
            searchData.lat = keyWordSearchModel.getMylocLat();
            searchData.lon = keyWordSearchModel.getMylocLon();
            searchData.dev = keyWordSearchModel.getDev();
            searchData.city = keyWordSearchModel.getCity();
            searchData.maxCount = keyWordSearchModel.getMaxMount();
            searchData.needClassify = keyWordSearchModel.getNeedClassify();
            searchData.needSort = keyWordSearchModel.getNeedSort();
            searchData.needRange = keyWordSearchModel.getNeedRange();
            searchData.needCharge = keyWordSearchModel.getNeedCharge();
            searchData.needChildPoi = keyWordSearchModel.getNeedChildPoi();
            searchData.classify = keyWordSearchModel.getClassify();
            searchData.sort = keyWordSearchModel.getSort();
            searchData.range = keyWordSearchModel.getRange();
            searchData.charge = keyWordSearchModel.getCharge();
            searchData.sortOrder = keyWordSearchModel.getSortrule();
            searchData.appname = keyWordSearchModel.getPackageName();
            searchData.isRecommend = keyWordSearchModel.getIsRecommend();
        }
    }
}
