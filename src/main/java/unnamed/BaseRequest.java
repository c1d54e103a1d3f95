package unnamed;

/**
 * A request as it reaches a protocol codec, before decoding (see {@link ProtocolConverter3}).
 */
public interface BaseRequest {
}
