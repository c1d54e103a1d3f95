/*
 * Fills the shared SearchData for a nearby search from one of three inputs: an AroundSearchModel,
 * a home/company model, or an Intent's extras. createIntent chooses a key type from searchType and
 * then builds the result intent. getProtocolModel turns the stored response into a search result
 * model, using the JSON form when the response is flagged as carrying one. The homeCompanySearch
 * flag is read only for logging here.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.SearchData;
import com.autonavi.amapauto.jni.protocol.data.SearchResultData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.search.AroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.HomeCompanyAroundSearchModel;

public class AroundSearchAction extends BaseAutoSearchAction implements IntentProvider, ProtocolModelProvider {
    /**
     * Set true only by the home/company constructor.
     */
    public boolean homeCompanySearch = false;

    public AroundSearchAction() {
    }

    /**
     * Returns true for every instance, whichever constructor built it.
     */
    @Override
    public boolean needsResult() {
        return true;
    }

    public AroundSearchAction(AroundSearchModel aroundSearchModel) {
        // searchType is set to 1 even when the model is null; all other fields then keep their
        // defaults.
        SearchData searchData = getSearchData();
        searchData.searchType = 1;
        if (aroundSearchModel != null) {
            searchData.requestType = aroundSearchModel.getRequestType();
            // Only request types 1 and 2 set the request flag; any other value leaves it
            // unchanged.
            if (1 == searchData.requestType || 2 == searchData.requestType) {
                setRequestFlag(true);
            }
            Logger2.log("AroudSearchAction", "aroundSearchModel ={?}", aroundSearchModel.toString());
            searchData.keyword = aroundSearchModel.getKeywords();
            searchData.lat = aroundSearchModel.getMylocLat();
            searchData.lon = aroundSearchModel.getMylocLon();
            searchData.dev = aroundSearchModel.getDev();
            searchData.maxCount = aroundSearchModel.getMaxMount();
            if (!TextUtils.isEmpty(aroundSearchModel.getLocation())) {
                // Location is given as "lon,lat", so "116.4,39.9" gives centerLon 116.4 and
                // centerLat 39.9. Any string that does not split into exactly two parts leaves the
                // center unchanged.
                String[] split = aroundSearchModel.getLocation().split(",");
                if (split.length == 2) {
                    try {
                        // Longitude is parsed into a local first, so a bad latitude throws before
                        // either field is written and the center is never left half set.
                        double centerLon = Double.parseDouble(split[0]);
                        searchData.centerLat = Double.parseDouble(split[1]);
                        searchData.centerLon = centerLon;
                    } catch (Exception e) {
                        Logger2.log("AroudSearchAction", "locationSpit wrong={?}", aroundSearchModel.getLocation());
                    }
                }
            }
            searchData.radius = aroundSearchModel.getRadius();
            searchData.sortOrder = aroundSearchModel.getSortrule();
            searchData.needClassify = aroundSearchModel.getNeedClassify();
            searchData.needSort = aroundSearchModel.getNeedSort();
            searchData.needRange = aroundSearchModel.getNeedRange();
            searchData.needCharge = aroundSearchModel.getNeedCharge();
            searchData.needChildPoi = aroundSearchModel.getNeedChildPoi();
            searchData.classify = aroundSearchModel.getClassify();
            searchData.sort = aroundSearchModel.getSort();
            searchData.range = aroundSearchModel.getRange();
            searchData.charge = aroundSearchModel.getCharge();
        }
    }

    /**
     * Unlike the other model constructor, a null model here leaves searchData untouched and the
     * flag false. A non-null model fixes requestType to 0 and takes the search center as given.
     */
    public AroundSearchAction(HomeCompanyAroundSearchModel homeCompanyAroundSearchModel) {
        if (homeCompanyAroundSearchModel != null) {
            this.homeCompanySearch = true;
            SearchData searchData = getSearchData();
            searchData.searchType = 1;
            searchData.requestType = 0;
            searchData.searchCenter = homeCompanyAroundSearchModel.getSearchCenter();
            searchData.keyword = homeCompanyAroundSearchModel.getKeyWord();
            searchData.radius = homeCompanyAroundSearchModel.getRadius();
            searchData.sortOrder = homeCompanyAroundSearchModel.getSortrule();
            searchData.maxCount = homeCompanyAroundSearchModel.getMaxCount();
        }
    }

    /**
     * requestType is always 0 here. Missing numeric extras read as 0, and EXTRA_RANGE becomes the
     * radius.
     */
    public AroundSearchAction(Intent intent) {
        SearchData searchData = getSearchData();
        searchData.requestType = 0;
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            // Only an EXTRA_SEARCHTYPE of exactly 1 gives searchType 1; any other value, or a
            // missing extra, gives 0.
            if (extras.getInt("EXTRA_SEARCHTYPE") == 1) {
                searchData.searchType = 1;
            } else {
                searchData.searchType = 0;
            }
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
        }
    }

    @Override
    public Intent createIntent() {
        // searchType 0 gives key type 10042 and any other value gives 10043. The key type is set
        // before the result intent is built.
        if (getSearchData().searchType == 0) {
            setKeyType(10042);
        } else {
            setKeyType(10043);
        }
        return buildResultIntent();
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        ALResponeData responseData = getResponseData();
        // The JSON path is taken only for a non-null response flagged isNewJsonResult, and it
        // passes this action's resultCode along.
        if (responseData != null && responseData.isNewJsonResult) {
            return ProtocolModelUtils.buildSearchResultModelFromJson(responseData.jsonString, this.resultCode);
        }
        // Otherwise the response is cast to SearchResultData. A null response still reaches
        // toSearchResultModel, after a log line.
        SearchResultData searchResultData = (SearchResultData) getResponseData();
        if (searchResultData != null) {
            Logger2.log("AroudSearchAction", "parseToAidlModel resultCode:{?},isHomeCompanyAroundSearch:{?}", searchResultData.resultCode, this.homeCompanySearch);
        } else {
            Logger2.log("AroudSearchAction", "parseToAidlModel SearchResultData is null");
        }
        return ProtocolModelUtils.toSearchResultModel(searchResultData);
    }
}
