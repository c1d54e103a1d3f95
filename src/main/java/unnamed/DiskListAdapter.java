package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the disk chooser: the disks that hold data (disks in state 3, without data, are left
 * out), each with its name and a mark on the disk in use. A row carries its {@link UDiskItem} as
 * tag and calls the click listener.
 */
public class DiskListAdapter extends BaseAdapter {
    public List<UDiskItem> disks = new ArrayList<>();
    private final Context context;
    private final View.OnClickListener clickListener;

    public DiskListAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    private List<UDiskItem> shown() {
        List<UDiskItem> list = new ArrayList<>();
        if (disks != null) {
            for (UDiskItem item : disks) {
                if (item.state != UDiskItem.STATE_NO_DATA) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    @Override
    public int getCount() {
        return shown().size();
    }

    @Override
    public UDiskItem getItem(int position) {
        return shown().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_usb_disk_list, parent, false);
        }
        UDiskItem item = getItem(position);
        ((TextView) view.findViewById(R.id.tv_usb_disk_name)).setText(item.name);
        view.findViewById(R.id.iv_usb_disk_using).setVisibility(item.isUsing ? View.VISIBLE : View.GONE);
        view.setTag(item);
        view.setOnClickListener(clickListener);
        return view;
    }
}
