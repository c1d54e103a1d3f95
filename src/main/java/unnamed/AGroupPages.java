package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.agroup.AGroupManager;
import com.autonavi.amapauto.agroup.module.AGroupTeamInfo;
import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;

/**
 * What the team pages share: the current team, the user's place for the team requests, and taking
 * in the team info that a request answered with.
 */
public final class AGroupPages {
    /** Bundle key of the number of the team to join. */
    public static final String KEY_TEAM_NUMBER = "agroup_team_number";
    /** The join request's type when the number was entered by hand. */
    public static final int JOIN_BY_NUMBER = 1;

    private AGroupPages() {
    }

    /** The team the user is in, or null. */
    public static AGroupTeamInfo currentTeam() {
        AGroupTeamInfo info = AGroupManager.manager.teamInfo;
        return info != null && info.getTeam() != null ? info : null;
    }

    /** The user's last known place (0, 0 when none is known yet). */
    public static LocationInfo2 myLocation() {
        GeoPoint point = CC.getLatestPosition();
        return point != null ? new LocationInfo2(point.getLongitude(), point.getLatitude()) : new LocationInfo2(0, 0);
    }

    /**
     * Takes in the team info that a create, join or info request answered with; returns it, or null
     * when the answer holds no team.
     */
    public static AGroupTeamInfo takeTeamInfo(Object data) {
        if (!(data instanceof String) || TextUtils.isEmpty((String) data)) {
            return null;
        }
        AGroupTeamInfo info = AGroupTeamInfo.parseAGroupTeamInfo((String) data);
        if (info == null || info.getTeam() == null) {
            return null;
        }
        AGroupManager.manager.setTeamInfo(info);
        return info;
    }

    /** The user left the team (quit, dismissed): forgets it. */
    public static void leaveTeam() {
        AGroupManager.manager.setTeamInfo(null);
    }
}
