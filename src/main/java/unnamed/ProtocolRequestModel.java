/*
 * Versioned route request of type V57 that carries a navigation message and is encoded by the
 * shared RouteCodec instance.
 */
package unnamed;

public class ProtocolRequestModel extends VersionedCommand {
    public NavigationMessage config;


    @Override
    public ModeType getType() {
        return ModeType.V57;
    }

    @Override
    public AbstractRequestHandler getEncoder() {
        return RouteCodec.getInstance();
    }

    public void setConfig(NavigationMessage routeConfig) {
        config = routeConfig;
    }

    public NavigationMessage getConfig() {
        return config;
    }
}
