package unnamed;

/**
 * One bar of the satellite signal graph.
 */
public class SatelliteBarParam {
    /** Signal to noise ratio, in dB. */
    public int snr;
    /** Satellite number. */
    public int prn;
    /** Icon of the constellation, 0 for none. */
    public int iconResId;
    public boolean usedInFix;
    /** 0 GPS, 1 GLONASS, 2 BeiDou, 3 other. */
    public int constellation;

    @Override
    public String toString() {
        return "SatelliteBarParam{prn=" + prn + ", snr=" + snr + ", usedInFix=" + usedInFix
                + ", constellation=" + constellation + "}";
    }
}
