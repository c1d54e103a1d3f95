/*
 * Request-state holder that carries one ProtoMessage as its dispatch payload and reports its mode
 * type as ModeType.V56.
 */
package unnamed;

public class HomeCompanyDispatchMessage extends BaseRequestState {
    public ProtoMessage dispatchData;

    public ProtoMessage getDispatchData() {
        return dispatchData;
    }

    public void setDispatchData(ProtoMessage protoMessage) {
        dispatchData = protoMessage;
    }

    @Override
    public ModeType getType() {
        return ModeType.V56;
    }
}
