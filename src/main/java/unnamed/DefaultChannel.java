/*
 * Base command channel that sets fixed setAgroupDysmorphismInfo values, serves as its own
 * implementation, and overrides only string key 15111.
 */
package unnamed;

public class DefaultChannel extends DefaultBaseCommand {

    public DefaultChannel() {
        setAgroupDysmorphismInfo(210, 0, 210, 0);
    }

    @Override
    public DefaultBaseCommand createRealChannelImpl() {
        return this;
    }

    @Override
    public String getStringValue(int btype) {
        switch (btype) {
            case 15111:
                return "C08010127002";
            default:
                return super.getStringValue(btype);
        }
    }

}
