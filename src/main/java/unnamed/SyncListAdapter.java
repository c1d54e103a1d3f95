package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone sync list: groups (current city, all cities) of the phone's city data. Each row shows
 * the city, its status and a button that carries the {@link SyncTask} as tag and goes to the
 * {@link #itemActionListener}.
 */
public class SyncListAdapter extends BaseExpandableListAdapter {
    public ItemActionListener itemActionListener;
    private final ExpandableListView listView;
    private final Context context;
    private List<DistrictData> groups = new ArrayList<>();

    public SyncListAdapter(ExpandableListView listView, Context context) {
        this.listView = listView;
        this.context = context;
    }

    /** Shows the groups, all expanded. */
    public void setData(List<DistrictData> data) {
        this.groups = data == null ? new ArrayList<DistrictData>() : data;
        notifyDataSetChanged();
        if (listView != null && listView.getExpandableListAdapter() == this) {
            for (int i = 0; i < groups.size(); i++) {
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
    public DistrictData getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public SyncItem getChild(int groupPosition, int childPosition) {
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
        SyncItem item = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.tv_usb_sync_data_name)).setText(item.name);
        String state;
        switch (item.downloadStatus) {
            case WAITTING:
                state = "等待中";
                break;
            case DOWNLOADING:
                state = item.totalSize > 0 ? "下载中 " + (item.downloadSize * 100 / item.totalSize) + "%" : "下载中";
                break;
            case FINISH:
                state = "已完成";
                break;
            case NO_UPDATE:
                state = "已是最新";
                break;
            case RETRY:
                state = "失败";
                break;
            case IS_UPDATE:
                state = "可更新";
                break;
            default:
                state = "未下载";
                break;
        }
        ((TextView) view.findViewById(R.id.tv_usb_sync_data_state)).setText(state);
        TextView button = (TextView) view.findViewById(R.id.tv_usb_sync_data_button);
        button.setTag(item);
        button.setText(SyncUtils.needsSync(item) ? "下载" : "");
        button.setEnabled(SyncUtils.needsSync(item));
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
}
