package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The input suggestions for a typed text.
 */
public class SuggestResult {
    public List<PoiItem> items = new ArrayList<PoiItem>();
}
