package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One entry of the search history or of the input suggestions: a searched word (itemType 0) or a
 * place (itemType 1) with its POI id, address and child POIs. dataType tells suggestion kinds
 * apart (1, 2 and 3 are not list entries of their own; 15 is a place that needs a POI id).
 */
public class PoiItem {
    public String name;
    /** 0 a searched word, 1 a place. */
    public int itemType;
    public int dataType;
    /** 0 a keyword search history entry. */
    public int type;
    public String poiId;
    public String detail;
    /** What to search for instead of the name, when the suggestion says so. */
    public String searchQuery;
    public String searchName;
    /** The text that was typed when the entry was picked. */
    public String inputKeyword;
    public double longitude;
    public double latitude;
    public String adcode;
    public List<PoiItem> childPois = new ArrayList<PoiItem>();
    public boolean hasSubPoi;
    public boolean hasChildPoi;
    public Date updateTime = new Date();

    /** Two entries are the same history entry when name, kind and POI id match. */
    public boolean sameEntry(PoiItem other) {
        if (other == null) {
            return false;
        }
        return itemType == other.itemType && equal(name, other.name) && equal(poiId, other.poiId);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null || b.isEmpty() : a.equals(b) || (a.isEmpty() && b == null);
    }
}
