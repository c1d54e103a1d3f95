package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * What the engine tells about a long route that crosses several areas: the areas (adcodes) whose
 * traffic restrictions the route meets.
 */
public class LongDistanceSceneData {
    public RestrictionData restrictionData = new RestrictionData();

    /** The restrictions a long route meets. */
    public static class RestrictionData {
        /** The adcodes of the areas whose restrictions the route meets. */
        public Set<Integer> adcodes = new HashSet<>();
    }
}
