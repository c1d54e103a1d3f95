package unnamed;

import java.util.List;

/**
 * The offline download manager page (downloadmgr.OfflineDownloadManagerFragment): tab 0 lists the
 * downloaded cities, tab 1 the downloads still running or waiting (OfflineTaskManager's tasks).
 */
public interface OfflineDownloadManagerContract {
    int TAB_DOWNLOADED = 0;
    int TAB_DOWNLOADING = 1;

    /** The page's view. */
    interface DownloadManagerView {
        void showTasks(List<OfflineTaskManager.Task> tasks, int tab);
    }

    /** The page's presenter. */
    interface DownloadManagerActions {
        /** Reads the tasks again and shows the current tab. */
        void reload();

        /** Shows the downloads tab (the page was asked for again). */
        void showTab();
    }
}
