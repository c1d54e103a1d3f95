package unnamed;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.agroup.link.AGroupLinkFragment;
import com.autonavi.amapauto.agroup.main.AgroupMainFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the team trip home page: goes to the team when the user is in one, otherwise
 * creates a team or goes to joining one.
 */
public class AGroupHomePresenter extends BasePresenter<AGroupHomeModel> {

    public AGroupHomePresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    public void openTeam() {
        AutoNodeFragment.openFragmentSimple(AgroupMainFragment.class);
    }

    public void openJoin() {
        AutoNodeFragment.openFragmentSimple(AGroupLinkFragment.class);
    }

    /** Creates a team led by the user; on success the team page opens. */
    public void createTeam() {
        if (view != null) {
            view.showMessage(R.string.agroup_creating);
        }
        TeamService.create(new TeamServiceParams()).createTeam(AGroupPages.myLocation(), new TeamOperation.TeamOperationListener() {
            @Override
            public void onSuccess(Object data) {
                if (AGroupPages.takeTeamInfo(data) != null) {
                    openTeam();
                } else if (view != null) {
                    view.showMessage(R.string.agroup_failed);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                if (view != null) {
                    view.showMessage(R.string.agroup_failed);
                }
            }
        });
    }

    @Override
    public void onResume() {
        if (view != null) {
            view.refresh();
        }
    }
}
