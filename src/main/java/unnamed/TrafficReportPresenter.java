package unnamed;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.function.trafficreport.base.AutoTrafficReportRequest;
import com.autonavi.function.trafficreport.base.TrafficReportPicGetManager;
import com.autonavi.service.api.Locator;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The traffic report page (opened with BUNDLE_REPORT_TYPE and BUNDLE_EVENT_TYPE): asks the head
 * unit for a picture of the road, then reports the event at the car's position with the picture.
 * The event types 1 to 5 are the report layers 1065, 1070, 1100, 1055 and 1050.
 */
public class TrafficReportPresenter extends BasePresenter2<TrafficReportView> {
    public static final String KEY_REPORT_TYPE = "BUNDLE_REPORT_TYPE";
    public static final String KEY_EVENT_TYPE = "BUNDLE_EVENT_TYPE";
    private static final int[] LAYER_IDS = {1065, 1070, 1100, 1055, 1050};

    private final AutoNodeFragment fragment;
    private int reportType;
    private int eventType;

    public TrafficReportPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
        NodeFragmentBundle bundle = fragment.pendingBundle;
        if (bundle != null) {
            reportType = bundle.getInt(KEY_REPORT_TYPE, 0);
            eventType = bundle.getInt(KEY_EVENT_TYPE, 0);
        }
    }

    /** The report layer of the event type, -1 for an unknown type. */
    public static int layerIdOf(int eventType) {
        return eventType >= 1 && eventType <= LAYER_IDS.length ? LAYER_IDS[eventType - 1] : -1;
    }

    public int getEventType() {
        return eventType;
    }

    public int getReportType() {
        return reportType;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        TrafficReportPicGetManager manager = TrafficReportPicGetManager.getInstance();
        manager.viewRef = new WeakReference<TrafficPicView>(view);
        manager.requestPic();
    }

    /**
     * Reports the event at the car's position, with the picture when one was loaded; the server's
     * answer is shown when it comes (AutoTrafficReportRequest.reportResult).
     */
    public void report() {
        AutoTrafficReportRequest.TrafficReportMsg msg = new AutoTrafficReportRequest.TrafficReportMsg();
        Object service = fragment.getServiceByName("locator_service");
        Location location = service instanceof Locator ? ((Locator) service).getLatestLocation() : null;
        if (location == null) {
            ToastUtil.show(R.string.traffic_report_no_location);
            return;
        }
        String lon = String.valueOf(location.getLongitude());
        String lat = String.valueOf(location.getLatitude());
        msg.setLongitude(lon);
        msg.setLatitude(lat);
        msg.setGpsx(lon);
        msg.setGpsy(lat);
        msg.setAccuracy(location.getAccuracy());
        msg.setDirection(String.valueOf(location.getBearing()));
        msg.setGpstime(String.valueOf(location.getTime()));
        msg.setMode(reportType);
        int layerId = layerIdOf(eventType);
        msg.setLayerid(layerId > 0 ? String.valueOf(layerId) : "");
        String picPath = TrafficReportPicGetManager.getInstance().picPath;
        if (!TextUtils.isEmpty(picPath)) {
            msg.setPicFile(new File(picPath));
        }
        AutoTrafficReportRequest.reportTrafficDetail(msg);
        fragment.finishFragment();
    }

    public void cancel() {
        fragment.finishFragment();
    }

    @Override
    public void release() {
        super.release();
        TrafficReportPicGetManager.getInstance().viewRef = null;
    }
}
