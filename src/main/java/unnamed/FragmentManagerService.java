package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/**
 * The page stack of the map activity, as the module service "fragment_manager_service": opens
 * pages (by class or by the page named in a bundle), clears the stack and tells which activity
 * hosts it.
 */
public interface FragmentManagerService {

    /**
     * The activity that hosts the page stack, or null before it exists.
     */
    Activity getActivity();

    /**
     * The activity of the app that is on top, or null when none is running.
     */
    Activity getTopActivity();

    /**
     * The page on top of the stack, or null when the stack is empty.
     */
    AutoNodeFragment getTopFragment();

    /**
     * Opens a new page of the class on top of the stack, and returns it.
     */
    Fragment startFragment(Class<? extends Fragment> fragmentClass);

    /**
     * Opens the page the bundle names (its fragment and plugin name), handing it the bundle.
     */
    void startFragment(NodeFragmentBundle bundle);

    /**
     * Same as startFragment(bundle).
     */
    void show(NodeFragmentBundle bundle);

    /**
     * Closes every page above the first one.
     */
    void clearFragments();

    /**
     * The pages, bottom first.
     */
    List<? extends Fragment> getFragmentStack();
}
