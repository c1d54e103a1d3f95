package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.agroup.main.AgroupMainFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the join confirmation: joins the team with the number it was opened with; on
 * success the team page opens.
 */
public class AGroupLinkDialogPresenter extends BasePresenter<AGroupLinkDialogModel> {
    public String teamNumber;

    public AGroupLinkDialogPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate() {
        NodeFragmentBundle bundle = fragment.nodeArguments;
        teamNumber = bundle != null ? bundle.getString(AGroupPages.KEY_TEAM_NUMBER) : null;
    }

    public void confirm() {
        if (teamNumber == null) {
            cancel();
            return;
        }
        if (view != null) {
            view.showMessage(R.string.agroup_joining);
        }
        TeamService.create(new TeamServiceParams()).joinTeam(teamNumber, AGroupPages.JOIN_BY_NUMBER, AGroupPages.myLocation(),
                new TeamOperation.TeamOperationListener() {
                    @Override
                    public void onSuccess(Object data) {
                        if (AGroupPages.takeTeamInfo(data) != null) {
                            fragment.finishFragment();
                            AutoNodeFragment.openFragmentSimple(AgroupMainFragment.class);
                        } else if (view != null) {
                            view.showMessage(R.string.agroup_failed);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        if (view != null) {
                            view.showMessage(R.string.agroup_join_failed);
                        }
                    }
                });
    }

    public void cancel() {
        fragment.finishFragment();
    }
}
