package unnamed;

public interface ResultConverter {
    /**
     * Converts any result object into a BaseAction3.
     */
    BaseAction3 convert(Object obj);
}
