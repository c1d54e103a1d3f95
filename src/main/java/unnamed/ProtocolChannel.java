/*
 * A channel that passes 150, 0, 150, 0 at construction, answers key 15111 with a fixed string, and
 * leaves every other key to its parent.
 */
package unnamed;

public class ProtocolChannel extends AutoLiteVendorChannel {

    public ProtocolChannel() {
        setAgroupDysmorphismInfo(150, 0, 150, 0);
    }

    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }

    @Override
    public String getStringValue(int key) {
        if (key != 15111) {
            return super.getStringValue(key);
        }
        return "C08010127003";
    }

}
