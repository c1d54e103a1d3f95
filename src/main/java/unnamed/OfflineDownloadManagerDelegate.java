package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/**
 * The view of the offline download manager: the two tabs (downloaded, downloading) and one row per
 * city task with its size.
 */
public class OfflineDownloadManagerDelegate extends SimplePageView<Object>
        implements OfflineDownloadManagerContract.DownloadManagerView {
    private LinearLayout list;

    public OfflineDownloadManagerDelegate(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.offline_download_manager_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        addItem(context, tabs, context.getString(R.string.offline_city_downloaded), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(OfflineDownloadManagerContract.TAB_DOWNLOADED);
            }
        });
        addItem(context, tabs, context.getString(R.string.offline_tab_downloading), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(OfflineDownloadManagerContract.TAB_DOWNLOADING);
            }
        });
        content.addView(tabs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        content.addView(list);
    }

    private void selectTab(int tab) {
        if (presenter instanceof OfflineDownloadManagerPresenter) {
            ((OfflineDownloadManagerPresenter) presenter).selectTab(tab);
        }
    }

    @Override
    public void showTasks(List<OfflineTaskManager.Task> tasks, int tab) {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        Context context = list.getContext();
        for (OfflineTaskManager.Task task : tasks) {
            String text = context.getString(R.string.offline_task_row, task.id, task.downloadedSize, task.totalSize);
            addItem(context, list, text, null);
        }
    }

    @Override
    public void release() {
        super.release();
        list = null;
    }
}
