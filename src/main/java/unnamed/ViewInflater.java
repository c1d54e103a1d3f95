package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.common.utils.ResUtil;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * Inflates the layouts of a page with the page's activity (its theme), or the app when the page
 * has no activity yet.
 */
public class ViewInflater {
    private final AutoNodeFragment fragment;

    public ViewInflater(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    public View inflate(int layoutId, ViewGroup root, boolean attachToRoot) {
        Context context = fragment != null && fragment.getActivity() != null ? fragment.getActivity() : ResUtil.getAppContext();
        return LayoutInflater.from(context).inflate(layoutId, root, attachToRoot);
    }
}
