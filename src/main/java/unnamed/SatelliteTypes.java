package unnamed;

/**
 * Satellite system of a satellite, as the positioning engine numbers it: GPS 0, BeiDou 1,
 * GLONASS 2 (the same numbers as ChannelValueConstants.SATELLITE_TYPE_*), then Galileo, SBAS and
 * other systems. The device interactions name the same numbers in several ways; each alias is
 * listed with the system it stands for.
 */
public final class SatelliteTypes {
    public static final int GPS = 0;
    public static final int BEIDOU = 1;
    public static final int GLONASS = 2;
    public static final int GALILEO = 3;
    public static final int SBAS = 4;
    /** Any other system (QZSS and unknown constellations). */
    public static final int OTHER = 5;
    /** A satellite that a custom mapping drops from the count. */
    public static final int IGNORED = -1;

    /** The type a satellite gets when nothing marks it otherwise: GPS. */
    public static final int DEFAULT = GPS;
    /** PRNs in the BeiDou ranges. */
    public static final int EXTENDED = BEIDOU;
    /** PRNs in the GLONASS range. */
    public static final int MID_RANGE = GLONASS;

    public static final int TYPE_GPS = GPS;
    public static final int TYPE_BEIDOU = BEIDOU;
    public static final int TYPE_GLONASS = GLONASS;
    /** Low ids (GPS). */
    public static final int TYPE_A = GPS;
    /** High ids (BeiDou). */
    public static final int TYPE_B = BEIDOU;
    /** Ids below the BeiDou range. */
    public static final int PRIMARY = GPS;
    /** Ids in the BeiDou range. */
    public static final int SECONDARY = BEIDOU;
    /** Ids above 100 on devices that number BeiDou from 101. */
    public static final int primary = BEIDOU;
    /** Ids of 100 or less on those devices. */
    public static final int standard = GPS;

    /** A PRN outside every known range. */
    public static final int UNKNOWN = OTHER;
    /** What a channel without its own PRN mapping answers for getSatelliteTypeForN. */
    public static final int FOR_N = DEFAULT;

    private SatelliteTypes() {
    }
}
