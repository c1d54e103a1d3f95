package com.autonavi.amapauto.protocol.simulate.modelclient.interaction;

/**
 * 所有出向协议
 *
 */
public interface IProtocolBaseInterface extends IProtocolSearchInterface,
        IProtocolDriveInterface, IProtocolMapInterface, IProtocolSettingInterface,
        IProtocolAutoUserInterface, IProtocolCommonInterface {
}
