/*
 * Device-info action that acts as its own channel implementation and passes value lookups
 * unchanged to its superclass.
 */
package unnamed;

public class ChannelWrapper extends DeviceInfoAction {
    @Override
    public CarServiceApi createRealChannelImpl() {
        return this;
    }

    @Override
    public boolean getBooleanValue(int key) {
        return super.getBooleanValue(key);
    }

    @Override
    public int getIntValue(int key) {
        return super.getIntValue(key);
    }
}
