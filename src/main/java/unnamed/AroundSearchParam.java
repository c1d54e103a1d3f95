package unnamed;

/** A search around a point: the keyword, how many results, within which radius (m), and the point. */
public class AroundSearchParam {
    public String keyword;
    public int count;
    public int radius;
    public double longitude;
    public double latitude;
}
