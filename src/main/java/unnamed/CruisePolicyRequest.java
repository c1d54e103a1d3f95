package unnamed;

/**
 * A request to save the home (type 1) or company (type 2) POI: its name, position and entrance
 * (degrees in the coordinate system coordinateType), address, POI id and POI type.
 */
public class CruisePolicyRequest {
    public int type;
    public String name;
    public double latitude;
    public double longitude;
    public double entranceLatitude;
    public double entranceLongitude;
    public String address;
    public int coordinateType;
    public String poiId;
    public String poiType;

    @Override
    public String toString() {
        return "CruisePolicyRequest{type=" + type + ", name=" + name + ", latitude=" + latitude
                + ", longitude=" + longitude + ", entranceLatitude=" + entranceLatitude
                + ", entranceLongitude=" + entranceLongitude + ", address=" + address
                + ", coordinateType=" + coordinateType + ", poiId=" + poiId + ", poiType=" + poiType + "}";
    }
}
