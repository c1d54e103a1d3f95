/*
 * Subclass of DeviceInfoAction that fixes its four setup values on construction and offers itself
 * as the real channel.
 */
package unnamed;

public class ChannelRealImpl extends DeviceInfoAction {
    public ChannelRealImpl() {
        setAgroupDysmorphismInfo(110, 0, 110, 0);
    }

    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }

    @Override
    public boolean getBooleanValue(int key) {
        return super.getBooleanValue(key);
    }
}
