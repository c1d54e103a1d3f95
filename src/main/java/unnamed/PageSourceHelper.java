package unnamed;

import android.content.Context;

/**
 * Where the current search session was entered from, for the usage statistics: the page id of
 * the search session (17 the home setting, 18 the company setting) and the "pageFrom" code.
 */
public final class PageSourceHelper {
    private static volatile int currentPage;

    private PageSourceHelper() {
    }

    /** The page id of the current search session; 0 when none was set. */
    public static int getCurrentPage() {
        return currentPage;
    }

    public static void setCurrentPage(int page) {
        currentPage = page;
    }

    /** The "pageFrom" value of the statistics for the page code. */
    public static String getPageFrom(Context context, int pageFrom) {
        return String.valueOf(pageFrom);
    }
}
