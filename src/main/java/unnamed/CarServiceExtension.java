package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;
import com.autonavi.amapauto.jni.protocol.data.GuideInfoProtocolData;
import com.autonavi.amapauto.jni.protocol.data.JsonHeader;
import com.autonavi.amapauto.widget.jni.LaneInfo;

/**
 * Protocol role of the car service: guidance data (turns, lanes) handed to the head unit, and the
 * protocol requests and results exchanged with it.
 */
public interface CarServiceExtension {
    void sendTurn(GuideInfoProtocolData guideInfo);

    void setLaneInfo(LaneInfo info);

    void wrapGuideInfoProtocolData(GuideInfoProtocolData data);

    /**
     * True when the channel itself handles this protocol result.
     */
    boolean isChannelProtocolResult(ALResponeData data);

    void handleProtocolRequest(JsonHeader requestHeader, String jsonDataBodyStr);

    void responseProtocolResult(int protocolTypeValue, ALResponeData responseData);
}
