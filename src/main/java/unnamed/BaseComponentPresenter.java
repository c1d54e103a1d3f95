package unnamed;

import com.autonavi.framework.NodeFragment;

/**
 * Base of the presenters of the main map's components: by default a component leaves the back key
 * to its page and does nothing when the page resumes.
 */
public abstract class BaseComponentPresenter {

    /** How the page should treat the back key while the component is shown. */
    public NodeFragment.ON_BACK_TYPE onBackPressed() {
        return NodeFragment.ON_BACK_TYPE.TYPE_NORMAL;
    }

    /** The page resumed. */
    public void onResumeHook() {
    }
}
