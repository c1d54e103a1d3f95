package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolModel;

/**
 * Answers the navigation app's requests for data of the client app (a protocol client's system
 * data), and takes the data the navigation app pushes.
 */
public interface SystemDataListener {

    ProtocolModel requestModel(ProtocolModel protocolModel);

    void pushModel(ProtocolModel protocolModel);
}
