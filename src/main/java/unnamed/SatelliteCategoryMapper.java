/*
 * Adjusts satellite signal-to-noise values for display. The single provider in snrFuncs classifies
 * a prn with getSatelliteCategory, then adds a category-dependent offset before rounding.
 */
package unnamed;

public abstract class SatelliteCategoryMapper {
    /**
     * One-element array holding an anonymous provider that reports itself as handled for every
     * call.
     */
    public static final LocationModuleFuncGroup.SnrProvider[] snrFuncs = {new LocationModuleFuncGroup.SnrProvider() {
        @Override
        public boolean isHandled() {
            return true;
        }

        @Override
        public int getSNRForShow(int prn, float snr) {
            int round;
            int category = SatelliteCategoryMapper.getSatelliteCategory(prn);
            if (category == 0) {
                round = Math.round(snr + 3.0f);
            } else if (category == 1) {
                round = Math.round(snr + 6.0f);
            } else if (category == 2) {
                round = Math.round(snr + 3.0f);
            } else if (category != 3) {
                round = 0;
            } else {
                round = Math.round(snr + 6.0f);
            }
            // The log records the plain rounded snr next to the adjusted value, so the applied
            // offset is visible.
            Logger.l("SNRForShowFuncRepository", "getSNRForShow prn:{?}, snr:{?}, roundSnr:{?}, snrData:{?}", Integer.valueOf(prn), Float.valueOf(snr), Integer.valueOf(Math.round(snr)), Integer.valueOf(round));
            return round;
        }
    }};

    /**
     * Ranges are tested in order: 1–64 is GPS, 65–90 is GLONASS, 91–160 is GALILEO. Every other
     * value falls to SBAS, including 0, negatives and anything above 160.
     */
    public static int getSatelliteCategory(int prn) {
        if (prn > 0 && prn <= 64) {
            return SatelliteTypes.GPS;
        }
        if (prn > 64 && prn <= 90) {
            return SatelliteTypes.GLONASS;
        }
        if (prn > 90 && prn <= 160) {
            return SatelliteTypes.GALILEO;
        }
        return SatelliteTypes.SBAS;
    }
}
