package com.autonavi.amapauto.protocol.simulate.modelclient.listener;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.base.ProtocolModel;

import org.json.JSONObject;

/**
 * 收到入向协议接口
 *
 */
public interface IProtocolListener {

    /**
     * 收到入向协议
     *
     * @param model Model对象
     */
    void onModelReceived(ProtocolBaseModel model);

    /**
     * 收到json数据
     *
     * @param response 原生数据
     */
    void onJSONReceived(JSONObject response);

    /**
     * 同步获取车机的详细数据
     *
     * @param protocolBaseModel
     * @return
     */
    ProtocolModel onSyncGetSystemData(final ProtocolBaseModel protocolBaseModel);
}
