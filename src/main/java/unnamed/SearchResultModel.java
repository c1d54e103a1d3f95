package unnamed;

/**
 * Base of the server replies of the search pages (suggestions, search results): the reply body is
 * handed to {@link #parser(byte[])}, which reads the common header through
 * {@link BaseResponser#parseHeader(byte[])} and then the model's own data.
 */
public abstract class SearchResultModel extends BaseResponser {

    @Override
    public String getErrorDesc(int code) {
        return null;
    }
}
