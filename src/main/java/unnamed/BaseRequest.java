package unnamed;

/**
 * A request as it reaches a protocol codec, before decoding (see {@link RequestConverter}).
 */
public interface BaseRequest {
}
