package unnamed;

/**
 * Carries the log-collection (ALC) configuration JSON that the native core hands out to the
 * protocol connections; a connection that serves log collection reads it.
 */
public class AlcConfigAction extends TaskBase {
    public final String configInfo;

    public AlcConfigAction(String configInfo) {
        this.configInfo = configInfo;
        setLabel("AlcConfigAction");
    }

    public String getConfigInfo() {
        return configInfo;
    }
}
