/*
 * Base for commands that report a protocol version and turn themselves into a packet. build hands
 * this object to the encoder from getEncoder, and each instance carries its own header values.
 */
package unnamed;

public abstract class VersionedCommand extends BaseStatefulModel
{
    public EncodedRequest.HeaderValues builder;

    public VersionedCommand() {
        this.builder = new EncodedRequest.HeaderValues();
    }

    public EncodedRequest.HeaderValues getBuilder() {
        return this.builder;
    }

    public ProtocolPacket build() {
        return getEncoder().createTask(this);
    }

    @Override
    public abstract ModeType getType();

    public abstract AbstractRequestHandler getEncoder();

    /**
     * Shared instance whose type is UNKNOWN and whose encoder is null.
     */
    public static class DefaultVersionedCommand extends VersionedCommand
    {
        public static DefaultVersionedCommand defaultInstance = new DefaultVersionedCommand();

        public static DefaultVersionedCommand getDefaultInstance()
        {
            return defaultInstance;
        }

        @Override
        public ModeType getType()
        {
            return ModeType.UNKNOWN;
        }

        @Override
        public AbstractRequestHandler getEncoder()
        {
            return null;
        }
    }
}
