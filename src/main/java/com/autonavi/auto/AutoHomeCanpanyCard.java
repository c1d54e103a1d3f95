package com.autonavi.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.common.model.POI;
import com.autonavi.map.route.RouteType;
import com.autonavi.minimap.R;
import com.autonavi.minimap.favorites.SavePointController;
import com.autonavi.minimap.favorites.util.SaveUtils;
import com.autonavi.navi.nightmode.widget.NightModeRelativeLayout;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.IRouteResultData;

import java.util.Calendar;

import unnamed.DistanceCalculator;
import unnamed.RouteCacheManager;

/**
 * The main map page's home or company card (card 8): in the morning it offers the way to the
 * saved company, in the evening the way home. Its title says which; once the route is planned it
 * shows the travel time; "go" plans the route and starts from the result page.
 */
public class AutoHomeCanpanyCard extends NightModeRelativeLayout {
    /** Morning hours (from, to exclusive) in which the card offers the way to the company. */
    static final int MORNING_FROM = 6;
    static final int MORNING_TO = 10;
    /** Evening hours in which it offers the way home. */
    static final int EVENING_FROM = 16;
    static final int EVENING_TO = 21;

    public boolean isHome;
    public String title = "";
    public TextView titleView;
    public TextView timeView;
    public ImageButton closeButton;
    public View firstItem;

    public AutoHomeCanpanyCard(Context context) {
        super(context);
        initViews(context);
    }

    public AutoHomeCanpanyCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.public_card_layout, this);
        closeButton = (ImageButton) view.findViewById(R.id.ib_close);
        titleView = (TextView) view.findViewById(R.id.tv_card_contant);
        timeView = (TextView) view.findViewById(R.id.tv_card_second_contant);
        timeView.setText("");
        firstItem = view.findViewById(R.id.card_item_first);
        ImageView image = (ImageView) firstItem.findViewById(R.id.ig_map_card_image);
        image.setBackgroundResource(R.drawable.auto_navi_card);
        TextView goText = (TextView) firstItem.findViewById(R.id.tv_map_card_text);
        goText.setText(R.string.auto_poi_menu_navi);
        view.findViewById(R.id.line_item_second).setVisibility(View.GONE);
        view.findViewById(R.id.card_item_second).setVisibility(View.GONE);
    }

    /**
     * Which way the card offers now: 1 home (evening, home saved), 2 company (morning, company
     * saved), 0 none.
     */
    public static int getHomeCompanyType() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        SavePointController saved = SavePointController.getInstance(SaveUtils.getCurrentUid());
        if (hour >= MORNING_FROM && hour < MORNING_TO && saved.getCompany() != null) {
            return 2;
        }
        if (hour >= EVENING_FROM && hour < EVENING_TO && saved.getHome() != null) {
            return 1;
        }
        return 0;
    }

    public String getTitleText() {
        return title;
    }

    /** The saved home or company the card leads to, or null. */
    public POI getTarget() {
        SavePointController saved = SavePointController.getInstance(SaveUtils.getCurrentUid());
        return isHome ? saved.getHome() : saved.getCompany();
    }

    /** Hears the planned route to home or company: keeps it and shows its travel time. */
    public class RouteCallback implements AutoRouteManager.RouteListener {
        @Override
        public void onRouteResult(IRouteResultData result, RouteType routeType) {
            if (result == null || !result.hasData()) {
                return;
            }
            RouteCacheManager.getInstance().put(isHome ? "home" : "company", result);
            if (result instanceof ICarRouteResult && ((ICarRouteResult) result).getFocusNavigationPath() != null) {
                timeView.setText(DistanceCalculator.formatTime(((ICarRouteResult) result).getFocusNavigationPath().mCostTime));
            }
        }
    }
}
