/*
 * Fixed network endpoint settings exposed through ProtocolInfo. getName returns the IP, getCode
 * the local port and getType the remote port.
 */
package unnamed;

public class NetworkConfig implements ProtocolInfo {
    public String ip = "10.255.255.106";
    public int port = 9026;
    public int localPort = 1028;
    public String multicastAddress = "239.192.0.1";

    @Override
    public String getName() {
        return ip;
    }

    @Override
    public int getCode() {
        return localPort;
    }

    @Override
    public int getType() {
        return port;
    }
}
