/*
 * Shows the station list for the focused path of a car route result, together with a scroll bar
 * and a button for simulated guidance. setRouteResult builds the stations through
 * RouteCarResultController. On the first call it creates the adapter, and on later calls it swaps
 * the adapter's data and scrolls back to the top. Every click, whether from the simulate button or
 * from a station row, goes through one double-click-guarded listener. That listener either starts
 * simulated guidance or records the tapped station and asks the owner, through
 * OnRouteDetailListener, to open its detail. ReverseGeocodeCallback parses a reverse-geocode reply
 * and can rename a POI with the reply's description.
 */
package com.autonavi.auto.view;

import unnamed.StatisticsLogger2;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.Callback;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.widget.GeneralScrollBtnBar;
import com.autonavi.map.route.RouteCarResultController;
import com.autonavi.server.aos.response.ReverseGeocodeResponser;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.drive.model.NavigationResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;

import unnamed.SkinManager;
import unnamed.RouteBrowserInfo;
import unnamed.StationAdapter;

public class RouteCarResultDetail extends FrameLayout {
  private ListView stationListView;
  public OnRouteDetailListener listener;
  public View rootView;
  private Context context;
  private LayoutInflater inflater;
  private View shadowView;
  private ICarRouteResult routeResult;
  private NavigationPath focusPath;
  private StationAdapter stationAdapter;
  private int focusIndex = -1;
  private Handler handler = new Handler();
  /** Whether the shown route is a short one (its start and end close together); set by the route page. */
  public boolean isShortRoute;
  /** Whether the shown route is an alternative route; set by the route page. */
  public boolean isAlternative;
  /** The station whose detail was opened from the list; the route page clears it on return. */
  public RouteBrowserInfo selectedItem;
  /**
   * Shared by the simulate button and by every adapter row, which gets it in setRouteResult. The
   * click is told apart by the view id.
   */
  private android.view.View.OnClickListener clickListener = new AvoidDoubleClickListener() {
    @Override
    public final void onViewClick(View v) {
      if (v.getId() == R.id.start_sim_navi) {
        StatisticsLogger2.logAction("P00029", "B003");
        if (RouteCarResultDetail.this.listener != null) {
          RouteCarResultDetail.this.listener.onSimNaviStart(RouteCarResultDetail.this.routeResult);
        }
      } else {
        // Any view other than the simulate button must carry its row index as an Integer tag. The
        // cast fails on any other tag, and a null tag fails on unboxing.
        int index = (Integer) v.getTag();
        // Without a route result nothing is recorded and no detail is requested.
        if (RouteCarResultDetail.this.routeResult == null) {
          return;
        }
        // selectedItem changes only for an index inside the adapter's range. An out-of-range index
        // is still passed on as the focus station index.
        if (RouteCarResultDetail.this.stationAdapter != null && index >= 0
            && index < RouteCarResultDetail.this.stationAdapter.getCount()) {
          RouteCarResultDetail.this.selectedItem = RouteCarResultDetail.this.stationAdapter.getItem(index);
        }
        RouteCarResultDetail.this.routeResult.setFocusStationIndex(index);
        // The bundle carries the whole route result, which now holds the focus index set just
        // above, so the detail page can find the tapped station.
        NodeFragmentBundle bundle = new NodeFragmentBundle();
        bundle.putBoolean("is_from_favorite", false);
        bundle.putObject("bundle_key_result", RouteCarResultDetail.this.routeResult);
        if (RouteCarResultDetail.this.listener != null) {
          RouteCarResultDetail.this.listener.onDetailRequested(bundle);
        }

        StatisticsLogger2.logAction("P00029", "B005");
      }

    }
  };

  public RouteCarResultDetail(Context context) {
    this(context, null);
  }

