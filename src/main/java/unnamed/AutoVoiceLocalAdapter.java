package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.minimap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the downloaded voice packages; taps on a row's buttons go to actionListener.
 */
public class AutoVoiceLocalAdapter extends BaseAdapter {
    private final Context context;
    private final List<AutoVoice> voices = new ArrayList<AutoVoice>();
    public VoiceItemActions.OnItemActionListener actionListener;

    public AutoVoiceLocalAdapter(Context context, List<AutoVoice> voices) {
        this.context = context;
        if (voices != null) {
            this.voices.addAll(voices);
        }
    }

    public void setData(List<AutoVoice> list) {
        voices.clear();
        if (list != null) {
            voices.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return voices.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= 0 && position < voices.size() ? voices.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.auto_voice_list_item, parent, false);
        VoiceItemActions.bind(row, voices.get(position), actionListener);
        return row;
    }
}
