package com.autonavi.amapauto.protocol.simulate.modelclient.interaction;

import com.autonavi.amapauto.protocol.model.base.ProtocolModel;
import com.autonavi.amapauto.protocol.model.service.ResponseOilVolume;

/**
 * 通用协议
 *
 */
public interface IProtocolCommonInterface {

    /**
     * 通知当前剩余油量接口
     *
     * @param responseOilVolume 油量信息
     * @return 发送结果
     */
    ProtocolModel sendOilVolume(ResponseOilVolume responseOilVolume);
}
