package unnamed;

import android.os.Bundle;
import android.view.View;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the offline download manager: the tab comes from the page's "tab" argument; the
 * tasks of OfflineTaskManager are split into downloaded and still downloading.
 */
public class OfflineDownloadManagerPresenter extends BasePresenter<OfflineDownloadManagerContract.DownloadManagerView>
        implements OfflineDownloadManagerContract.DownloadManagerActions {
    private int tab = OfflineDownloadManagerContract.TAB_DOWNLOADED;

    public OfflineDownloadManagerPresenter(AutoNodeFragment fragment) {
        super(fragment);
        NodeFragmentBundle bundle = fragment.pendingBundle;
        if (bundle != null && bundle.containsKey("tab")) {
            tab = bundle.getInt("tab");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reload();
    }

    public int getTab() {
        return tab;
    }

    public void selectTab(int tab) {
        this.tab = tab;
        reload();
    }

    @Override
    public void reload() {
        if (view == null) {
            return;
        }
        List<OfflineTaskManager.Task> shown = new ArrayList<>();
        for (OfflineTaskManager.Task task : OfflineTaskManager.getInstance().getTasks()) {
            boolean done = task.state == OfflineTaskManager.STATE_DONE;
            if (done == (tab == OfflineDownloadManagerContract.TAB_DOWNLOADED)) {
                shown.add(task);
            }
        }
        view.showTasks(shown, tab);
    }

    @Override
    public void showTab() {
        selectTab(OfflineDownloadManagerContract.TAB_DOWNLOADING);
    }
}
