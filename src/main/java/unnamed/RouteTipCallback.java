package unnamed;

/**
 * What closing the tips of a route result page stops: the searches whose replies fill the tips
 * (car scene, rule id of a restriction, traffic event detail).
 */
public interface RouteTipCallback {

    void cancelCarSceneSearch();

    void cancelRuleIdSearch();

    void cancelTrafficIdSearch();
}
