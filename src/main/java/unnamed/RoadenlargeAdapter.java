package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.autonavi.auto.roadenlarge.common.ActionType;
import com.autonavi.minimap.R;
import com.autonavi.minimap.offline.base.download.DownloadState;
import com.autonavi.minimap.offline.roadenlarge.F840_DM;
import com.autonavi.minimap.offline.roadenlarge.model.CityInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The city list of the junction view (road enlargement) data page: the groups with their cities,
 * each row with the city's name, its download state and the action the state allows (download,
 * pause, continue, update, delete). A tapped row becomes the current item (currentItem,
 * currentAdCode). Actions change the cities' download states in F840_DM, which tells the page.
 */
public class RoadenlargeAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private List<CityGroup> groups;
    /** The adcode of the city whose row was tapped last; 0 for none. */
    public int currentAdCode;
    /** The row tapped last; null for none. */
    public CityItem currentItem;

    public RoadenlargeAdapter(List<CityGroup> groups, Context context) {
        this.groups = groups != null ? groups : new ArrayList<CityGroup>();
        this.context = context;
    }

    /** Shows these groups instead. */
    public void setGroups(List<CityGroup> groups) {
        this.groups = groups != null ? groups : new ArrayList<CityGroup>();
        notifyDataSetChanged();
    }

    /**
     * Does the action for the city, or for each city of the list when city is null, and tells the
     * page of each city whose state changed.
     */
    public void handleAction(CityInfo city, List<CityInfo> cities, ActionType type) {
        List<CityInfo> targets = new ArrayList<CityInfo>();
        if (city != null) {
            targets.add(city);
        } else if (cities != null) {
            targets.addAll(cities);
        }
        F840_DM manager = F840_DM.getInstance();
        for (CityInfo target : targets) {
            int next = nextState(target.state, type);
            if (next != target.state) {
                target.state = next;
                manager.notifyState(target);
            }
        }
        manager.save();
    }

    /** The state the action leads to from the state; the same state when it does not apply. */
    static int nextState(int state, ActionType type) {
        switch (type) {
            case Download:
                return state == DownloadState.NONE ? DownloadState.WAITING : state;
            case Pause:
                return DownloadState.isDownloadingState(state) ? DownloadState.PAUSED : state;
            case ContinueDownload:
            case ContinueAllDownload:
                return DownloadState.isPauseState(state) ? DownloadState.WAITING : state;
            case Update:
            case UpdateAll:
                return state == DownloadState.UPDATE ? DownloadState.WAITING : state;
            case Delete:
                return DownloadState.NONE;
            default:
                return state;
        }
    }

    /** The action a tap on the row's button does for the state. */
    static ActionType actionFor(int state) {
        if (DownloadState.isDownloadingState(state)) {
            return ActionType.Pause;
        } else if (DownloadState.isPauseState(state)) {
            return ActionType.ContinueDownload;
        } else if (state == DownloadState.UPDATE) {
            return ActionType.Update;
        } else if (state == DownloadState.DONE) {
            return ActionType.Delete;
        }
        return ActionType.Download;
    }

    /** Shows the city's state and action in its row view. */
    public static void updateItemView(CityDownloadMessage message, View view) {
        if (message == null || message.city == null || view == null) {
            return;
        }
        CityInfo city = message.city;
        Context context = view.getContext();
        TextView stateView = (TextView) view.findViewById(R.id.roadenlarge_city_state);
        TextView actionView = (TextView) view.findViewById(R.id.roadenlarge_city_action);
        if (stateView != null) {
            stateView.setText(stateText(context, city));
        }
        if (actionView != null) {
            actionView.setText(actionText(context, actionFor(city.state)));
        }
    }

    static String stateText(Context context, CityInfo city) {
        switch (city.state) {
            case DownloadState.WAITING:
                return context.getString(R.string.roadenlarge_state_waiting);
            case DownloadState.LOADING:
                int percent = city.zipSize > 0 ? (int) Math.min(100L, city.localFileSize * 100L / city.zipSize) : 0;
                return context.getString(R.string.roadenlarge_state_loading, percent);
            case DownloadState.PAUSED:
                return context.getString(R.string.roadenlarge_state_paused);
            case DownloadState.DONE:
                return context.getString(R.string.roadenlarge_state_done);
            case DownloadState.FAILED:
                return context.getString(R.string.roadenlarge_state_failed);
            case DownloadState.UPDATE:
                return context.getString(R.string.roadenlarge_state_update);
            default:
                return context.getString(R.string.roadenlarge_state_none);
        }
    }

    static String actionText(Context context, ActionType type) {
        switch (type) {
            case Pause:
                return context.getString(R.string.roadenlarge_action_pause);
            case ContinueDownload:
                return context.getString(R.string.roadenlarge_action_continue);
            case Update:
                return context.getString(R.string.roadenlarge_action_update);
            case Delete:
                return context.getString(R.string.roadenlarge_action_delete);
            default:
                return context.getString(R.string.roadenlarge_action_download);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CityInfo> cities = groups.get(groupPosition).cities;
        return cities != null ? cities.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).cities.get(childPosition);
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
                : LayoutInflater.from(context).inflate(R.layout.roadenlarge_group_item, parent, false);
        TextView title = (TextView) view.findViewById(R.id.roadenlarge_group_title);
        title.setText(groups.get(groupPosition).title);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.roadenlarge_city_item, parent, false);
        final CityInfo city = (CityInfo) getChild(groupPosition, childPosition);
        // The row shows this city now: the page updates it through the city's view while the tag
        // still names the city.
        view.setTag(city);
        city.m_oViewL = new WeakReference<View>(view);
        TextView name = (TextView) view.findViewById(R.id.roadenlarge_city_name);
        name.setText(city.name);
        updateItemView(new CityDownloadMessage(city, null), view);
        final View row = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentAdCode = city.adCode;
                currentItem = new CityItem(city, row);
            }
        });
        view.findViewById(R.id.roadenlarge_city_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentAdCode = city.adCode;
                currentItem = new CityItem(city, row);
                handleAction(city, null, actionFor(city.state));
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /** A row the user tapped: refresh shows the city's current state in it again. */
    public static final class CityItem {
        public final CityInfo city;
        private final WeakReference<View> view;

        CityItem(CityInfo city, View view) {
            this.city = city;
            this.view = new WeakReference<View>(view);
        }

        public void refresh() {
            View v = view.get();
            if (v != null && city.equals(v.getTag())) {
                updateItemView(new CityDownloadMessage(city, null), v);
            }
        }
    }
}
