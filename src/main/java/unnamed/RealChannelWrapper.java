/*
 * AutoLiteChannel subclass that returns itself as the real command implementation.
 */
package unnamed;

public class RealChannelWrapper extends AutoLiteChannel {

    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }
}
