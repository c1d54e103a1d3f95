package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.agroup.link.AGroupLinkDialogFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Presenter of the join-team page: takes the team number the user typed to the confirmation.
 */
public class AGroupLinkPresenter extends BasePresenter<AGroupLinkModel> {

    public AGroupLinkPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    public void join(String teamNumber) {
        if (TextUtils.isEmpty(teamNumber)) {
            return;
        }
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString(AGroupPages.KEY_TEAM_NUMBER, teamNumber.trim());
        AutoNodeFragment.openFragment(AGroupLinkDialogFragment.class, bundle);
    }
}
