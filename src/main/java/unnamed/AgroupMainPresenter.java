package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.agroup.AGroupManager;
import com.autonavi.amapauto.agroup.invite.AGroupInviteFragment;
import com.autonavi.amapauto.agroup.main.AgroupMainSettingFragment;
import com.autonavi.amapauto.agroup.module.AGroupTeamInfo;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the team page: the team and its members (fetched again each time the page comes to
 * the front), the invitation and settings pages, and leaving the team (the leader dismisses it).
 */
public class AgroupMainPresenter extends BasePresenter<AgroupMainView> {

    public AgroupMainPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    public AGroupTeamInfo getTeam() {
        return AGroupPages.currentTeam();
    }

    public boolean isLeader() {
        return AGroupManager.manager.checkLeader(AGroupManager.getCurrentId());
    }

    @Override
    public void onResume() {
        AGroupTeamInfo team = getTeam();
        if (team == null) {
            return;
        }
        TeamService.create(new TeamServiceParams()).getTeamInfo(team.getTeam().getTeamId(), new TeamOperation.TeamOperationListener() {
            @Override
            public void onSuccess(Object data) {
                AGroupPages.takeTeamInfo(data);
                if (view != null) {
                    view.showTeam(getTeam());
                }
            }

            @Override
            public void onFailed(int errorCode) {
                // 2006: the team was dismissed, 2007: it is gone.
                if (errorCode == 2006 || errorCode == 2007) {
                    AGroupPages.leaveTeam();
                    if (view != null) {
                        view.showTeam(null);
                    }
                }
            }
        });
    }

    public void openInvite() {
        AutoNodeFragment.openFragmentSimple(AGroupInviteFragment.class);
    }

    public void openSetting() {
        AutoNodeFragment.openFragmentSimple(AgroupMainSettingFragment.class);
    }

    /** Leaves the team; the leader's leaving dismisses it. */
    public void leaveTeam() {
        AGroupTeamInfo team = getTeam();
        if (team == null) {
            fragment.finishFragment();
            return;
        }
        TeamOperation.TeamOperationListener listener = new TeamOperation.TeamOperationListener() {
            @Override
            public void onSuccess(Object data) {
                AGroupPages.leaveTeam();
                fragment.finishFragment();
            }

            @Override
            public void onFailed(int errorCode) {
                ToastUtil.show(R.string.agroup_failed);
            }
        };
        TeamService service = TeamService.create(new TeamServiceParams());
        if (isLeader()) {
            service.dismissTeam(team.getTeam().getTeamId(), listener);
        } else {
            service.quitTeam(team.getTeam().getTeamId(), listener);
        }
    }
}
