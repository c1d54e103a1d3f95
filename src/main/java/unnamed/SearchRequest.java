/*
 * Builds a search request from an Intent's extras or a URI's query parameters, with search type
 * and request type both set to 1. createIntent turns it into a result intent tagged with protocol
 * id 10043.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.autonavi.amapauto.jni.protocol.data.SearchData;

/**
 * 搜索请求
 */
public class SearchRequest extends BaseAutoSearchAction implements IntentProvider {
    public SearchRequest(Intent intent) {
        super();
        SearchData searchData = getSearchData();
        searchData.searchType = 1;
        searchData.requestType = 1;
        searchData.appname = intent.getStringExtra("SOURCE_APP");
        searchData.keyword = intent.getStringExtra("KEYWORDS");
        // Missing LAT, LON or DEV extras default to 0.
        searchData.lat = intent.getDoubleExtra("LAT", 0D);
        searchData.lon = intent.getDoubleExtra("LON", 0D);
        searchData.dev = intent.getIntExtra("DEV", 0);
    }

    public SearchRequest(Uri uri) {
        super();
        SearchData searchData = getSearchData();
        searchData.searchType = 1;
        searchData.requestType = 1;
        searchData.appname = uri.getQueryParameter("sourceApplication");
        searchData.keyword = uri.getQueryParameter("keywords");

        String strLat = uri.getQueryParameter("lat");
        String strLon = uri.getQueryParameter("lon");
        String strDev = uri.getQueryParameter("dev");

        // Query values arrive as strings, so they are parsed here; dev passes 0 as the default to
        // parseIntOrDefault.
        searchData.lat = DataConvertUtil.parseDoubleSafe(strLat);
        searchData.lon = DataConvertUtil.parseDoubleSafe(strLon);
        searchData.dev = DataConvertUtil.parseIntOrDefault(strDev, 0);
    }

    public SearchRequest() {
        super();
    }

    @Override
    public Intent createIntent() {
        setProtocolId(10043);
        return buildResultIntent();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean needsResponse() {
        return true;
    }
}
