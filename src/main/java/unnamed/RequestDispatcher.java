/*
 * Routes a request to the handler registered for its status and returns the handler's command.
 * Both setters must be called before handleRequest.
 */
package unnamed;

import java.util.Map;

public class RequestDispatcher {

    public Map handlerMap;

    public HashMapContainer entryHolder;

    public VersionedCommand handleRequest(StatusHolder statusHolder) {
        // A missing holder or status skips the handler lookup and returns the shared default
        // command, marked REQ_DEC_MSG_IS_NULL.
        if (statusHolder == null || statusHolder.getStatus() == null) {
            VersionedCommand.DefaultVersionedCommand command = VersionedCommand.DefaultVersionedCommand.getDefaultInstance();
            command.setStatus(ResultCode.REQ_DEC_MSG_IS_NULL);
            return command;
        }
        AbstractRequestHandler requestHandler = (AbstractRequestHandler) this.handlerMap.get(statusHolder.getStatus());
        // The holder is attached before toExternal on each call, so a shared handler always works
        // against this dispatcher's current holder.
        requestHandler.setManager(this.entryHolder);
        VersionedCommand result = (VersionedCommand) requestHandler.toExternal(statusHolder);
        // When the handler leaves the type unset or INVALID, the request's status becomes the
        // result's type.
        if (result.getType() == null || result.getType() == ModeType.INVALID) {
            result.setType(statusHolder.getStatus());
        }
        return result;
    }

    public void setEntryHolder(HashMapContainer entryHolder) {
        this.entryHolder = entryHolder;
    }

    public void setHandlerMap(Map map) {
        this.handlerMap = map;
    }
}
