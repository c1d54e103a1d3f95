/*
 * Connection whose action, message, initialize and release methods do nothing and whose parseModel
 * always returns null. getActionRegistry returns the SchemeDataHandle created with the object, the
 * same instance on every call.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.lang.reflect.Type;

public class StubAutoDelegate extends BaseProtocolConnection {
    /**
     * Created once per instance and never replaced here.
     */
    public SchemeDataHandle stateStore = new SchemeDataHandle();

    @Override // unnamed.BaseProtocolConnection
    public void handleAction(BaseAction baseAction) {
    }

    @Override // unnamed.BaseProtocolConnection
    public void handleMessage(TaskBase taskBase) {
    }

    @Override // unnamed.BaseProtocolConnection
    public void initialize() {
    }

    @Override // unnamed.BaseProtocolConnection
    public void release() {
    }

    @Override // unnamed.BaseProtocolConnection
    public ProtocolBaseModel parseModel(ProtocolBaseModel protocolBaseModel, Type type) {
        return null;
    }

    @Override // unnamed.BaseProtocolConnection
    public ResultConverter getActionRegistry() {
        return this.stateStore;
    }
}
