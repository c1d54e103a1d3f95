package unnamed;

import android.location.GpsSatellite;

/**
 * One satellite in view: its number, signal, position in the sky and whether the fix uses it.
 */
public class SatelliteInfo {
    public int prn;
    /** Signal to noise ratio, in dB. */
    public float snr;
    /** Degrees clockwise from north. */
    public float azimuth;
    /** Degrees above the horizon. */
    public float elevation;
    public boolean usedInFix;
    /** 0 GPS, 1 GLONASS, 2 BeiDou, 3 other. */
    public int constellation;
    /** Icon of the constellation, 0 for none. */
    public int iconResId;

    /** Takes the readings of the satellite, with the number to show and its constellation. */
    public void update(GpsSatellite satellite, boolean usedInFix, int constellation, int prn) {
        this.prn = prn;
        this.snr = satellite.getSnr();
        this.azimuth = satellite.getAzimuth();
        this.elevation = satellite.getElevation();
        this.usedInFix = usedInFix;
        this.constellation = constellation;
    }

    @Override
    public String toString() {
        return "SatelliteInfo{prn=" + prn + ", snr=" + snr + ", azimuth=" + azimuth + ", elevation="
                + elevation + ", usedInFix=" + usedInFix + ", constellation=" + constellation + "}";
    }
}
