/*
 * Contract for sending connections, registering tasks, finding a connection by action number, and
 * parsing a protocol model against a given type.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.lang.reflect.Type;

public interface ProtocolContext {
    void sendAction(BaseProtocolConnection connection);

    void registerAction(TaskBase task);

    BaseProtocolConnection findAction(int action);

    ProtocolBaseModel parseModel(ProtocolBaseModel model, Type type);
}
