package unnamed;

/**
 * What a protocol codec produces from a request it decoded (see {@link ProtocolConverter3}).
 */
public interface ConvertedResult {
}
