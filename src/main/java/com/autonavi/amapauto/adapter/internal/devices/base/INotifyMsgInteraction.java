/*
 * Outbound notices from the map: a map mode change, gas and oil shortage query by car number, its
 * setter and receiver state, and broadcasting a protocol model.
 */
package com.autonavi.amapauto.adapter.internal.devices.base;

import unnamed.GasOilShortageInfo;
import com.autonavi.amapauto.adapter.external.model.MapMode;
import com.autonavi.amapauto.adapter.internal.protocol.model.IProtocolModel;

public interface INotifyMsgInteraction {
    void notifyMapModeChange(MapMode mode);

    void getGasOilShortage(int carNum);

    void setGasOilShortage(GasOilShortageInfo gasOilShortageInfo);

    void notifyOilReceiverState(GasOilShortageInfo gasOilShortageInfo);

    void sendBroadcast(IProtocolModel protocolModel);
}
