package unnamed;

/**
 * One request for the positions of the members of the user's car team.
 */
public class TeamRequest {

    /** Told the result of the request: the list of CarTeamMember, or null when it failed. */
    public interface Callback {
        void onResult(TeamRequest request, Object response);
    }

    public final Callback callback;
    public volatile boolean cancelled;

    public TeamRequest(Callback callback) {
        this.callback = callback;
    }

    public void cancel() {
        cancelled = true;
    }

    /** Hands the response to the callback unless the request was cancelled. */
    public void deliver(Object response) {
        if (!cancelled && callback != null) {
            callback.onResult(this, response);
        }
    }
}
