package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.autonavi.core.utils.Logger;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The drive collide test (adapter switch 11023): while guidance runs, a test tool sends
 * ACTION_COLLIDE_TEST broadcasts to the app; each one is logged with the guidance state, so the
 * tool can tell which page and view the guidance is in when it sends its touches. The guidance
 * unregisters the receiver and clears the fields when it ends.
 */
public final class CollideTestHelper {
    public static final String ACTION_COLLIDE_TEST = "AUTONAVI_DRIVE_COLLIDE_TEST";
    private static final String TAG = "CollideTestHelper";

    public Object presenter;
    public Object view;
    public AutoNodeFragment fragment;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d(TAG, "collide test {?}: presenter={?}, view={?}, fragment={?}",
                    intent.getStringExtra("command"), presenter, view, fragment);
        }
    };

    public CollideTestHelper(Object presenter, Object view, AutoNodeFragment fragment) {
        this.presenter = presenter;
        this.view = view;
        this.fragment = fragment;
        if (fragment.getActivity() != null) {
            fragment.getActivity().registerReceiver(receiver, new IntentFilter(ACTION_COLLIDE_TEST));
        }
    }
}
