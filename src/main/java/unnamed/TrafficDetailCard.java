package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.main.model.AutoMapPoi;
import com.autonavi.service.module.basemap.auto_traffic.AutoTrafficDetail;

/**
 * The detail of a traffic event met while cruising (the event's title and description), for the
 * POI of the event that holds the detail fetched for it. One card is made per congestion view and
 * bound again to each new event.
 */
public class TrafficDetailCard {
    public final AutoNodeFragment fragment;
    public AutoMapPoi poi;

    public TrafficDetailCard(AutoMapPoi poi, AutoNodeFragment fragment) {
        this.poi = poi;
        this.fragment = fragment;
    }

    public void bindPoi(AutoMapPoi poi) {
        this.poi = poi;
    }

    public AutoTrafficDetail getDetail() {
        return poi != null ? poi.getTrafficDetail() : null;
    }

    /** A view of the bound event's detail; empty texts while there is no detail. */
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cruise_traffic_detail_card, null);
        TextView title = (TextView) view.findViewById(R.id.traffic_detail_title);
        TextView desc = (TextView) view.findViewById(R.id.traffic_detail_desc);
        AutoTrafficDetail detail = getDetail();
        if (detail != null) {
            title.setText(detail.getDisplayTitle());
            desc.setText(detail.getDesc());
        }
        return view;
    }
}
