package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.gbl.route.model.RestrictAreaData;
import com.autonavi.gbl.route.model.RestrictCity;
import com.autonavi.gbl.route.model.RestrictRule;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the restricted-area page: one row per city of the route that has restriction rules
 * (the page fills cities, and rules with the rules of the only city when there is one), each with
 * the city's name and the number of its rules. listener is told the rule the user picked.
 */
public class RestrictAreaAdapter extends BaseAdapter {

    /** Told the rule to show when the user picks a row. */
    public interface OnRuleClickListener {
        void onRuleClick(RestrictRule restrictRule);
    }

    private final Context context;
    /** The data the rows come from; null until the first reply arrived. */
    public RestrictAreaData restrictAreaData;
    public List<RestrictCity> cities = new ArrayList<RestrictCity>();
    public List<RestrictRule> rules = new ArrayList<RestrictRule>();
    /** Set when the route meets the restrictions of one city only. */
    public boolean singleCity;
    public OnRuleClickListener listener;

    public RestrictAreaAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.route_restricted_list_item, parent, false);
        }
        RestrictCity city = cities.get(position);
        TextView nameView = (TextView) view.findViewById(R.id.restrict_area_city_name);
        TextView countView = (TextView) view.findViewById(R.id.restrict_area_rule_count);
        nameView.setText(city.getCityName() != null ? city.getCityName() : "");
        int ruleCount = city.getRules() != null ? city.getRules().size() : 0;
        countView.setText(context.getString(R.string.restrict_area_rule_count, ruleCount));
        return view;
    }
}
