package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.offline.fragment.AutoOfflineDataFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The offline map list: groups (current city, provinces, search results, download tasks) with
 * their cities. Each city row shows its name, size and download status; its right button starts
 * the download of a city that can be downloaded (status 0, 3, 5, 7 or 9). Tapping a row selects
 * the city, a long press on a downloaded city (status 8 or 9) deletes its data; {@link #dataListener}
 * is told when the selected city's data changes.
 */
public class AutoOfflineListAdapter extends BaseExpandableListAdapter {
    /** Told when the data of the selected city changed. */
    public interface DataListener {
        void onDataChanged();
    }

    public int selectedAdcode = -1;
    public DataListener dataListener;

    private final Context context;
    private final AutoOfflineDataFragment fragment;
    private final ExpandableListView listView;
    private List<AutoOfflineGroup> groups;

    public AutoOfflineListAdapter(Context context, AutoOfflineDataFragment fragment, List<AutoOfflineGroup> groups,
                                  ExpandableListView listView) {
        this.context = context;
        this.fragment = fragment;
        this.groups = groups == null ? new ArrayList<AutoOfflineGroup>() : groups;
        this.listView = listView;
    }

    /** Shows the groups, all expanded. */
    public void setData(List<AutoOfflineGroup> groups) {
        this.groups = groups == null ? new ArrayList<AutoOfflineGroup>() : groups;
        notifyDataSetChanged();
    }

    /** The list shows the groups again, all expanded once the adapter is the list's. */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listView != null && listView.getExpandableListAdapter() == this) {
            for (int i = 0; i < this.groups.size(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public AutoOfflineItem getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).items.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        AutoOfflineGroup group = groups.get(groupPosition);
        view.setText(group.name == null ? "" : group.name);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.auto_offline_map_listview_head, parent, false);
        }
        final AutoOfflineItem item = getChild(groupPosition, childPosition);
        String name = item instanceof AutoOfflineCity ? ((AutoOfflineCity) item).name : String.valueOf(item.adcode);
        ((TextView) view.findViewById(R.id.tv_offline_city_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_offline_city_size)).setText(formatSize(item.size));
        view.findViewById(R.id.iv_offline_refreshing).setVisibility(View.GONE);
        view.findViewById(R.id.tv_offline_str).setVisibility(View.GONE);
        TextView progressText = (TextView) view.findViewById(R.id.tv_offline_progress);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.pb_offline_progress);
        OfflineTaskManager.Task task = OfflineTaskManager.getInstance().getTask(item.adcode);
        boolean inProgress = item.status == 1 || item.status == 2 || item.status == 3;
        if (inProgress && task != null && task.totalSize > 0) {
            int percent = (int) (task.downloadedSize * 100 / task.totalSize);
            progressText.setVisibility(View.VISIBLE);
            progressText.setText(percent + "%");
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(percent);
        } else {
            progressText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_childview_right)).setText(statusText(item.status));
        View button = view.findViewById(R.id.btn_childview_right);
        button.setVisibility(isDownloadable(item.status) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_childview_right_btn).setVisibility(button.getVisibility());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDownloadable(item.status)) {
                    fragment.downloadItem(item);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAdcode = item.adcode;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (item.status == OfflineDbSync.STATUS_LATEST || item.status == OfflineDbSync.STATUS_PRESENT) {
                    OfflineTaskManager.getInstance().deleteItem(item);
                    notifyDataSetChanged();
                    if (item.adcode == selectedAdcode && dataListener != null) {
                        dataListener.onDataChanged();
                    }
                }
                return true;
            }
        });
        view.findViewById(R.id.v_auto_offline_listview_divider).setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /** Whether a city in the status can be downloaded (again): none, paused, failed, has update. */
    static boolean isDownloadable(int status) {
        return status == 0 || status == 3 || status == 5 || status == 7 || status == 9;
    }

    static String statusText(int status) {
        switch (status) {
            case 1:
                return "等待中";
            case 2:
                return "下载中";
            case 3:
                return "已暂停";
            case 4:
                return "解压中";
            case 5:
                return "下载失败";
            case 6:
                return "处理中";
            case 7:
                return "解压失败";
            case 8:
                return "已下载";
            case 9:
                return "可更新";
            default:
                return "未下载";
        }
    }

    static String formatSize(long bytes) {
        return String.format(Locale.US, "%.1fMB", bytes / 1024f / 1024f);
    }
}
