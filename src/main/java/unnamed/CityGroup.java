package unnamed;

import com.autonavi.minimap.offline.roadenlarge.model.CityInfo;

import java.util.List;

/**
 * A group of the junction view city list: its title, its kind (0 the nationwide basic package,
 * 1 popular cities, 2 provinces, 4 the downloads, 5 search results) and its cities.
 */
public class CityGroup {
    public String title;
    public int type;
    public List<CityInfo> cities;
}
