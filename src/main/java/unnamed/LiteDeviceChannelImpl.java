/*
 * Command that answers one string id from a system property and passes every other id to the
 * superclass.
 */
package unnamed;

public class LiteDeviceChannelImpl extends DefaultBaseCommand {

    @Override
    public String getStringValue(int id) {
        if (id == 40003) {
            return getUUID();
        }
        return super.getStringValue(id);
    }

    /**
     * 从系统属性 sys.car.imei 读取设备号
     */
    public String getUUID() {
        // An unset property yields the empty-string default, so callers get "" rather than null.
        String deviceId = SystemPropertyReader.getProperty("sys.car.imei", "");
        Logger2.log("AutoLiteLingDuQiChengImpl", "deviceId is {?}", deviceId);
        return deviceId;
    }

}
