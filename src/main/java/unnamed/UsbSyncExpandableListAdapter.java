package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.remote.model.BaseSync;

import java.util.ArrayList;
import java.util.List;

/**
 * The USB sync list of one kind of data (update type 10001 map, 10002 road, 10003 voice): groups
 * with their items; each item row shows its name and status, and its button (tagged with an
 * {@link ItemTag}) goes to the {@link #itemActionListener}.
 */
public class UsbSyncExpandableListAdapter extends BaseExpandableListAdapter {
    public List<SyncGroup> groups = new ArrayList<>();
    public ItemActionListener itemActionListener;
    private final ExpandableListView listView;
    private final Context context;
    private final int updateType;

    public UsbSyncExpandableListAdapter(ExpandableListView listView, Context context, int updateType) {
        this.listView = listView;
        this.context = context;
        this.updateType = updateType;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (listView != null && listView.getExpandableListAdapter() == this) {
            for (int i = 0; i < getGroupCount(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).children.size();
    }

    @Override
    public SyncGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public BaseSync getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).children.get(childPosition);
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
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_usb_sync_group, parent, false);
        }
        String title = getGroup(groupPosition).title;
        ((TextView) view.findViewById(R.id.tv_usb_sync_group_title)).setText(title == null ? "" : title);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_usb_sync_data, parent, false);
        }
        final BaseSync item = getChild(groupPosition, childPosition);
        int adcode = item instanceof SyncItem && ((SyncItem) item).cityInfo != null
                && ((SyncItem) item).cityInfo.getAdcode() != null ? ((SyncItem) item).cityInfo.getAdcode() : item.id;
        ((TextView) view.findViewById(R.id.tv_usb_sync_data_name)).setText(nameOf(item));
        ((TextView) view.findViewById(R.id.tv_usb_sync_data_state)).setText(statusText(item));
        TextView button = (TextView) view.findViewById(R.id.tv_usb_sync_data_button);
        button.setTag(new ItemTag(item.id, adcode, item.downloadStatus));
        button.setEnabled(SyncUtils.needsSync(item));
        button.setText(SyncUtils.needsSync(item) ? "更新" : "");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemActionListener != null) {
                    itemActionListener.onItemAction(v);
                }
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private static String nameOf(BaseSync item) {
        if (item instanceof SyncItem) {
            return ((SyncItem) item).name;
        }
        if (item instanceof RoadSync) {
            return ((RoadSync) item).name;
        }
        if (item instanceof TtsSync) {
            return ((TtsSync) item).name;
        }
        return "";
    }

    private static String statusText(BaseSync item) {
        switch (item.downloadStatus) {
            case WAITTING:
                return "等待中";
            case DOWNLOADING:
                return item.totalSize > 0 ? "更新中 " + (item.downloadSize * 100 / item.totalSize) + "%" : "更新中";
            case FINISH:
                return "已更新";
            case NO_UPDATE:
                return "已是最新";
            case RETRY:
                return "更新失败";
            case IS_UPDATE:
                return "可更新";
            default:
                return "未下载";
        }
    }
}
