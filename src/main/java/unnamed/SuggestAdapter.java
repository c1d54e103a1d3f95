package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list under the search field: history entries or suggestions, each with its name and
 * detail; a tap picks the entry, the fill button puts its text into the field. Entries of
 * dataType 1, 2 and 3 are not shown as rows of their own.
 */
public class SuggestAdapter extends BaseAdapter {
    private final Context context;
    public final List<PoiItem> items = new ArrayList<PoiItem>();
    public String keyword;
    public boolean isInitialHistory;
    public boolean isSuggestion;
    public int suggestType;
    public SuggestItemListener itemListener;
    public View.OnTouchListener touchListener;

    public SuggestAdapter(Context context) {
        this.context = context;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    private List<PoiItem> shown() {
        List<PoiItem> shown = new ArrayList<PoiItem>();
        for (PoiItem item : items) {
            if (item != null && item.dataType != 1 && item.dataType != 2 && item.dataType != 3) {
                shown.add(item);
            }
        }
        return shown;
    }

    @Override
    public int getCount() {
        return shown().size();
    }

    @Override
    public PoiItem getItem(int position) {
        return shown().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.auto_search_suggest_item, parent, false);
        final PoiItem item = getItem(position);
        TextView nameView = (TextView) row.findViewById(R.id.search_suggest_item_name);
        TextView detailView = (TextView) row.findViewById(R.id.search_suggest_item_detail);
        nameView.setText(item.name);
        detailView.setText(item.detail);
        detailView.setVisibility(TextUtils.isEmpty(item.detail) ? View.GONE : View.VISIBLE);
        row.setOnTouchListener(touchListener);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(item);
                }
            }
        });
        row.findViewById(R.id.search_suggest_item_fill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemFill(item);
                }
            }
        });
        return row;
    }
}
