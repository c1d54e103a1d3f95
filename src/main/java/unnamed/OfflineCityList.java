package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline city list the offline pages show (groups of cities), and the flags shared about it:
 * whether the junction view data is enabled, whether offline data was deleted since the map last
 * looked, and whether the prompt card was clicked.
 */
public final class OfflineCityList {
    public static volatile List<AutoOfflineGroup> groups = new ArrayList<AutoOfflineGroup>();
    public static volatile boolean enabled = true;
    public static volatile boolean dataDeleted;
    public static volatile boolean promptCardClicked;

    private OfflineCityList() {
    }
}
