package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.service.module.search.model.result.searchresult.searchresulttype.CitySuggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the city suggestion list (one page of it): each city's name and its number of
 * results.
 */
public class CitySuggestionAdapter extends BaseAdapter {
    private final Context context;
    private List<CitySuggestion> items;

    public CitySuggestionAdapter(Context context, List<CitySuggestion> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<CitySuggestion>() : items;
    }

    /** Shows these cities (another page). */
    public void setItems(List<CitySuggestion> items) {
        this.items = items == null ? new ArrayList<CitySuggestion>() : items;
        notifyDataSetChanged();
    }

    /** Same as {@link #setItems(List)}. */
    public void setData(List<CitySuggestion> items) {
        setItems(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /** The city at the position; null outside the list. */
    @Override
    public Object getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_auto_search_city_suggestion_item_search_city_suggestion,
                    parent, false);
        }
        CitySuggestion city = items.get(position);
        ((TextView) view.findViewById(R.id.stv_text_suggestion)).setText(city.name);
        ((TextView) view.findViewById(R.id.stv_text_city_num)).setText(String.valueOf(city.resultnum));
        return view;
    }
}
