package unnamed;

/**
 * What a search callback page is opened with besides its request.
 */
public class SearchCallbackParam {
}
