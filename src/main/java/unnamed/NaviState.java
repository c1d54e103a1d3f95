package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

/**
 * Navigation state as the offline voice pages need it, and the blank footer of their lists.
 */
public final class NaviState {
    private static final int FOOTER_DP = 80;

    private NaviState() {
    }

    /** Whether a navigation is running (asked of the drive service, "module_service_drive"). */
    public static boolean isStartNavi() {
        Context c = AppContextHolder.getContext();
        Object service = c instanceof ServiceRegistry ? ((ServiceRegistry) c).getService("module_service_drive") : null;
        return service instanceof DriveService && ((DriveService) service).isNavigating();
    }

    /** An empty footer for a list, so its last row can scroll clear of the bottom bar. */
    public static View createFooterView(Context context) {
        View footer = new View(context);
        int height = (int) (FOOTER_DP * context.getResources().getDisplayMetrics().density);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
        return footer;
    }
}
