package unnamed;

import com.autonavi.common.CC;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.minimap.R;

/**
 * Dialogs that several pages show.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /**
     * Tells the user there is no network (on top of fragment); the button closes the dialog and
     * calls listener.
     */
    public static NodeFragment showNetworkDialog(NodeFragment fragment, NodeAlertDialogFragment.ButtonListener listener) {
        NodeAlertDialogFragment.Builder builder = new NodeAlertDialogFragment.Builder(fragment.getHostContext())
                .setTitle(R.string.auto_speech_nonetwork_check)
                .setPositiveButton(R.string.confirm, listener);
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putObject("builder", builder);
        return CC.startFragment(NodeAlertDialogFragment.class, bundle);
    }
}
