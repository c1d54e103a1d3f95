package unnamed;

import com.autonavi.common.model.POI;

import java.util.List;

/**
 * The via points of a route as one text (their names in order, separated by ";"), as other
 * modules read it from the navigation state.
 */
public final class ViaPointFormatter {
    public static final String SEPARATOR = ";";

    private ViaPointFormatter() {
    }

    public static String format(List<POI> vias) {
        if (vias == null || vias.isEmpty()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (POI poi : vias) {
            if (poi == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append(SEPARATOR);
            }
            text.append(poi.getName() != null ? poi.getName() : "");
        }
        return text.toString();
    }
}
