/*
 * Mutable holder of service endpoint and identity settings; self() returns this same instance.
 */
package unnamed;

public class ServiceConfig {
    public int port;

    public String serviceName;
    public String path;
    public String host;
    public String version;
    public String token;
    public DeviceFeature config;

    public ServiceConfig self(){
        return this;
    }
}
