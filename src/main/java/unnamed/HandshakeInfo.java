package unnamed;

import java.io.Serializable;

/**
 * What the phone told about itself in the Bluetooth handshake (name, texts, link), and the host
 * its requests reach through the link proxy.
 */
public class HandshakeInfo implements Serializable {
    public String name;
    public String summaryText;
    public String iconText;
    public String urlText;
    public String tagText;
    public String host;

    @Override
    public String toString() {
        return "HandshakeInfo{name=" + name + ", summary=" + summaryText + ", tag=" + tagText + ", host=" + host + "}";
    }
}
