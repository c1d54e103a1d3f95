/*
 * Declares two outgoing setting requests, the cruise broadcast type and special POI setting, each
 * taking a model and a callback and returning an int result.
 */
package com.autonavi.amapauto.protocol.simulate.modelclient.interaction;

import com.autonavi.amapauto.protocol.model.client.CruisePlayTypeModel;
import com.autonavi.amapauto.protocol.model.client.SetSpecialPoiModel;
import com.autonavi.amapauto.protocol.simulate.modelclient.listener.IProtocolCallback;

/**
 * IProtocolBaseInterface extends this interface, so implementers of the aggregate must supply both
 * methods.
 */
public interface IProtocolSettingInterface {

    /**
     * 巡航中播报方式
     *
     * @param model
     * @return 请求
     */
    int setCruisePlayType(CruisePlayTypeModel model, IProtocolCallback callback);

    /**
     * 通用特殊Poi搜索
     *
     * @param setSpecialPoiModel 特殊poi
     * @return 发送结果
     */
    int setSpecialPOI(SetSpecialPoiModel setSpecialPoiModel, IProtocolCallback callback);
}
