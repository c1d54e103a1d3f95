package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the favourites page: one row per favourite id of dataIds (ids of
 * FavoriteDataManager), with the name the favourite is shown under, its address and a button
 * that opens its menu.
 */
public class FavoriteListAdapter extends BaseAdapter {

    /** Told that a row was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Told that the menu button of a row was tapped. */
    public interface OnItemMenuClickListener {
        void onItemMenuClick(int position, View anchor);
    }

    private final Context context;
    /** The ids of the favourites shown, in list order. */
    public final List<Integer> dataIds = new ArrayList<Integer>();
    public OnItemClickListener onItemClickListener;
    public OnItemMenuClickListener onItemMenuClickListener;

    public FavoriteListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataIds.size();
    }

    @Override
    public FavoritePOI getItem(int position) {
        if (position < 0 || position >= dataIds.size()) {
            return null;
        }
        return FavoriteDataManager.getInstance().getFavorite(dataIds.get(position).intValue());
    }

    @Override
    public long getItemId(int position) {
        return dataIds.get(position).longValue();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.auto_save_favorite_item, parent, false);
        }
        TextView nameText = (TextView) view.findViewById(R.id.auto_save_item_name);
        TextView addrText = (TextView) view.findViewById(R.id.auto_save_item_addr);
        FavoritePOI poi = getItem(position);
        if (poi != null) {
            String name = !TextUtils.isEmpty(poi.getCommonName()) ? poi.getCommonName()
                    : !TextUtils.isEmpty(poi.getCustomName()) ? poi.getCustomName() : poi.getName();
            nameText.setText(name);
            addrText.setText(poi.getAddr());
        } else {
            nameText.setText("");
            addrText.setText("");
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        view.findViewById(R.id.auto_save_item_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemMenuClickListener != null) {
                    onItemMenuClickListener.onItemMenuClick(position, v);
                }
            }
        });
        return view;
    }
}
