package unnamed;

import android.view.View;

/**
 * Builds the custom content view of a dialog page; a restored dialog asks it for a fresh view.
 */
public interface ViewProvider {

    View createView();

    /**
     * Same as createView.
     */
    default View getView() {
        return createView();
    }
}
