/*
 * Fills the inherited SearchData from one of two sources: a URI's query parameters, recorded as
 * requestType 2, or an Intent's extras, recorded as requestType 1. Both set searchType 0. The
 * no-argument constructor leaves the data untouched. createIntent stamps action code 10042 before
 * building the result Intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.data.SearchData;

/**
 * Parse the search word
 */
public class SearchIntent extends BaseAutoSearchAction implements ActionHandler {
  public SearchIntent() {
  }

  @Override
  public Intent createIntent() {
    setActionCode(10042);
    return buildResultIntent();
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  @Override
  public boolean isValid() {
    return true;
  }

  public SearchIntent(Uri uri) {
    SearchData searchData = getSearchData();
    searchData.searchType = 0;
    searchData.requestType = 2;
    searchData.keyword = uri.getQueryParameter("keywords");
    searchData.appname = uri.getQueryParameter("sourceApplication");
    String style = uri.getQueryParameter("style");
    // "style" is only parsed when present; unparsable text gives -1, while an absent parameter
    // leaves the existing value in place.
    if (!TextUtils.isEmpty(style)) {
      searchData.style = DataConvertUtil.parseIntOrDefault(style, -1);
    }
    String dev = uri.getQueryParameter("dev");
    if (!TextUtils.isEmpty(dev)) {
      searchData.dev = DataConvertUtil.parseIntOrDefault(dev, 0);
    }
    String leftTopLat = uri.getQueryParameter("lat1");
    String leftTopLon = uri.getQueryParameter("lon1");
    String rightBottomLat = uri.getQueryParameter("lat2");
    String rightBottomLon = uri.getQueryParameter("lon2");
    // Missing or unparsable corners become 0.0, so a URI without lat1, lon1, lat2 and lon2 yields
    // an all-zero box.
    searchData.leftTopLat = DataConvertUtil.parseDoubleOrDefault(leftTopLat, 0.0d);
    searchData.leftTopLon = DataConvertUtil.parseDoubleOrDefault(leftTopLon, 0.0d);
    searchData.rightBottomLat = DataConvertUtil.parseDoubleOrDefault(rightBottomLat, 0.0d);
    searchData.rightBottomLon = DataConvertUtil.parseDoubleOrDefault(rightBottomLon, 0.0d);
  }

  public SearchIntent(Intent intent) {
    SearchData searchData = getSearchData();
    searchData.searchType = 0;
    searchData.requestType = 1;
    searchData.keyword = intent.getStringExtra("KEYWORDS");
    // A missing STYLE extra gives 0, unlike the URI path, where unparsable text gives -1.
    searchData.style = intent.getIntExtra("STYLE", 0);
    searchData.appname = intent.getStringExtra("SOURCE_APP");
  }
}
