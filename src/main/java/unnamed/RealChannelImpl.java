/*
 * AutoLiteChannel subclass that supplies itself as the real-channel command and leaves boolean
 * queries to the parent.
 */
package unnamed;

public class RealChannelImpl extends AutoLiteChannel {
    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }

    @Override
    public boolean getBooleanValue(int key) {
        return super.getBooleanValue(key);
    }
}
