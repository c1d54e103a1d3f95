package unnamed;

/**
 * A point that the head unit asks the app to save as a favourite: its position (degrees), name,
 * city and area code.
 */
public class FavoritePoiRequest {
    public double longitude;
    public double latitude;
    public String name;
    public String cityCode;
    public String cityName;
    public String adCode;

    @Override
    public String toString() {
        return "FavoritePoiRequest{longitude=" + longitude + ", latitude=" + latitude + ", name=" + name
                + ", cityCode=" + cityCode + ", cityName=" + cityName + ", adCode=" + adCode + "}";
    }
}
