package unnamed;

/**
 * Operations on the current team (kick, quit, dismiss) and their outcome.
 */
public interface TeamOperation {

    /** Result of one team operation, on the main thread. */
    interface TeamOperationListener {
        void onSuccess(Object data);

        /** errorCode is the service's code (e.g. 2006 team dismissed, 2007 team gone), -6 for a network error. */
        void onFailed(int errorCode);
    }

    void kickMember(String teamId, String userIds, TeamOperationListener listener);

    void quitTeam(String teamId, TeamOperationListener listener);

    void dismissTeam(String teamId, TeamOperationListener listener);
}
