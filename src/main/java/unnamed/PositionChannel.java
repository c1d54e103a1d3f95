/*
 * A channel selector set up with fixed values that acts as its own implementation and passes
 * boolean lookups to the base class.
 */
package unnamed;

public class PositionChannel extends ModelChannelSelector {

    public PositionChannel() {
        setAgroupDysmorphismInfo(110, 0, 110, 0);
    }

    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }

    @Override
    public boolean getBooleanValue(int index) {
        return super.getBooleanValue(index);
    }
}
