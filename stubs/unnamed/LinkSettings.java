// Stand-in for the phone link SDK's settings: the vendor data the car sends in its handshake; no car shakes hands here, so there is none.
package unnamed;

public class LinkSettings {
    private static final LinkSettings INSTANCE = new LinkSettings();

    public static LinkSettings getInstance() {
        return INSTANCE;
    }

    public String getVendorData() {
        return "";
    }
}
