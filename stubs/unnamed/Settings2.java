// Stand-in for the phone link SDK's settings: the vendor data the car sends in its handshake; no car shakes hands here, so there is none.
package unnamed;

public class Settings2 {
    private static final Settings2 INSTANCE = new Settings2();

    public static Settings2 getInstance() {
        return INSTANCE;
    }

    public String getVendorData() {
        return "";
    }
}
