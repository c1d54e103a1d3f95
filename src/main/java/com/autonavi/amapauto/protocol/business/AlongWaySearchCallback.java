/*
 * Receives the outcome of an along-the-way POI search and relays it to the protocol client
 * described by the stored request model. On success the results are formatted to text and posted
 * as a SearchResultModel on the route event bus, while empty text or a search error goes to
 * AutoProtocolSearch.notifyFailure with a numeric code.
 */
package com.autonavi.amapauto.protocol.business;

import android.text.TextUtils;

import com.autonavi.amapauto.protocol.model.client.search.AlongTheWaySearchModel;
import com.autonavi.amapauto.protocol.model.client.search.SearchResultModel;
import com.autonavi.core.utils.Logger;

import java.util.List;

import unnamed.PoiSearcher;
import unnamed.RouteEventBus;

    public final class AlongWaySearchCallback implements PoiSearcher.SearchCallback {
        final AutoProtocolSearch autoProtocolSearch;
        /**
         * Supplies the protocol, client, request and callback ids that the success reply copies,
         * and is passed whole to notifyFailure.
         */
        final AlongTheWaySearchModel alongTheWaySearchModel;

        public AlongWaySearchCallback(AutoProtocolSearch autoProtocolSearch, AlongTheWaySearchModel alongTheWaySearchModel) {
            this.autoProtocolSearch = autoProtocolSearch;
            this.alongTheWaySearchModel = alongTheWaySearchModel;
        }

        @Override
        public final void callback(Object result, int code, int extra) {
            List data = (List) result;
            Logger.log("AutoProtocolSearch", "searchByAlongWay ===={?}", data);
            String resultText = AutoProtocolSearch.formatSearchResult(data);
            // An empty formatted text counts as no result, so the failure path with code 10023
            // runs instead of posting.
            if (!TextUtils.isEmpty(resultText)) {
                SearchResultModel searchResultModel = new SearchResultModel(alongTheWaySearchModel.protocolId,
                        alongTheWaySearchModel.clientId, alongTheWaySearchModel.requestId, alongTheWaySearchModel.callbackId);
                searchResultModel.result = resultText;
                RouteEventBus.getInstance().post(searchResultModel);
                // Status 10000 is reported only after posting, and the return keeps the failure
                // notification below from also running.
                AutoProtocolSearch.reportStatus("10000");
                return;
            }
            AutoProtocolSearch.notifyFailure(10023, alongTheWaySearchModel);
        }

        @Override
        public final void error(int code, int extra, String message, boolean flag) {
            Logger.log("AutoProtocolSearch", "searchByAlongWay code={?},massage={?}", Integer.valueOf(code), message);
            int errorCode;
            // The search error code is translated by AutoProtocolSearch, and if that translation
            // throws, code 10020 is sent instead, so notifyFailure runs on both paths.
            try {
                errorCode = AutoProtocolSearch.access$6000(code);
            } catch (Exception e) {
                errorCode = 10020;
            }
            AutoProtocolSearch.notifyFailure(errorCode, alongTheWaySearchModel);
        }
    }
