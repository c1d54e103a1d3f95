package unnamed;

import android.os.Build;

/**
 * Picks the channel implementation from the device model string reported by the platform.
 */
public class ModelChannelSelector extends DeviceInfoAction {
    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        String model = Build.MODEL;
        // Each of the three listed models hands creation to a different class; any other model
        // gets this instance.
        if ("HlydV98".equals(model)) {
            return new DefaultRealChannel().createRealChannelImpl();
        }
        if ("HlydV99".equals(model)) {
            return new PositionChannel().createRealChannelImpl();
        }
        if ("HlydV9M".equals(model)) {
            return new RealChannelImpl().createRealChannelImpl();
        }
        return this;
    }

    @Override
    public boolean getBooleanValue(int type) {
        // Adds no behavior and defers to the parent.
        return super.getBooleanValue(type);
    }
}
