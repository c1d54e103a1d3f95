package unnamed;

import com.autonavi.amapauto.agroup.module.AGroupTeamInfo;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the team invitation page: the team's number and the QR code of its invitation,
 * which the others scan with the phone app.
 */
public class AGroupInvitePresenter extends BasePresenter<AGroupInviteModel> {

    public AGroupInvitePresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate() {
        AGroupTeamInfo team = AGroupPages.currentTeam();
        if (team == null) {
            return;
        }
        TeamService.create(new TeamServiceParams()).getQrCode(team.getTeam().getTeamId(), new TeamOperation.TeamOperationListener() {
            @Override
            public void onSuccess(Object data) {
                if (view != null && data != null) {
                    view.showQrCode(String.valueOf(data));
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (view != null) {
                    view.showQrFailed();
                }
            }
        });
    }

    public String getTeamNumber() {
        AGroupTeamInfo team = AGroupPages.currentTeam();
        return team != null ? team.getTeam().getTeamNumber() : null;
    }
}
