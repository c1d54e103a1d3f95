package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of a route's station list (start, maneuvers, end): each row shows the station's name
 * or maneuver and its distance, carries its position as an Integer tag and reports clicks to
 * {@link #listener}.
 */
public class StationAdapter extends BaseAdapter {
    private final Context context;
    public ArrayList<RouteBrowserInfo> stations;
    public View.OnClickListener listener;

    public StationAdapter(Context context, ArrayList<RouteBrowserInfo> stations) {
        this.context = context;
        this.stations = stations;
    }

    @Override
    public int getCount() {
        return stations == null ? 0 : stations.size();
    }

    @Override
    public RouteBrowserInfo getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        RouteBrowserInfo station = getItem(position);
        String text = !TextUtils.isEmpty(station.name) ? station.name : station.description;
        if (!TextUtils.isEmpty(station.distance)) {
            text = (text != null ? text : "") + "  " + station.distance;
        }
        row.setText(text != null ? text : "");
        row.setTag(Integer.valueOf(position));
        row.setOnClickListener(listener);
        return row;
    }
}
