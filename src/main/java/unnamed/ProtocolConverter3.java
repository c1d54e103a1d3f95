package unnamed;

/**
 * Converts between BaseRequest and ConvertedResult in both directions.
 */
public interface ProtocolConverter3 {
    BaseRequest toInternal(ConvertedResult convertedResult);

    ConvertedResult toExternal(BaseRequest baseRequest);
}
