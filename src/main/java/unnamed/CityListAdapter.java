package unnamed;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.autonavi.amapauto.R;

/**
 * The city rows of the USB map update: one group per city on the disk (no children), each with
 * its name, its copy state and a button that copies that city. A row listens to its city while
 * shown; {@link #removeListeners} drops the row listeners of a city.
 */
public class CityListAdapter extends BaseExpandableListAdapter {
    public final List<CityItem> items;
    private final Fragment fragment;

    public CityListAdapter(Fragment fragment, List<CityItem> cities) {
        this.fragment = fragment;
        this.items = cities == null ? new ArrayList<CityItem>() : cities;
    }

    /** Drops the row listeners of the city. */
    public void removeListeners(CityItem item) {
        for (UDiskDownloadManager.ItemListener listener : new ArrayList<>(item.getListeners())) {
            if (listener instanceof RowHolder) {
                item.removeListener(listener);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public CityItem getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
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
        RowHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usb_sync_data, parent, false);
            holder = new RowHolder(view);
            view.setTag(holder);
        } else {
            holder = (RowHolder) view.getTag();
        }
        holder.bind(getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(parent.getContext());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /** A city row: shows its city and follows its progress. */
    static final class RowHolder implements UDiskDownloadManager.ItemListener, View.OnClickListener {
        final TextView name;
        final TextView state;
        final TextView button;
        UDiskDownloadManager.Item item;

        RowHolder(View view) {
            name = (TextView) view.findViewById(R.id.tv_usb_sync_data_name);
            state = (TextView) view.findViewById(R.id.tv_usb_sync_data_state);
            button = (TextView) view.findViewById(R.id.tv_usb_sync_data_button);
            button.setOnClickListener(this);
        }

        void bind(UDiskDownloadManager.Item newItem) {
            if (item != null && item != newItem) {
                item.removeListener(this);
            }
            item = newItem;
            item.addListener(this);
            show();
        }

        void show() {
            name.setText(UsbItemTexts.displayName(item.name));
            state.setText(UsbItemTexts.stateText(item));
            button.setText(UsbItemTexts.buttonText(item));
            button.setEnabled(item.state == UDiskDownloadManager.Item.STATE_NONE
                    || item.state == UDiskDownloadManager.Item.STATE_PAUSED
                    || item.state == UDiskDownloadManager.Item.STATE_ERROR);
        }

        @Override
        public void onItemChanged(UDiskDownloadManager.Item changed) {
            if (changed == item) {
                show();
            }
        }

        @Override
        public void onClick(View v) {
            if (item != null) {
                item.download();
            }
        }
    }
}
