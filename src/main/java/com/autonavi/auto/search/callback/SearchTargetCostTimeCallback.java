/*
 * Fetches the estimated travel time for one POI. prepare turns the raw response bytes into a
 * CostTimeParser, and callback checks and formats its costTime, stores it on the POI, and passes
 * the stored text to the CostTimeListener. Request errors are ignored, so the listener is called
 * only when a digit-only time arrives.
 */
package com.autonavi.auto.search.callback;

import android.text.TextUtils;

import com.autonavi.common.model.Callback;
import com.autonavi.core.utils.Logger;
import com.autonavi.service.module.search.model.result.searchpoi.ISearchPoiData;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import unnamed.CostTimeParser;
import unnamed.SearchPageUtils;

/**
 * 获取预计到达时间
 */
public class SearchTargetCostTimeCallback implements Callback.PrepareCallback {
    private CostTimeListener listener;

    /** 响应解析器 */
    private CostTimeParser responseParser;
    private ISearchPoiData poiData;

    public SearchTargetCostTimeCallback(CostTimeListener listener, ISearchPoiData poiData) {
        this.listener = listener;
        this.poiData = poiData;
    }

    /**
     * A failed request makes no call to the listener.
     */
    @Override
    public void error(Throwable ex, boolean isOnCallback) {
    }

    public void callback(CostTimeParser responseParser) {
        // The cost time is applied only when the text is all digits. For example, "1800" parses to
        // 1800 and is formatted by SearchPageUtils.formatCostTime. A null value or a value too
        // large for int throws; it is logged, and the listener is not called.
        if (responseParser == null) {
            return;
        }
        try {
            if (TextUtils.isDigitsOnly(responseParser.costTime)) {
                int costTime = Integer.parseInt(responseParser.costTime);
                poiData.setCostTime(SearchPageUtils.formatCostTime(costTime));
                listener.onCostTime(poiData.getCostTime());
            }
        } catch (Exception e) {
            Logger.logError("SearchTargetCostTimeCallback", "Exception={?}", e);
        }
    }

    /**
     * The raw result must be a byte array; callback(Object) casts its argument back to
     * CostTimeParser.
     */
    @Override
    public Object prepare(Object result) {
        return parseResponse((byte[])result);
    }

    @Override
    public void callback(Object o) {
        callback((CostTimeParser)o);
    }

    /**
     * 解析器返回Bean
     */
    private CostTimeParser parseResponse(byte[] result) {
        // The new parser is also kept in responseParser; encoding and JSON failures are only
        // logged, and the parser is returned anyway for callback to check.
        responseParser = new CostTimeParser();
        try {
            responseParser.parser(result);
        } catch (UnsupportedEncodingException e) {
            Logger.logError("SearchTargetCostTimeCallback" ,"Exception", e);
        } catch (JSONException e) {
            Logger.logError("SearchTargetCostTimeCallback", "Exception", e);
        }

        return responseParser;
    }

    public interface CostTimeListener {
        void onCostTime(String string);
    }
}
