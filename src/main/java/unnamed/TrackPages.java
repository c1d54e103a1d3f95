package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.track.TraceManager;
import com.autonavi.amapauto.track.detail.TrackDetailMapFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/**
 * What the track pages share: the bundle key of the trip a detail page shows, opening that page,
 * and the rows and texts of a trip.
 */
public final class TrackPages {
    /** Bundle key of the id of the trip the detail page shows. */
    public static final String KEY_TRACE_ID = "trace_record_id";
    /** Upper bound of the records read at once (TraceManager clamps it to what is stored). */
    public static final int ALL = Integer.MAX_VALUE;

    private TrackPages() {
    }

    /**
     * Sets up the trace manager once, when the engine hands out its track and behaviour services
     * (ids 5 and 3); returns whether it is set up (recording can be switched and trips read).
     */
    public static boolean ensureTraceManager() {
        TraceManager manager = TraceManager.getInstance();
        if (manager.sharePreference == null
                && com.autonavi.gbl.servicemanager.ServiceMgr.getServiceMgrInstance().getBLService(5) != null
                && com.autonavi.gbl.servicemanager.ServiceMgr.getServiceMgrInstance().getBLService(3) != null) {
            manager.init2();
        }
        return manager.sharePreference != null;
    }

    public static void openDetail(TraceRecord record) {
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putString(KEY_TRACE_ID, record.id);
        AutoNodeFragment.openFragment(TrackDetailMapFragment.class, bundle);
    }

    /** The stored trip with this id, or null. */
    public static TraceRecord findRecord(String id) {
        if (id == null) {
            return null;
        }
        for (TraceRecord record : TraceManager.getInstance().getTraceRecords(0, ALL)) {
            if (id.equals(record.id)) {
                return record;
            }
        }
        return null;
    }

    /** "12.3 km" for a distance in metres. */
    public static String formatDistance(Context context, long metres) {
        return context.getString(R.string.track_format_km, metres / 1000f);
    }

    /** One line of a trip: start time, from → to, distance and duration. */
    public static String describe(Context context, TraceRecord record) {
        return context.getString(R.string.track_record_line, record.startTime, record.startPoiName, record.endPoiName,
                formatDistance(context, record.runDistance), TraceManager.formatDuration(record.timeInterval));
    }

    /** Adds a row per trip (each opens its detail page), or a line saying there is none. */
    public static void addRecordRows(Context context, LinearLayout parent, List<TraceRecord> records) {
        if (records.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText(R.string.track_no_record);
            parent.addView(empty);
            return;
        }
        for (final TraceRecord record : records) {
            TextView row = new TextView(context);
            row.setText(describe(context, record));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(record);
                }
            });
            parent.addView(row);
        }
    }
}
