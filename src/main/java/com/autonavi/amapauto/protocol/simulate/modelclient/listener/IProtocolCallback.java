package com.autonavi.amapauto.protocol.simulate.modelclient.listener;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.ProtocolErrorModel;

import org.json.JSONObject;

/**
 * 出向协议回调列表
 *
 * @param <T>
 */
public interface IProtocolCallback<T extends ProtocolBaseModel> {

    /**
     * 请求成功
     *
     * @param protocolBaseModel 应答model子类
     */
    void onSuccess(T protocolBaseModel);

    /**
     * 请求成功,JSON返回
     *
     * @param jsonObject 应答json数据
     */
    void onJSONResult(JSONObject jsonObject);

    /**
     * 失败
     *
     * @param protocolErrorModel 失败信息
     */
    void onFail(ProtocolErrorModel protocolErrorModel);
}
