package unnamed;

/**
 * Values that the device channels report to the adapter.
 * <p>
 * Key 17009 (GPS module type): 0 lets the app classify satellites by PRN range itself, 1 means the
 * channel classifies them with its own getSatelliteType (adapter satellite mode).
 * <p>
 * getSatelliteType results: 0 GPS, 1 BeiDou, 2 GLONASS.
 */
public final class ChannelValueConstants {

    // ---- key 17009, GPS module type ----
    public static final int DEFAULT_LOCATION_TYPE = 0;
    public static final int DEFAULT_INT_VALUE = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final int SATELLITE_MODE = 1;
    public static final int GPS_AND_BEIDOU_ONLY = 1;
    public static final int VALUE = 1;
    public static final int NAVI_BAR_STATE = 1;
    public static final int NET_DSP = 1;
    public static final int PORTRAIT_MODE = 1;

    // ---- satellite types ----
    public static final int SATELLITE_TYPE_GPS = 0;
    public static final int SATELLITE_TYPE_BEIDOU = 1;
    public static final int SATELLITE_TYPE_GLONASS = 2;
    public static final int SATELLITE_TYPE_DEFAULT = SATELLITE_TYPE_GPS;
    public static final int DEFAULT_SATELLITE_TYPE = SATELLITE_TYPE_GPS;
    public static final int SATELLITE_TYPE_LOW = SATELLITE_TYPE_GPS;
    public static final int SATELLITE_TYPE_HIGH = SATELLITE_TYPE_BEIDOU;
    public static final int SATELLITE_TYPE_EXTENDED = SATELLITE_TYPE_BEIDOU;
    public static final int SATELLITE_TYPE_SECONDARY = SATELLITE_TYPE_BEIDOU;
    public static final int ALTERNATE_VALUE = SATELLITE_TYPE_BEIDOU;

    private ChannelValueConstants() {
    }
}
