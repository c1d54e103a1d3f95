/*
 * Fills the inherited route request record from the extras of a route-planning Intent, so the
 * command can be handled as a route request; isRouteRequest confirms this by always returning
 * true. Start, destination, up to three via points, POI ids and strategy values are copied field
 * by field. The no-argument constructor leaves that record untouched.
 */
package unnamed;

import android.content.Intent;

import com.autonavi.amapauto.jni.protocol.data.RouteRequestData;

public class RouteIntentRequest extends BaseCommand {

    public RouteIntentRequest(Intent intent) {
        RouteRequestData data = getRouteRequestData();

        // A missing coordinate extra reads as 0 and a missing string extra as null, so an Intent
        // with few extras still yields a record.
        data.slat = intent.getDoubleExtra("EXTRA_SLAT", 0);
        data.slon = intent.getDoubleExtra("EXTRA_SLON", 0);
        data.sname = intent.getStringExtra("EXTRA_SNAME");

        data.dlat = intent.getDoubleExtra("EXTRA_DLAT", 0);
        data.dlon = intent.getDoubleExtra("EXTRA_DLON", 0);

        // The entry point replaces the destination only when both of its coordinates are non-zero.
        // For example, ENTRY_LAT 0 with ENTRY_LON 116.4 keeps EXTRA_DLAT and EXTRA_DLON.
        double elat = intent.getDoubleExtra("ENTRY_LAT", 0);
        double elon = intent.getDoubleExtra("ENTRY_LON", 0);

        if (elat != 0 && elon != 0) {
            data.dlat = elat;
            data.dlon = elon;
        }

        data.dname = intent.getStringExtra("EXTRA_DNAME");
        data.dev = intent.getIntExtra("EXTRA_DEV", 0);
        // When these extras are missing, strategy becomes -1 and newStrategy becomes -100, not the
        // 0 used for the other fields.
        data.strategy = intent.getIntExtra("EXTRA_M", -1);
        data.newStrategy = intent.getIntExtra("EXTRA_NEWMODE",-100);
        data.poiType = intent.getStringExtra("EXTRA_POITYPE");
        // actionType is fixed at 1 whatever the Intent carries.
        data.actionType = 1;

        data.fmidlat = intent.getDoubleExtra("EXTRA_FMIDLAT", 0);
        data.fmidlon = intent.getDoubleExtra("EXTRA_FMIDLON", 0);
        data.fmidname = intent.getStringExtra("EXTRA_FMIDNAME");

        data.smidlat = intent.getDoubleExtra("EXTRA_SMIDLAT", 0);
        data.smidlon = intent.getDoubleExtra("EXTRA_SMIDLON", 0);
        data.smidname = intent.getStringExtra("EXTRA_SMIDNAME");

        data.tmidlat = intent.getDoubleExtra("EXTRA_TMIDLAT", 0);
        data.tmidlon = intent.getDoubleExtra("EXTRA_TMIDLON", 0);
        data.tmidname = intent.getStringExtra("EXTRA_TMIDNAME");

        data.sPoiId = intent.getStringExtra("EXTRA_S_POI_ID");
        data.dPoiId = intent.getStringExtra("EXTRA_D_POI_ID");

        data.fMidPoiId = intent.getStringExtra("EXTRA_FMID_POI_ID");
        data.tMidPoiId = intent.getStringExtra("EXTRA_TMID_POI_ID");
        data.sMidPoiId = intent.getStringExtra("EXTRA_SMID_POI_ID");
    }

    public RouteIntentRequest() {

    }

    @Override
    public boolean isRouteRequest() {
        return true;
    }

}
