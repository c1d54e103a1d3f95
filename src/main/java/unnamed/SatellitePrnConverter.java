/*
 * Maps raw satellite PRNs to display numbers and constellations: 160–190 (minus 160) and 200
 * upward (minus 169) are BeiDou, 65–96 GLONASS unchanged, the rest GPS.
 */
package unnamed;

public class SatellitePrnConverter extends BaseInteraction {
    @Override
    public int getSatellitePrnForShow(int prn) {
        if (prn >= 160 && prn <= 190)
            return prn - 160;
        // Example: 205 shows as 36; 120, a GPS PRN, shows as 88.
        prn = (prn >= 200) ? (prn - 169) : ((prn >= 97 && prn <= 160) ? (prn - 32) : prn);
        return prn;
    }

    @Override
    public int getSatelliteType(int prn) {
        return ((prn >= 160 && prn <= 190) || prn >= 200) ? SatelliteTypes.TYPE_BEIDOU : ((prn >= 65 && prn <= 96) ? SatelliteTypes.TYPE_GLONASS : SatelliteTypes.TYPE_GPS);
    }
}
