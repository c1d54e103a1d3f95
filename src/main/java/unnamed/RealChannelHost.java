/*
 * Acts as its own real channel implementation and always enables full screen.
 */
package unnamed;

public class RealChannelHost extends AutoLiteImmersiveImpl {
    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }

    @Override
    public boolean isFullScreenEnabled() {
        return true;
    }
}
