/*
 * Exposes a listener that receives view attachment and visibility-change notifications.
 */
package unnamed;

import android.view.View;

public interface ViewAdapterProvider {
    public interface ViewAdapterListener {
        void onViewAttached(View view);
        void onVisibilityChanged(boolean visible);
    }
    ViewAdapterListener getAdpter();
}
