package unnamed;

/**
 * What a protocol codec produces from a request it decoded (see {@link RequestConverter}).
 */
public interface ConvertedResult {
}
