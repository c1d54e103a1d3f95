/*
 * Sets its agroup dysmorphism info to 110, 0, 110, 0, returns itself as the real channel, and
 * leaves boolean lookups to the superclass.
 */
package unnamed;

public class ChannelRange110Impl extends DeviceInfoAction {
    public ChannelRange110Impl() {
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
