package unnamed;

import android.content.Intent;

/**
 * Broadcast 10046: the saved home or company (CATEGORY 1 or 2) with its name, position, distance,
 * address and POI type; or, with CATEGORY 3, both as a JSON list in EXTRA_HOME_AND_COMPANY.
 */
public class HomeCompanyBroadcast extends BaseBroadcast {
    public static final int ID = 10046;

    private int type;
    private String name;
    private String address;
    private int distance;
    private double latitude;
    private double longitude;
    private String poiType;
    private String list;
    private String poiId;
    private double entryLat;
    private double entryLon;

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setEntryLat(double entryLat) {
        this.entryLat = entryLat;
    }

    public void setEntryLon(double entryLon) {
        this.entryLon = entryLon;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPoiType(String poiType) {
        this.poiType = poiType;
    }

    public void setList(String list) {
        this.list = list;
    }

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("CATEGORY", type);
        if (list != null) {
            intent.putExtra("EXTRA_HOME_AND_COMPANY", list);
            return intent;
        }
        intent.putExtra("POINAME", name);
        intent.putExtra("LON", longitude);
        intent.putExtra("LAT", latitude);
        intent.putExtra("DISTANCE", distance);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("EXTRA_POITYPE", poiType);
        intent.putExtra("POIID", poiId);
        intent.putExtra("ENTRY_LAT", entryLat);
        intent.putExtra("ENTRY_LON", entryLon);
        return intent;
    }
}
