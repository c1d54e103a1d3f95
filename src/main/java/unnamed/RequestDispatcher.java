package unnamed;

import java.util.Map;

public class RequestDispatcher {

    public Map handlerMap;

    public ActionManager entryHolder;

    public VersionedCommand handleRequest(StatusHolder statusHolder) {
        // A null holder or null status returns REQ_DEC_MSG_IS_NULL without any handler lookup.
        if (statusHolder == null || statusHolder.getStatus() == null) {
            VersionedCommand.DefaultVersionedCommand command = VersionedCommand.DefaultVersionedCommand.create();
            command.setResultCode(ResultCode.REQ_DEC_MSG_IS_NULL);
            return command;
        }
        // handlerMap needs an entry for every status that can arrive. The handler receives the
        // current entry holder before each call.
        AbstractRequestHandler requestHandler = (AbstractRequestHandler) this.handlerMap.get(statusHolder.getStatus());
        requestHandler.setActionManager(this.entryHolder);
        VersionedCommand result = (VersionedCommand) requestHandler.handle(statusHolder);
        // Results whose type is unset or INVALID take the request's status as their type.
        if (result.getType() == null || result.getType() == ModeType.INVALID) {
            result.setType(statusHolder.getStatus());
        }
        return result;
    }

    public void setEntryHolder(ActionManager actionManager) {
        this.entryHolder = actionManager;
    }

    public void setHandlerMap(Map map) {
        this.handlerMap = map;
    }
}
