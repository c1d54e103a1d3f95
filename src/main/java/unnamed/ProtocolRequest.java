/*
 * A VersionedCommand of mode V56 whose encoder is the MapDataConverter singleton, carrying a
 * ReportMessage handler that is stored and returned as given.
 */
package unnamed;

public class ProtocolRequest extends VersionedCommand {
    public ReportMessage handler;

    @Override
    public ModeType getType() {
        return ModeType.V56;
    }

    @Override
    public AbstractRequestHandler getEncoder() {
        return MapDataConverter.getInstance();
    }

    public void setHandler(ReportMessage reportMessage) {
        this.handler = reportMessage;
    }

    public ReportMessage getHandler() {
        return this.handler;
    }
}
