package unnamed;

/**
 * A node of the offline city list: the whole country (which also holds the route planning data),
 * a province, or a city. nodeType tells which.
 */
public abstract class MapCityNode {
    /** The whole country (code 0): its node holds the route planning data. */
    public static final int TYPE_NATION = 0;
    /** A province (or the municipalities' entry). */
    public static final int TYPE_PROVINCE = 1;
    /** A city (municipalities included). */
    public static final int TYPE_CITY = 2;

    public int nodeType;
    public String name;
    public int adcode;
}
