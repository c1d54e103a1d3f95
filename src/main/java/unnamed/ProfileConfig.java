/*
 * A ModeType.V57 request state carrying one NaviMessage config, which is set and read only through
 * its accessors.
 */
package unnamed;

public class ProfileConfig extends BaseRequestState {

    public NaviMessage config;

    @Override
    public ModeType getType() {
        return ModeType.V57;
    }

    public NaviMessage getConfig() {
        return this.config;
    }

    public void setConfig(NaviMessage naviMessage) {
        this.config = naviMessage;
    }
}
