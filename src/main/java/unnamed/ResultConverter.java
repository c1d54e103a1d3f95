package unnamed;

public interface ResultConverter {
    /**
     * Converts a request object of one channel (an Intent, a model, a JSON tag, a URI) into its action.
     */
    BaseAction convert(Object request);
}
