package unnamed;

import com.autonavi.common.model.POI;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The POIs of a code point answer: its category, and per named block the POIs of the block.
 */
public class CodepointPoiResult {
    public String category;
    public final Map<String, ArrayList<POI>> poiMap = new LinkedHashMap<>();
}
