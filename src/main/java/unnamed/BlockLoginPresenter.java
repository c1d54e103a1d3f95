package unnamed;

import com.autonavi.framework.NodeFragment;
import com.autonavi.map.unionaccount.thirdlogin.BlockLoginFragment;

/**
 * Presenter of the blocking login page of a third-party account: while it shows, the app waits for
 * the third-party login; back goes to its {@link #loginDelegate}, which by default gives up the
 * login (the page closes with CANCEL, so the page that opened it stays logged out).
 */
public class BlockLoginPresenter extends BasePresenter<BlockLoginView> {

    /** Who handles back (and so the end of the login) while the page shows. */
    public interface LoginDelegate {
        void onBackPressed();
    }

    public LoginDelegate loginDelegate;

    public BlockLoginPresenter(final BlockLoginFragment fragment) {
        super(fragment);
        loginDelegate = new LoginDelegate() {
            @Override
            public void onBackPressed() {
                cancelLogin();
            }
        };
    }

    /** Gives up the login: closes the page with CANCEL. */
    public void cancelLogin() {
        fragment.setResult(NodeFragment.ResultType.CANCEL, null);
        fragment.finishFragment();
    }
}
