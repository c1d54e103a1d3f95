package unnamed;

/**
 * A phone found over the link (UDP broadcast on the Wi-Fi, or Bluetooth): its name, its address
 * and the port of its HTTP service.
 */
public class LinkDeviceInfo {
    public String deviceName;
    public String localAddress;
    public String remoteAddress;
    public int httpPort;

    @Override
    public String toString() {
        return "LinkDeviceInfo{deviceName=" + deviceName + ", localAddress=" + localAddress
                + ", remoteAddress=" + remoteAddress + ", httpPort=" + httpPort + "}";
    }
}
