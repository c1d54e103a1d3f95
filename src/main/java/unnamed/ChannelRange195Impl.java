/*
 * Sets its agroup dysmorphism info to 195, 0, 234, 0, returns itself as the real channel, and
 * leaves boolean lookups to DefaultBaseCommand.
 */
package unnamed;

public class ChannelRange195Impl extends DefaultBaseCommand {
    public ChannelRange195Impl() {
        setAgroupDysmorphismInfo(195, 0, 234, 0);
    }

    @Override
    public boolean getBooleanValue(int key) {
        return super.getBooleanValue(key);
    }

    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }
}
