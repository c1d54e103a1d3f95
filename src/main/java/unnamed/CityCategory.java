package unnamed;

import java.util.List;

/**
 * One group of the offline city list: all cities (type 0), a province (type 2) or the
 * municipalities (type 5), with its nodes.
 */
public class CityCategory {
    public int type;
    public String name;
    public List<MapCityNode> cities;
}
