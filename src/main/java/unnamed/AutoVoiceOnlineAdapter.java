package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.auto.offline.voice.dto.AutoVoiceCategoryDto;
import com.autonavi.minimap.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice packages the server offers, by category (recommended, others); every category is
 * shown open. Taps on a row's buttons go to actionListener.
 */
public class AutoVoiceOnlineAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<AutoVoiceCategoryDto> categories = new ArrayList<AutoVoiceCategoryDto>();
    private final ExpandableListView listView;
    public VoiceItemActions.OnItemActionListener actionListener;

    public AutoVoiceOnlineAdapter(Context context, List<AutoVoiceCategoryDto> categories, ExpandableListView listView) {
        this.context = context;
        this.listView = listView;
        if (categories != null) {
            this.categories.addAll(categories);
        }
    }

    public void setData(List<AutoVoiceCategoryDto> list) {
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        expandAll();
    }

    private void expandAll() {
        if (listView != null && listView.getExpandableListAdapter() == this) {
            for (int i = 0; i < categories.size(); i++) {
                listView.expandGroup(i);
            }
        }
    }

    @Override
    public void registerDataSetObserver(android.database.DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        if (listView != null) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    expandAll();
                }
            });
        }
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return categories.get(groupPosition).getCategoryAutoVoiceList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<AutoVoice> list = categories.get(groupPosition).getCategoryAutoVoiceList();
        return childPosition >= 0 && childPosition < list.size() ? list.get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition * 10000L + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.auto_voice_group_item, parent, false);
        ((TextView) view.findViewById(R.id.tv_voice_group_name)).setText(categories.get(groupPosition).getCategoryName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.auto_voice_list_item, parent, false);
        VoiceItemActions.bind(row, (AutoVoice) getChild(groupPosition, childPosition), actionListener);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
