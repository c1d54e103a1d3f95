package unnamed;

/**
 * The air quality (PM) at a place: the result holds the index and the place name.
 */
public class PMInfo {
    public final Result result = new Result();

    public static class Result {
        /** Air quality index. */
        public int aqi;
        /** Name of the place. */
        public String name;
    }
}
