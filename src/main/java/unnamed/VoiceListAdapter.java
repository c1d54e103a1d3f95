package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.autonavi.auto.offline.voice.dto.AutoVoiceDto;
import com.autonavi.minimap.R;

import java.util.List;

/**
 * The voice page's list of the user's voices (data); taps on a row's buttons go to actionListener.
 */
public class VoiceListAdapter extends BaseAdapter {
    private final Context context;
    public List<AutoVoiceDto> data;
    public VoiceItemCallbacks.OnItemActionListener actionListener;

    public VoiceListAdapter(Context context, List<AutoVoiceDto> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.auto_voice_list_item, parent, false);
        VoiceItemCallbacks.bind(row, data.get(position).getAutoVoice(), actionListener, position, 0);
        return row;
    }
}
