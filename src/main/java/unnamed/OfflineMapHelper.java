package unnamed;

/** Entry to the offline map data's city bookkeeping. */
public final class OfflineMapHelper {
    private static final CityManager CITY_MANAGER = new CityManager();

    private OfflineMapHelper() {
    }

    public static CityManager getCityManager() {
        return CITY_MANAGER;
    }

    /** Maps cities to the areas their data is grouped in. */
    public static final class CityManager {
        /**
         * The code of the area whose navigation data holds the city: the province-level adcode
         * (the city adcode's first two digits followed by 0000), e.g. 110000 for 110105.
         */
        public int getUrcode(int adcode) {
            return adcode <= 0 ? adcode : (adcode / 10000) * 10000;
        }
    }
}
