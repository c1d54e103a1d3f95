package unnamed;

import com.autonavi.service.module.search.model.result.searchresult.SearchResult;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.CitySuggestion;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a POI search response into a SearchResult: the status ("code", 1 for success, and
 * "message"), the POIs, their total, the suggested cities ("citysuggestion") and words
 * ("wordsuggestion"), and the filters offered ("classify"). {@link Provider} holds the shared parser, {@link Service} the last result
 * the search pages work on.
 */
public class SearchResponseParser {
    public SearchResult result = new SearchResult();

    public synchronized void parse(JSONObject json) {
        SearchResult parsed = new SearchResult();
        parsed.responseHeader.errorCode = json.optInt("code", 0);
        parsed.responseHeader.errorMessage = json.optString("message", "");
        PoiJsonParser poiParser = new PoiJsonParser();
        poiParser.parse(json);
        parsed.searchInfo.poiResults.addAll(poiParser.poiList);
        parsed.searchInfo.poiTotalSize = poiParser.total;
        JSONArray cities = json.optJSONArray("citysuggestion");
        if (cities != null) {
            for (int i = 0; i < cities.length(); i++) {
                JSONObject item = cities.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                CitySuggestion city = new CitySuggestion();
                city.name = item.optString("name", "");
                city.citycode = item.optString("citycode", "");
                city.adcode = item.optString("adcode", "");
                city.resultnum = item.optInt("resultnum", 0);
                parsed.searchInfo.citySuggestion.add(city);
            }
        }
        JSONArray words = json.optJSONArray("wordsuggestion");
        if (words != null) {
            for (int i = 0; i < words.length(); i++) {
                String word = words.optString(i, "");
                if (word.length() > 0) {
                    parsed.searchInfo.wordSuggest.add(word);
                }
            }
        }
        JSONArray classify = json.optJSONArray("classify");
        if (classify != null) {
            for (int i = 0; i < classify.length(); i++) {
                ClassifyInfo info = toClassify(classify.optJSONObject(i));
                if (info != null) {
                    parsed.searchInfo.classifyInfoList.add(info);
                }
            }
        }
        result = parsed;
    }

    /**
     * Parses the reply body (UTF-8 JSON) into {@link #result}, keeping the keyword set on the
     * result before. A body that is not JSON leaves the result empty (logged).
     */
    public void parser(byte[] data) {
        String keyword = result == null ? null : result.mKeyword;
        try {
            parse(new JSONObject(new String(data, "UTF-8")));
        } catch (UnsupportedEncodingException | JSONException e) {
            Logger2.debug("SearchResponseParser", "bad search reply: {?}", e);
            result = new SearchResult();
        }
        result.mKeyword = keyword;
    }

    /** One filter entry: "name", "value", "checkedvalue" and its sub-filters ("category"). */
    private static ClassifyInfo toClassify(JSONObject item) {
        if (item == null) {
            return null;
        }
        ClassifyInfo info = new ClassifyInfo();
        info.name = item.optString("name", "");
        info.value = item.optString("value", "");
        info.checkedValue = item.optString("checkedvalue", "");
        JSONArray children = item.optJSONArray("category");
        if (children != null) {
            info.children = new java.util.ArrayList<ClassifyInfo>();
            for (int i = 0; i < children.length(); i++) {
                ClassifyInfo child = toClassify(children.optJSONObject(i));
                if (child != null) {
                    info.children.add(child);
                }
            }
        }
        return info;
    }

    /** Holder of the shared response parser. */
    public static class Provider {
        private static final SearchResponseParser parser = new SearchResponseParser();

        public static SearchResponseParser getParser() {
            return parser;
        }
    }

    /** The last search result, shared by the search pages. */
    public static class ResultHolder {
        public SearchResult result;
    }

    /** Holder of the last search result. */
    public static class Service {
        private static final ResultHolder holder = new ResultHolder();

        public static ResultHolder getResultHolder() {
            return holder;
        }
    }
}
