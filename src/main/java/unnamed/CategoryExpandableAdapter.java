package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.autonavi.auto.offline.voice.dto.AutoVoiceCategoryDto;
import com.autonavi.minimap.R;

import java.util.List;

/**
 * The voice page's voices by category (data: recommended, others), every category shown open; taps
 * on a row's buttons go to actionListener.
 */
public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final ExpandableListView listView;
    public List<AutoVoiceCategoryDto> data;
    public VoiceItemCallbacks.OnItemActionListener actionListener;

    public CategoryExpandableAdapter(Context context, List<AutoVoiceCategoryDto> data, ExpandableListView listView) {
        this.context = context;
        this.data = data;
        this.listView = listView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        expandAll();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        listView.post(new Runnable() {
            @Override
            public void run() {
                expandAll();
            }
        });
    }

    private void expandAll() {
        if (listView.getExpandableListAdapter() == this) {
            for (int i = 0; i < getGroupCount(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getCategoryList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getCategoryList().get(childPosition);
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
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.auto_voice_group_item, parent, false);
        ((TextView) view.findViewById(R.id.tv_voice_group_name)).setText(data.get(groupPosition).getCategoryName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.auto_voice_list_item, parent, false);
        VoiceItemCallbacks.bind(row, data.get(groupPosition).getCategoryList().get(childPosition).getAutoVoice(),
                actionListener, groupPosition, childPosition);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