  public RouteCarResultDetail(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RouteCarResultDetail(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    // The layout is inflated without a parent and added explicitly at the end, so the root layout
    // parameters in the XML are not applied.
    View contentView = this.inflater.inflate(R.layout.auto_car_route_detail, null);
    this.stationListView = contentView.findViewById(R.id.car_detail_List);
    this.shadowView = contentView.findViewById(R.id.car_detail_shadow_view);
    GeneralScrollBtnBar scrollBtnBar = contentView.findViewById(R.id.right_scrollbar);
    if (scrollBtnBar.hideScrollButton) {
      // GONE, so the hidden button also takes no layout space.
      scrollBtnBar.scrollButton.setVisibility(View.GONE);
    }

    // The scroll bar follows and drives the station list.
    scrollBtnBar.bindListView(this.stationListView);
    // The simulate button of the detail (start_sim_navi) starts the simulated guidance.
    contentView.findViewById(R.id.start_sim_navi).setOnClickListener(this.clickListener);
    this.rootView = contentView;
    // The view is registered for skin changes before it is attached.
    SkinManager.getInstance().register(this.rootView, true);
    this.addView(contentView);
  }

  /**
   * A null result only clears the stored reference, and the list keeps whatever stations it showed
   * before. A result with no focus path or no navigation data leaves the list unchanged too.
   */
  public final void setRouteResult(ICarRouteResult result) {
    this.routeResult = result;
    if (this.routeResult != null) {
      this.focusPath = result.getFocusNavigationPath();
      NavigationResult naviResult = this.routeResult.getNaviResultData();
      if (this.focusPath != null && naviResult != null) {
        // Later calls reuse the adapter and replace its data, so the ListView keeps its adapter
        // and its click wiring.
        if (this.stationAdapter != null) {
          RouteCarResultController controller = new RouteCarResultController(this.routeResult);
          ArrayList<RouteBrowserInfo> stations = controller.getPathNaviStationList(this.focusPath);
          this.stationAdapter.stations = stations;
          this.stationAdapter.notifyDataSetChanged();
          // Child 0 is the first visible row, so a non-zero top means the list is scrolled, and it
          // is then jumped back to the first station.
          if (this.stationListView.getCount() != 0) {
            View firstChild = this.stationListView.getChildAt(0);
            if (firstChild != null && firstChild.getTop() != 0) {
              this.stationListView.setSelection(0);
            }
          }
        } else {
          // First call: the adapter is created with the click listener, so that station rows
          // report through the same handler as the simulate button.
          RouteCarResultController controller = new RouteCarResultController(this.routeResult);
          ArrayList<RouteBrowserInfo> stations = controller.getPathNaviStationList(this.focusPath);
          this.stationAdapter = new StationAdapter(this.context, stations);
          this.stationAdapter.listener = this.clickListener;
          this.stationListView.setAdapter(this.stationAdapter);
        }

      }
    }
  }

  static class ReverseGeocodeCallback
      implements Callback<ReverseGeocodeResponser>, Callback.PrepareCallback<byte[], ReverseGeocodeResponser>, Callback.ProgressMessageCallback {
    RouteCarResultDetail owner;
    private POI poi;

    @Override
    public ReverseGeocodeResponser prepare(byte[] data) {
      return parseResponse(data);
    }

    @Override
    public void callback(ReverseGeocodeResponser response) {
      // Only a reply with errorCode 1 renames the POI, and only when a POI was given.
      if (response != null && response.errorCode == 1 && this.poi != null) {
        this.poi.setName(response.getDesc());
      }
    }

    @Override
    public void error(Throwable e, boolean isCallbackError) {
    }

    @Override
    public final String getProgressMessage() {
      // Requires owner to be set first, because the message is read from the owner's context.
      return this.owner.context.getString(R.string.progress_message);
    }

    /**
     * Parse errors are printed and swallowed, so a partly filled response is returned instead of
     * null.
     */
    private static ReverseGeocodeResponser parseResponse(byte[] data) {
      ReverseGeocodeResponser result = new ReverseGeocodeResponser();

      try {
        result.parser(data);
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      } catch (JSONException e) {
        e.printStackTrace();
      }

      return result;
    }
  }

  public interface OnRouteDetailListener {
    void onDetailRequested(NodeFragmentBundle bundle);

    void onSimNaviStart(ICarRouteResult result);
  }
}
