/*
 * Channel that serves as its own real implementation by returning itself.
 */
package unnamed;

public class SelfChannelImpl extends DeviceInfoAction {
    @Override // unnamed.DeviceInfoAction
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }
}
