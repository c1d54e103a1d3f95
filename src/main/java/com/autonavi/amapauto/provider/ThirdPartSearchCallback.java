/*
 * Handles one POI keyword search response. prepare builds a new parser for each response, resets
 * its result, stamps the search keyword, attaches the request wrapper and then parses the bytes.
 * callback stores the parsed result and passes it to the listener, and error notifies the listener
 * instead. reSetCallback replaces keyword, wrapper and listener so one instance can serve a new
 * search. The listener may be null; both paths check it.
 */
package com.autonavi.amapauto.provider;

import com.autonavi.common.Callback;
import com.autonavi.minimap.datacenter.IPoiSearchResult;
import com.autonavi.service.module.search.model.param.PoiSearchUrlWrapper;
import com.autonavi.server.aos.response.maps.AosPoiSearchParser;

import unnamed.PoiSearchListener;

public class ThirdPartSearchCallback implements Callback.PrepareCallback<byte[], AosPoiSearchParser> {
    private AosPoiSearchParser responser = null;
    private IPoiSearchResult resultData;
    private String mKeyword;
    private PoiSearchUrlWrapper mUrlWrapper;

    private PoiSearchListener mSearchCompleteListener;

    public ThirdPartSearchCallback(String keyword, PoiSearchUrlWrapper wrapper, PoiSearchListener listener) {
        mKeyword = keyword;
        mUrlWrapper = wrapper;
        mSearchCompleteListener = listener;
    }

    public void reSetCallback(String keyword, PoiSearchUrlWrapper wrapper, PoiSearchListener listener) {
        mKeyword = keyword;
        mUrlWrapper = wrapper;
        mSearchCompleteListener = listener;
    }

    public AosPoiSearchParser prepare(byte[] b) {
        responser = new AosPoiSearchParser("POI_SEARCH_RESULT_TEMP");

        // Without a result object the bytes are not parsed and null is returned.
        if (responser.getResult() == null) {
            return null;
        } else {
            responser.getResult().resetAll();
            responser.getResult().setSearchKeyword(mKeyword);

            // The request wrapper is attached before parser runs, so parsing has the request it
            // answers.
            responser.setRequest(mUrlWrapper);
            responser.parser(b);
            return responser;
        }

    }

    public void callback(AosPoiSearchParser object) {
        // Assumes a non-null parser from prepare; the result is also kept in resultData.
        resultData = object.getResult();
        if (null != mSearchCompleteListener) {
            mSearchCompleteListener.onResult(resultData);
        }
    }

    public void error(Throwable throwable, boolean b) {
        if (null != mSearchCompleteListener) {
            mSearchCompleteListener.onError();
        }
    }

}
