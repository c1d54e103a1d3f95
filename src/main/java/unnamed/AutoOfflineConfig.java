package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Settings and shared results of the offline data initialisation. */
public final class AutoOfflineConfig {
    /** Held while a run of the initialisation is started. */
    public static final Object initLock = new Object();
    /** Whether the initialisation asks the server for newer region and package lists when online. */
    public static volatile boolean netUpdateEnabled = true;
    /** The offline city list built by the last initialisation. */
    public static volatile List<CityCategory> mapCityCategories = new ArrayList<CityCategory>();

    private AutoOfflineConfig() {
    }
}
