package unnamed;

/**
 * Returns itself as the channel; value lookups go straight to DeviceInfoAction.
 */
public class ChannelWrapper extends DeviceInfoAction {
    @Override
    public CarServiceApi createRealChannelImpl() {
        return this;
    }

    @Override
    public boolean getBooleanValue(int i) {
        return super.getBooleanValue(i);
    }

    @Override
    public int getIntValue(int i) {
        return super.getIntValue(i);
    }
}
