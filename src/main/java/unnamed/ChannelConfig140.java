/*
 * A channel that passes 140, 0, 140, 0 to setAgroupDysmorphismInfo at construction and returns
 * itself as its real implementation.
 */
package unnamed;

public class ChannelConfig140 extends AutoLiteChannel {

    public ChannelConfig140() {
        setAgroupDysmorphismInfo(140, 0, 140, 0);
    }

    @Override
    public AutoLiteChannel createRealChannelImpl() {
        return this;
    }

    @Override
    public boolean getBooleanValue(int key) {
        return super.getBooleanValue(key);
    }
}
