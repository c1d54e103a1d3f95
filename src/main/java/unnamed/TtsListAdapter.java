package unnamed;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice packs of the USB voice update in two groups: 0 the packs the app has (updates), 1 the
 * new ones. Each child row ({@link ChildItem}) listens to its pack while shown.
 */
public class TtsListAdapter extends BaseExpandableListAdapter {
    public final List<TtsGroup> primaryGroups;
    public final List<TtsGroup> secondaryGroups;
    private final Fragment fragment;

    public TtsListAdapter(Fragment fragment, List<TtsGroup> primaryGroups, List<TtsGroup> secondaryGroups) {
        this.fragment = fragment;
        this.primaryGroups = primaryGroups;
        this.secondaryGroups = secondaryGroups;
    }

    private List<TtsGroup> groupList(int groupPosition) {
        List<TtsGroup> list = groupPosition == 0 ? primaryGroups : secondaryGroups;
        return list == null ? new ArrayList<TtsGroup>() : list;
    }

    @Override
    public int getGroupCount() {
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupList(groupPosition).size();
    }

    @Override
    public List<TtsGroup> getGroup(int groupPosition) {
        return groupList(groupPosition);
    }

    @Override
    public TtsGroup getChild(int groupPosition, int childPosition) {
        return groupList(groupPosition).get(childPosition);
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
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usb_sync_group, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_usb_sync_group_title))
                .setText(groupPosition == 0 ? "可更新的语音" : "新的语音");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        ChildItem holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usb_sync_data, parent, false);
            holder = new ChildItem(view);
            view.setTag(holder);
        } else {
            holder = (ChildItem) view.getTag();
        }
        holder.bind(getChild(groupPosition, childPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /** A voice pack row: shows its pack and follows its progress. */
    public static final class ChildItem implements TtsItem, View.OnClickListener {
        final TextView name;
        final TextView state;
        final TextView button;
        TtsGroup group;

        ChildItem(View view) {
            name = (TextView) view.findViewById(R.id.tv_usb_sync_data_name);
            state = (TextView) view.findViewById(R.id.tv_usb_sync_data_state);
            button = (TextView) view.findViewById(R.id.tv_usb_sync_data_button);
            button.setOnClickListener(this);
        }

        void bind(TtsGroup newGroup) {
            if (group != null && group != newGroup) {
                group.removeListener(this);
            }
            group = newGroup;
            group.addListener(this);
            show();
        }

        void show() {
            name.setText(UsbItemTexts.displayName(group.name));
            state.setText(UsbItemTexts.stateText(group));
            button.setText(UsbItemTexts.buttonText(group));
            button.setEnabled(group.state == UDiskDownloadManager.Item.STATE_NONE
                    || group.state == UDiskDownloadManager.Item.STATE_PAUSED
                    || group.state == UDiskDownloadManager.Item.STATE_ERROR);
        }

        @Override
        public void onItemChanged(UDiskDownloadManager.Item item) {
            if (item == group) {
                show();
            }
        }

        @Override
        public void onClick(View v) {
            if (group != null) {
                group.download();
            }
        }
    }
}
