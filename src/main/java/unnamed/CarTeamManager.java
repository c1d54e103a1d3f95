package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the members of the user's car team (other cars driving together) and hands them to the
 * guidance, which shows them on the map. The members arrive with setMembers (the team service);
 * refresh answers with the members known now and keeps the request, so the next update reaches
 * it as well. release ends the team for this guidance.
 */
public final class CarTeamManager {
    private static CarTeamManager instance;

    private final List<CarTeamMember> members = new ArrayList<>();
    private TeamRequest pending;

    private CarTeamManager() {
    }

    public static synchronized CarTeamManager getInstance() {
        if (instance == null) {
            instance = new CarTeamManager();
        }
        return instance;
    }

    public static synchronized void release() {
        if (instance != null) {
            if (instance.pending != null) {
                instance.pending.cancel();
            }
            instance = null;
        }
    }

    public synchronized TeamRequest refresh(TeamRequest.Callback callback) {
        if (pending != null) {
            pending.cancel();
        }
        pending = new TeamRequest(callback);
        pending.deliver(new ArrayList<>(members));
        return pending;
    }

    public synchronized void setMembers(List<CarTeamMember> newMembers) {
        members.clear();
        if (newMembers != null) {
            members.addAll(newMembers);
        }
        if (pending != null) {
            pending.deliver(new ArrayList<>(members));
        }
    }

    public synchronized List<CarTeamMember> getMembers() {
        return new ArrayList<>(members);
    }
}
