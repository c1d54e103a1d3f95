package unnamed;

import com.autonavi.amapauto.agroup.data.source.aos.AGroupRequestParam;
import com.autonavi.amapauto.agroup.data.source.aos.AbstractAgroupResponse;
import com.autonavi.common.CC;
import com.autonavi.common.sdk.http.app.builder.ParamEntity;

/**
 * Sends the team operations to the team service (the AGroupRequestParam requests) and reports
 * each outcome to its listener on the main thread: success for code 1, otherwise the code.
 */
public class TeamService implements TeamOperation {
    private final TeamServiceParams params;

    public TeamService(TeamServiceParams params) {
        this.params = params != null ? params : new TeamServiceParams();
    }

    public static TeamService create(TeamServiceParams params) {
        return new TeamService(params);
    }

    @Override
    public void kickMember(String teamId, String userIds, TeamOperationListener listener) {
        send(new AGroupRequestParam.AGroupKickRequestParam(teamId, userIds), listener);
    }

    @Override
    public void quitTeam(String teamId, TeamOperationListener listener) {
        send(new AGroupRequestParam.AGroupQuitRequestParam(teamId), listener);
    }

    @Override
    public void dismissTeam(String teamId, TeamOperationListener listener) {
        send(new AGroupRequestParam.AGroupDismissRequestParam(teamId), listener);
    }

    /** Creates a team led by this user, starting at the given place; the answer's data is the team info. */
    public void createTeam(LocationInfo2 location, TeamOperationListener listener) {
        send(new AGroupRequestParam.AGroupCreateRequestParam(location), listener);
    }

    /** Joins the team with this number; the answer's data is the team info. */
    public void joinTeam(String teamNumber, int joinType, LocationInfo2 location, TeamOperationListener listener) {
        send(new AGroupRequestParam.AGroupJoinRequestParam(teamNumber, joinType, location), listener);
    }

    /** The team's info (team and members). */
    public void getTeamInfo(String teamId, TeamOperationListener listener) {
        send(new AGroupRequestParam.AGroupInfoRequestParam(teamId), listener);
    }

    /** The team's invitation (the text its QR code carries). */
    public void getQrCode(String teamId, TeamOperationListener listener) {
        send(new AGroupRequestParam.AGroupQrCodeRequestParam(teamId), listener);
    }

    /** Changes the user's nickname that the team shows. */
    public void updateNickname(String nickname, TeamOperationListener listener) {
        send(new com.autonavi.amapauto.agroup.data.source.aos.UserRequestParam.UpdateUserInfoRequestParam(nickname), listener);
    }

    private void send(ParamEntity request, TeamOperationListener listener) {
        OperationResponse response = new OperationResponse(listener);
        if (params.post) {
            CC.post(response, request);
        } else {
            CC.get(response, request);
        }
    }

    /** Hands the "data" of the answer to the listener. */
    static final class OperationResponse extends AbstractAgroupResponse<String> {
        private final TeamOperationListener listener;

        OperationResponse(TeamOperationListener listener) {
            this.listener = listener;
        }

        @Override
        public String parseData(String data) {
            return data;
        }

        @Override
        public void onResult(int errorCode, String result) {
            if (listener == null) {
                return;
            }
            if (errorCode == CODE_SUCCESS) {
                listener.onSuccess(result);
            } else {
                listener.onFailed(errorCode);
            }
        }
    }
}
