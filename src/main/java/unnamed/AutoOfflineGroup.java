package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the offline map list: its title, its kind (1 current city, 4 search results,
 * 6 download tasks, others the province and special groups) and its items.
 */
public class AutoOfflineGroup {
    public String name;
    public int type;
    public final List<AutoOfflineItem> items = new ArrayList<AutoOfflineItem>();
}
