/*
 * Holds five converters that map a raw satellite PRN to the number shown for display; every
 * converter reports isHandled as true.
 */
package unnamed;

public abstract class SatellitePrnConverters {
    public static final LocationModuleFuncGroup.SatellitePrnProvider[] converters = new LocationModuleFuncGroup.SatellitePrnProvider[]{new PrnConverter() {
        @Override
        public int getSatellitePrnForShow(int prn) {
            // Only 201..299 are shifted down by 200, so 215 becomes 15, while 200 and 300 stay
            // unchanged.
            if (prn <= 200 || prn >= 300) {
                return prn;
            }
            return prn - 200;
        }
    }, new PrnConverter() {
        @Override
        public int getSatellitePrnForShow(int prn) {
            // Any value from 160 upward loses 160, so 175 becomes 15.
            return prn >= 160 ? prn - 160 : prn;
        }
    }, new PrnConverter() {
        @Override
        public int getSatellitePrnForShow(int prn) {
            // Three bands are shifted: 160..190 minus 160 (165 becomes 5), 200 and above minus 169
            // (201 becomes 32), and 97..159 minus 32 (100 becomes 68). Values 191..199 and those
            // below 97 pass through unchanged.
            if (prn >= 160 && prn <= 190) {
                return prn - 160;
            }
            if (prn >= 200) {
                return prn - 169;
            }
            if (prn < 97 || prn > 160) {
                return prn;
            }
            return prn - 32;
        }
    }, new PrnConverter() {
        @Override
        public int getSatellitePrnForShow(int prn) {
            // Only 201..237 lose 200, so 237 becomes 37; 238 and above pass through unchanged.
            if (prn <= 200 || prn > 237) {
                return prn;
            }
            return prn - 200;
        }
    }, new PrnConverter() {
        // Uses the same bands and offsets as the third converter.
        @Override
        public int getSatellitePrnForShow(int prn) {
            if (prn >= 160 && prn <= 190) {
                return prn - 160;
            }
            if (prn >= 200) {
                return prn - 169;
            }
            if (prn < 97 || prn > 160) {
                return prn;
            }
            return prn - 32;
        }
    }};

    public static abstract class PrnConverter implements LocationModuleFuncGroup.SatellitePrnProvider {
        @Override
        public boolean isHandled() {
            return true;
        }
    }
}
