package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/** The route browsing page: one row per station (its name or maneuver and its distance). */
public class RouteCarResultBrowserView extends SimplePageView<RouteCarResultBrowserPresenter> {
    private LinearLayout list;

    public RouteCarResultBrowserView(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.route_browser_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        content.addView(list);
    }

    public void showStations(List<RouteBrowserInfo> stations) {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        Context context = list.getContext();
        if (stations.isEmpty()) {
            addItem(context, list, context.getString(R.string.route_browser_empty), null);
            return;
        }
        for (RouteBrowserInfo station : stations) {
            String text = !TextUtils.isEmpty(station.name) ? station.name : station.description;
            if (!TextUtils.isEmpty(station.distance)) {
                text = (text != null ? text : "") + "  " + station.distance;
            }
            addItem(context, list, text != null ? text : "", null);
        }
    }
}
