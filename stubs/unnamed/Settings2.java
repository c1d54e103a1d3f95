// Stand-in for the phone link SDK's settings: holds the vendor data the car sends in its handshake.
package unnamed;

public class Settings2 {
    private static final Settings2 INSTANCE = new Settings2();
    private volatile String vendorData = "";

    public static Settings2 getInstance() {
        return INSTANCE;
    }

    public String getVendorData() {
        return vendorData;
    }

    public void setVendorData(String vendorData) {
        this.vendorData = vendorData == null ? "" : vendorData;
    }
}
