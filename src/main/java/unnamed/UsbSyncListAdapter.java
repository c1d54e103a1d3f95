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
 * Rows of the USB-update index page: one per kind of data on the disk ("离线地图" for the map
 * data, any other label for the voice packs), with the size to copy and a button that starts the
 * copy. The button carries the row's label as tag.
 */
public class UsbSyncListAdapter extends BaseAdapter {
    public static final String LABEL_MAP = "离线地图";

    public List<String> items = new ArrayList<>();
    private final Context context;
    private final View.OnClickListener downloadClickListener;
    private final MapDownloadManager mapManager;
    private final VoiceDownloadManager voiceManager;

    public UsbSyncListAdapter(Context context, View.OnClickListener downloadClickListener,
                              MapDownloadManager mapManager, VoiceDownloadManager voiceManager) {
        this.context = context;
        this.downloadClickListener = downloadClickListener;
        this.mapManager = mapManager;
        this.voiceManager = voiceManager;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_usb_sync_list, parent, false);
        }
        String label = getItem(position);
        UDiskDownloadManager<?> manager = LABEL_MAP.equals(label) ? mapManager : voiceManager;
        ((TextView) view.findViewById(R.id.tv_usb_sync_item_name)).setText(label);
        TextView info = (TextView) view.findViewById(R.id.tv_usb_sync_item_info);
        TextView button = (TextView) view.findViewById(R.id.tv_usb_sync_item_button);
        button.setTag(label);
        button.setOnClickListener(downloadClickListener);
        if (manager == null) {
            info.setText("");
            button.setEnabled(false);
        } else if (manager.isDownloading()) {
            info.setText(formatSize(manager.getUpdateSize()));
            button.setText("更新中");
            button.setEnabled(false);
        } else if (manager.hasUpdate()) {
            info.setText(formatSize(manager.getUpdateSize()));
            button.setText("更新");
            button.setEnabled(true);
        } else {
            info.setText("已是最新");
            button.setText("已完成");
            button.setEnabled(false);
        }
        return view;
    }

    /** The byte count as megabytes with one decimal, e.g. "12.5MB". */
    public static String formatSize(long bytes) {
        return String.format(java.util.Locale.US, "%.1fMB", bytes / 1024f / 1024f);
    }
}
