package unnamed;

/**
 * Broadcast 10043: the answer to a search around a point: its state (EXTRA_STATE), the city the
 * search suggests (EXTRA_CITY) and the results as JSON (EXTRA_RESULT). Same extras as the keyword
 * search answer (10042), under its own id.
 */
public class AroundSearchResultBroadcast extends KeywordSearchResultBroadcast {
    public static final int ID = 10043;

    @Override
    public int getId() {
        return ID;
    }
}
