/*
 * Sets dysmorphism info to 110, 0, 110, 0 and returns itself as the real channel implementation.
 */
package unnamed;

public class DefaultRealChannel extends ModelChannelSelector {
    public DefaultRealChannel() {
        setAgroupDysmorphismInfo(110, 0, 110, 0);
    }

    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }
}
