package unnamed;

import java.util.ArrayList;

public abstract class Blacklist {

    public ArrayList blockedList;

    public Blacklist() {
        blockedList = new ArrayList();
        // Runs inside the superclass constructor, so subclass field initialisers have not run yet.
        onInit();
    }

    public void onInit() {
    }

    /**
     * Exact, case-sensitive match. A null name counts as not blocked.
     */
    public boolean isNotBlocked(String accountName) {
        if (accountName != null) {
            for (String blockedName: (ArrayList<String>) blockedList) {
                if (accountName.equals(blockedName)) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Whether the data of a request from this source is collected for the protocol simulator:
     * requests from the listed simulator and test sources are not, so replays are not recorded
     * again.
     */
    public boolean isNeedCollection(String source) {
        return isNotBlocked(source);
    }
}
