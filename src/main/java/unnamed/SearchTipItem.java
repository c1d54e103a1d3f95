package unnamed;

import com.autonavi.common.model.POI;

import java.util.Date;

/**
 * A search suggestion (or a history entry): the name and address of the place, where it is, the
 * part of the name that matched the keyword (sugPos, sugLen) and when it was entered; the POI it
 * came from when there is one.
 */
public class SearchTipItem {
    public String name;
    public String addr;
    public String adcode;
    public double longitude;
    public double latitude;
    public String poiid;
    public int sugLen;
    public int sugPos;
    public Date time;
    private POI poi;

    public void setPoi(POI poi) {
        this.poi = poi;
    }
}
