package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders team members for display: online members first, then by join time (earliest first).
 */
public final class AGroupMemberUtils {

    private AGroupMemberUtils() {
    }

    /** A sorted copy; null gives null. Null entries go last. */
    public static List<AGroupMember> sortMembers(List<AGroupMember> members) {
        if (members == null) {
            return null;
        }
        List<AGroupMember> sorted = new ArrayList<AGroupMember>(members);
        Collections.sort(sorted, new Comparator<AGroupMember>() {
            @Override
            public int compare(AGroupMember a, AGroupMember b) {
                if (a == null || b == null) {
                    return a == null ? (b == null ? 0 : 1) : -1;
                }
                if (a.online != b.online) {
                    return a.online ? -1 : 1;
                }
                return a.joinTime < b.joinTime ? -1 : (a.joinTime == b.joinTime ? 0 : 1);
            }
        });
        return sorted;
    }
}
