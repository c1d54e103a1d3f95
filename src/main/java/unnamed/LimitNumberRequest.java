package unnamed;

/**
 * One request for the tail-number restriction of an area: its params, signed with the channel key
 * and the adcode, and the address it is posted to.
 */
public class LimitNumberRequest {
    private static final String HOST_KEY = "aos_url";
    private static final String PATH = "ws/mapapi/navigation/auto/restriction/";

    public final String adcode;
    public final String longitude;
    public final String latitude;
    public final String date;
    public final String signature;
    public final String output = "json";

    public LimitNumberRequest(String key, String adcode, String longitude, String latitude, String date) {
        this.adcode = adcode;
        this.longitude = longitude;
        this.latitude = latitude;
        this.date = date;
        this.signature = SignUtil.sign((key == null ? "" : key) + (adcode == null ? "" : adcode));
    }

    /** The address the params are posted to (the configured AOS host and the restriction path). */
    public String getURL() {
        return UrlUtil.buildUrl(HOST_KEY, PATH);
    }
}
