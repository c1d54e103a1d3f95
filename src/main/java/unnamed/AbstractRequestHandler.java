/*
 * Base for handlers that turn a VersionedCommand into a ProtocolPacket task.
 */
package unnamed;

public abstract class AbstractRequestHandler extends ManagedComponent {
    public abstract ProtocolPacket createTask(VersionedCommand command);
}
