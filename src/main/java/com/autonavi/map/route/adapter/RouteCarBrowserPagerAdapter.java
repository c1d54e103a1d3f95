/*
 * Supplies ViewPager pages for a list of RouteBrowserInfo items: page 0 shows an icon and text,
 * and every later page shows a turn arrow, a formatted distance with its unit, and a location
 * text. Each page's View is built once per position and kept in a position-keyed cache, so
 * instantiating a page again reuses that View and only re-applies the skin. destroyItem only
 * detaches the View from the pager and leaves it in the cache.
 */
package com.autonavi.map.route.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.minimap.navigation.util.NavigationUtil;
import com.autonavi.skin.view.SkinImageView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.RouteBrowserInfo;
import unnamed.SkinManager;

public class RouteCarBrowserPagerAdapter extends PagerAdapter {
    private ArrayList<RouteBrowserInfo> items;
    /**
     * Views keyed by page position; this class only adds entries, so a position's View is not
     * rebuilt even if the item at that position changes.
     */
    private HashMap<Integer, View> viewCache = new HashMap<>();

    private LayoutInflater inflater;

    public RouteCarBrowserPagerAdapter(ArrayList<RouteBrowserInfo> itemLists, LayoutInflater inflater) {
        this.items = itemLists;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the View itself as the page key, so an identity check is enough.
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewCache.get(position);

        if (view == null) {
            RouteBrowserInfo info = this.items.get(position);

            // The first item gets the icon-and-text layout; every other position gets the
            // turn-by-turn layout.
            if (position == 0) {
                view = inflater.inflate(R.layout.layout_route_browser_info_panel_second_route_browser_fragment, null);
                ImageView ivLocation = view.findViewById(R.id.siv_my_location);
                TextView stvTextLocation = view.findViewById(R.id.stv_text_location);
                ivLocation.setImageResource(info.iconRes);
                ivLocation.setBackgroundDrawable(null);
                stvTextLocation.setText(info.text);
            } else {
                view = inflater.inflate(R.layout.layout_route_browser_info_panel_route_browser_fragment, null);
                SkinImageView direction = view.findViewById(R.id.siv_turn_by_turn_arrow);
                TextView distance = view.findViewById(R.id.stv_text_distance);
                TextView stvTextNextLocation = view.findViewById(R.id.stv_text_next_location);
                TextView stvTextMeter = view.findViewById(R.id.stv_text_meter);
                stvTextMeter.setVisibility(View.VISIBLE);
                direction.setImageResource(info.arrowRes, info.arrowRes);
                direction.setBackgroundDrawable(null);
                int disToNext = info.distance;
                String[] distanceList = null;
                // A negative distance skips formatting, so the distance and unit views keep their
                // layout defaults; otherwise index 0 of the result goes to the distance text and
                // index 1 to the unit text.
                if (disToNext >= 0) {
                    distanceList = NavigationUtil.formatDistanceDecimal(disToNext);
                }
                if (distanceList != null) {
                    distance.setText(distanceList[0]);
                    stvTextMeter.setText(distanceList[1]);
                }
                stvTextNextLocation.setText(info.text);
                // The text is replaced by the next item's text only while that next item is not
                // the last one: with 5 items, positions 1 and 2 show the text of items 2 and 3,
                // while positions 3 and 4 keep their own.
                if (position > 0 && position < items.size() - 1 && position + 1 < items.size() - 1) {
                    RouteBrowserInfo nextInfo = items.get(position + 1);
                    stvTextNextLocation.setText(nextInfo.text);
                }
            }
            viewCache.put(position, view);
        }
        // The skin is applied on every instantiation, including for cached views.
        SkinManager.getInstance().applySkin(view);
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Out-of-range positions are ignored; in either case the View stays in the cache for
        // reuse.
        if (position >= 0 && position < items.size()) {
            View layout = viewCache.get(position);
            ((ViewPager) container).removeView(layout);
        }
    }

}
