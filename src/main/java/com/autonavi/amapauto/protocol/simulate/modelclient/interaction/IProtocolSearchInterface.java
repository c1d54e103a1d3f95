package com.autonavi.amapauto.protocol.simulate.modelclient.interaction;

import com.autonavi.amapauto.protocol.model.client.search.AlongTheWaySearchModel;
import com.autonavi.amapauto.protocol.model.client.search.AroundSearchModel;
import com.autonavi.amapauto.protocol.model.client.search.FrequentPoisModel;
import com.autonavi.amapauto.protocol.model.client.search.KeyWordSearchModel;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolCallback;

/**
 * POI 搜索
 *
 */
public interface IProtocolSearchInterface {

    /**
     * 沿途搜索
     *
     * @param model {@link AlongTheWaySearchModel}
     * @return 请求结果
     */
    int alongTheWaySearch(AlongTheWaySearchModel model, IProtocolCallback callback);

    /**
     * 关键字搜索
     *
     * @param model {@link KeyWordSearchModel}
     * @return 请求结果
     */
    int keywordSearch(KeyWordSearchModel model, IProtocolCallback callback);

    /**
     * 周边搜索
     *
     * @param model {@link AroundSearchModel}
     * @return 请求结果
     */
    int aroundSearch(AroundSearchModel model, IProtocolCallback callback);

    /**
     * 行政区域搜索
     *
     * @param model {@link KeyWordSearchModel}
     * @return 请求结果
     */
    int districtSearch(KeyWordSearchModel model, IProtocolCallback callback);

    /**
     * 请求soc常用poi站点
     *
     * @param frequentPoisModel
     * @return
     */
    int rquestFrequentPois(FrequentPoisModel frequentPoisModel, IProtocolCallback callback);
}
