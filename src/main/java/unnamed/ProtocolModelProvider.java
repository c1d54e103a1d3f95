/*
 * Supplies the protocol model that represents an action or its result.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

public interface ProtocolModelProvider {
    ProtocolBaseModel getProtocolModel();
}
