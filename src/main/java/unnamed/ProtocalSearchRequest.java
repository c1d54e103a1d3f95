package unnamed;

/**
 * A POI search asked for by another app or by the voice assistant: all values as the text they
 * came in. latitude/longitude is the position searched from ("null" or null when unknown).
 */
public class ProtocalSearchRequest {
    public String keyword;
    public String latitude;
    public String longitude;
    public String dev;
    public String searchType;
    public String city;
    public String maxCount;
    public String range;
    public String centerLat;
    public String centerLon;
    public String sortOrder;
}
