/*
 * Converts between a BaseRequest and a ConvertedResult in both directions.
 */
package unnamed;

public interface RequestConverter {
    BaseRequest toInternal(ConvertedResult convertedResult);

    ConvertedResult toExternal(BaseRequest baseRequest);
}
