package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A province (or other grouping) of the map data on the USB disk, with its cities. */
public class DistrictData {
    public int adcode;
    public String name;
    /** Title of the group in the phone sync list. */
    public String title;
    /** Kind of the group in the phone sync list (100 current city, 102 all cities). */
    public int type;
    /** Position of the district in the list (smaller first). */
    public int order;
    public final List<SyncItem> items = new ArrayList<>();
    /** The copy of this district's cities while it runs. */
    public SyncTask task;
}
