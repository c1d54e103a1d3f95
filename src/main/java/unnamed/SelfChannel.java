/*
 * A channel that serves as its own real implementation: createRealChannelImpl returns this
 * instance.
 */
package unnamed;

public class SelfChannel extends DefaultRealChannel {
    public SelfChannel() {
    }

    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }
}
