/*
 * Passes 140, 0, 140, 0 to setAgroupDysmorphismInfo on construction and returns itself as its real
 * channel implementation.
 */
package unnamed;

public class SimpleChannel extends DeviceInfoAction {
    public SimpleChannel() {
        setAgroupDysmorphismInfo(140, 0, 140, 0);
    }

    @Override
    public CarServiceApi createRealChannelImpl() {
        return this;
    }
}
