package unnamed;

/**
 * Reply of an input-suggestion request: the result is a GBL suggestion result.
 */
public interface InputSuggestionCallback extends OfflineReverseGeocoder.SearchCallback {
}
