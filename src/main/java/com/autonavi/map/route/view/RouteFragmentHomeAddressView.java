/*
 * Builds a panel with a home row, a company row and a foldable list of other saved points, and
 * fills these rows in initViews from the current home and company POIs and from saved points
 * fetched once with a limit argument of 3. Route results arrive through CustomCarRouteListener. A
 * home-route response that has a company POI schedules a company-route check 100 ms later,
 * starting from that route's origin. Each successful response is drawn by the showRouteInfo
 * overloads as a time-and-distance text plus a traffic bar. The Boolean tags on the two TMC
 * layouts record whether a row already shows route info, and the delayed check reads them to
 * decide whether to request again.
 */
package com.autonavi.map.route.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.common.Callback;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.AvoidDoubleClickListener;
import com.autonavi.common.utils.MapUtil;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.map.route.RouteUtil;
import com.autonavi.map.route.request.RouteRequestManager;
import com.autonavi.minimap.R;
import com.autonavi.service.module.drive.model.NavigationPath;
import com.autonavi.service.module.drive.ICarRouteResult;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.minimap.favorites.SavePointController;
import com.autonavi.minimap.favorites.util.SaveUtils;
import com.autonavi.minimap.util.AsyncTrafficBarLoader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import unnamed.CarRouteParam;
import unnamed.CarRouteResponse;
import unnamed.RouteTextFormatter;

public class RouteFragmentHomeAddressView extends LinearLayout {

    /**
     * Name-or-address labels; each is made INVISIBLE once its matching TMC layout is shown.
     */
    private TextView homeTv;
    private TextView companyTv;
    /**
     * Its tag is Boolean true after route info has been drawn for that row, and null when the POI
     * changed or is absent.
     */
    private View homeTmcLayout;
    private View companyTmcLayout;

    //tmc info
    private TextView homeTmcTextView;
    private ImageView homeTmcBar;
    private TextView companyTmcTextView;
    private ImageView companyTmcBar;

    private AddressViewListener listener;
    private View footerMore;
    private LinearLayout otherAddressLayout;
    private TextView footerMoreText;

    /**
     * Last POIs shown in the rows; initViews compares them with fresh ones to decide whether a
     * cached route tag is stale.
     */
    private POI companyPoi;
    private POI homePoi;
    /**
     * Saved points other than home and company, loaded in initViews; a null or empty list hides
     * the footer and stops the list from expanding.
     */
    private List<POI> savedPoints;

    /**
     * Receives each drawn route result together with the row's bar ImageView.
     */
    private AsyncTrafficBarLoader trafficBarLoader;

    /**
     * Handle to the company-route request issued by the delayed check; it is cancelled before a
     * new request is stored, so this view keeps at most one such request pending.
     */
    private Callback.Cancelable routeRequest;
    /**
     * When null, or when its isActive() returns true, the delayed company check proceeds;
     * otherwise it does nothing.
     */
    private NodeFragment nodeFragment;
    /**
     * showRouteInfo draws only while disabled is false and enabled is true, and enabled also gates
     * issuing a new company request.
     */
    private boolean disabled = false;
    private boolean enabled = true;

    public RouteFragmentHomeAddressView(Context context) {
        super(context);
        initViews(context);
    }

    public RouteFragmentHomeAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initViews(context);
    }

    public RouteFragmentHomeAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
     * first; without this the drawable would have empty bounds.
     */
    private static void setRightDrawable(Context context, int nid, TextView textview) {
        Drawable drawableRight = context.getResources().getDrawable(nid);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        textview.setCompoundDrawables(null, null, drawableRight, null);
    }
    public interface AddressViewListener {
    }

    /**
     * Inflates the layout with attachToRoot true so its views become children of this panel and
     * findViewById can reach them. It wires the four click targets and then fills both rows and
     * the footer.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_address_layout, this, true);
        homeTv = (TextView) findViewById(R.id.home_tv);
        companyTv = (TextView) findViewById(R.id.company_tv);
        homeTmcLayout = findViewById(R.id.home_tmc_layout);
        companyTmcLayout = findViewById(R.id.company_tmc_layout);
        homeTmcTextView = (TextView) findViewById(R.id.home_tmc_textview);
        homeTmcBar = (ImageView) findViewById(R.id.home_tmc_bar);
        companyTmcTextView = (TextView) findViewById(R.id.company_tmc_textview);
        companyTmcBar = (ImageView) findViewById(R.id.company_tmc_bar);
        trafficBarLoader = new AsyncTrafficBarLoader(context);

        footerMore = findViewById(R.id.footer_more);
        otherAddressLayout = (LinearLayout) findViewById(R.id.other_address);
        footerMoreText = (TextView) findViewById(R.id.footer_more_text);

        findViewById(R.id.home_layout).setOnClickListener(mainClickListener);
        findViewById(R.id.company_layout).setOnClickListener(mainClickListener);
        findViewById(R.id.btn_edit).setOnClickListener(mainClickListener);
        footerMore.setOnClickListener(mainClickListener);
        // Makes the panel consume taps on its own area, including taps outside the child click
        // targets.
        this.setClickable(true);

        POI poi = RouteUtil.getPOICompany();
        // A different name or a different x or y coordinate means the route drawn for the old
        // company no longer applies, so the tag is cleared and the delayed check will request
        // again.
        if (companyPoi != null && poi != null) {
            if (companyPoi.getName().equals(poi.getName()) != true || companyPoi.getPoint().x != poi.getPoint().x || companyPoi.getPoint().y != poi.getPoint().y) {
                companyTmcLayout.setTag(null);
            }
        }
        companyPoi = poi;
        // When both name and address are null or empty, the label keeps whatever text it already
        // had.
        if (companyPoi != null) {
            // 展示Name优先
            String name = companyPoi.getName();
            String addr = companyPoi.getAddr();
            if (name != null && name.length() > 0) {
                companyTv.setText(name);
            } else if (addr != null && addr.length() > 0) {
                companyTv.setText(addr);
            }
        } else {
            // With no company POI, the label is blanked, the route row is hidden and its tag
            // cleared.
            companyTv.setText("");
            companyTmcLayout.setVisibility(View.INVISIBLE);
            companyTmcLayout.setTag(null);
        }

        poi = RouteUtil.getPOIHome();
        if (homePoi != null && poi != null) {
            if (homePoi.getName().equals(poi.getName()) != true || homePoi.getPoint().x != poi.getPoint().x || homePoi.getPoint().y != poi.getPoint().y) {
                homeTmcLayout.setTag(null);
            }
        }
        homePoi = poi;
        if (homePoi != null) {
            // 展示Name优先
            String name = homePoi.getName();
            String addr = homePoi.getAddr();
            if (name != null && name.length() > 0) {
                homeTv.setText(name);
            } else if (addr != null && addr.length() > 0) {
                homeTv.setText(addr);
            }
        } else {
            homeTv.setText("");
            homeTmcLayout.setVisibility(View.INVISIBLE);
            homeTmcLayout.setTag(null);
        }

        // The footer toggle is shown only when at least one other saved point exists.
        savedPoints = SavePointController.getInstance(SaveUtils.getCurrentUid()).getLimitPointsIgnoreHomeAndCompany(3);
        if (savedPoints == null || savedPoints.size() == 0) {
            footerMore.setVisibility(GONE);
        } else {
            footerMore.setVisibility(VISIBLE);
        }
    }

    /**
     * mIsHomeLineRequest picks which row a response is drawn into. A home response can also
     * trigger the company request, which is created with false.
     */
    public class CustomCarRouteListener implements Callback<CarRouteResponse> {

        private boolean mIsHomeLineRequest;

        public CustomCarRouteListener(boolean isHome) {
            this.mIsHomeLineRequest = isHome;
        }

        @Override
        public void error(Throwable ex, boolean isCallbackError) {
        }

        @Override
        public void callback(CarRouteResponse response) {
            // A response without a route result draws nothing and schedules no company check.
            ICarRouteResult routeResult = response.routeResult;
            if (null == routeResult) {
                return;
            }
            // Only home responses schedule the company check, and they do so whether or not the
            // home route itself succeeds below. The delay runs the check on the view's message
            // queue 100 ms after this callback.
            if (companyPoi != null && mIsHomeLineRequest) {
                postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        POI startPoi = routeResult.getFromPOI();
                        POI endPoi = companyPoi;
                        // Straight-line distance from the home route's origin to the company,
                        // tested against 1000 and 50000 in whatever unit getDistance returns.
                        float distance = MapUtil.getDistance(startPoi.getPoint(), endPoi.getPoint());
                        if (nodeFragment == null || nodeFragment.isActive()) {
                            // Worked cases: a distance of 800 falls in the else branch and shows
                            // the extmin text with no bar. A distance of 0 or 20000 goes on to the
                            // request branch. A distance of 60000 shows the extmax text with no
                            // bar.
                            if (distance <= 0.0F || distance > 1000.F) {
                                if (distance < 50000.F) {
                                    // A null or false tag means no company route is on screen yet,
                                    // so any earlier request is cancelled and a new one issued. It
                                    // returns even when enabled is false. A true tag only
                                    // re-reveals the drawn row.
                                    if (companyTmcLayout.getTag() == null || ((Boolean) companyTmcLayout.getTag()).booleanValue() == false) {
                                        if (enabled) {
                                            if (routeRequest != null) {
                                                routeRequest.cancel();
                                            }
                                            CarRouteParam param = new CarRouteParam(startPoi, endPoi, null, "work");
                                            routeRequest = RouteRequestManager.request(param, new CustomCarRouteListener(false));
                                        }
                                        return;
                                    }
                                    companyTmcLayout.setVisibility(View.VISIBLE);
                                    companyTv.setVisibility(View.INVISIBLE);
                                    return;
                                }
                                companyTmcTextView.setText(R.string.superfromto_company_extmax);
                                companyTmcLayout.setVisibility(View.VISIBLE);
                                companyTv.setVisibility(View.INVISIBLE);
                                companyTmcBar.setImageBitmap(null);
                                return;
                            } else {
                                companyTmcTextView.setText(R.string.superfromto_home_extmin);
                                companyTmcLayout.setVisibility(View.VISIBLE);
                                companyTv.setVisibility(View.INVISIBLE);
                                companyTmcBar.setImageBitmap(null);
                                return;
                            }
                        }
                    }
                }, 100);
            }
            // The first route is focused before its path is read; a non-zero error code or missing
            // navigation data leaves the row unchanged.
            if (response.errorCode == 0 && routeResult.getNaviResultData() != null) {
                routeResult.setFocusRouteIndex(0);
                if (routeResult.getFocusNavigationPath() != null) {
                    showRouteInfo(routeResult, mIsHomeLineRequest);
                }
            }
        }
    }

    /**
     * Rechecks the data, then draws into the chosen row and sets its tag to true, so a later
     * delayed company check reveals the row instead of requesting again.
     */
    private void showRouteInfo(ICarRouteResult routeResult, boolean mIsHomeLineRequest) {
        if (routeResult.getNaviResultData() == null || routeResult.getFocusNavigationPath() == null) {
            return;
        }
        if (disabled || !enabled) {
            return;
        }
        if (mIsHomeLineRequest) {
            showRouteInfo(routeResult, homeTmcTextView, homeTmcBar);
            homeTmcLayout.setVisibility(View.VISIBLE);
            homeTmcLayout.setTag(true);
            homeTv.setVisibility(View.INVISIBLE);
        } else {
            showRouteInfo(routeResult, companyTmcTextView, companyTmcBar);
            companyTmcLayout.setVisibility(View.VISIBLE);
            companyTmcLayout.setTag(true);
            companyTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * mCostTime divided by 60 gives whole minutes, truncated. For example, 3725 becomes 62
     * minutes, which gives hour 1 and remainder 2, shown as "1 小时2 分钟"; any value under 60 gives
     * "<1 分钟".
     */
    private void showRouteInfo(ICarRouteResult carRouteResult, TextView view, ImageView trafficBarImg) {
        if (carRouteResult != null) {
            trafficBarLoader.load(carRouteResult, trafficBarImg);
            NavigationPath navigationPath = carRouteResult.getFocusNavigationPath();
            StringBuilder buffer = new StringBuilder();
            int tsecond = navigationPath.mCostTime;
            tsecond = tsecond / 60;
            int hour = tsecond / 60;
            String hour_str = "";
            if (tsecond < 60) {
                if (tsecond == 0) {
                    hour_str = "<1 分钟";
                } else {
                    hour_str = tsecond + " 分钟";
                }
            } else {
                hour_str = "" + hour + " 小时";
                int m = tsecond % 60;
                if (m > 0) {
                    hour_str = hour_str + m + " 分钟";
                }
            }
            buffer.append(hour_str).append("  ");
            int distance = navigationPath.mPathlength;
            int dismeter = 0;
            String disStr = "";
            // Lengths under 1000 are shown as metres. Otherwise one decimal is cut from the
            // hundreds digit, not rounded: 12345 gives 12.3 公里, 12050 gives 12 公里 and 999 gives
            // 999 米.
            if (distance < 1000) {
                disStr = distance + " 米";
            } else {
                dismeter = (distance % 1000) / 100;
                distance = distance / 1000;
                disStr = String.valueOf(distance);
                if (dismeter > 0)
                    disStr = disStr + "." + dismeter + " 公里";
                else
                    disStr = disStr + " 公里";
            }
            buffer.append(disStr);
            CharSequence des = RouteTextFormatter.format(buffer.toString());
            view.setText(des);
        }
    }

    private OnClickListener moreClickListener = new AvoidDoubleClickListener() {

        @Override
        public void onViewClick(View v) {
            if (null == listener) {
                return;
            }
        }

    };

    /**
     * The tag is the POI set when the list row was built, and the index comes from its extras,
     * falling back to 0 when the key is absent.
     */
    private OnClickListener itemClickListener = new AvoidDoubleClickListener() {

        @Override
        public void onViewClick(View v) {
            Object tag = v.getTag();
            if (tag != null) {
                POI poi = (POI) tag;
                if (null == listener) {
                    return;
                }
                HashMap<String, Serializable> map = poi.getPoiExtra();
                int index = 0;
                if (map.containsKey("customaddress_index")) {
                    Object IndexObject = map.get("customaddress_index");
                    index = ((Integer) IndexObject).intValue();
                }
            }
        }

    };

    private OnClickListener mainClickListener = new AvoidDoubleClickListener() {

        @Override
        public void onViewClick(View v) {
            int focusId = v.getId();
            if (focusId == R.id.home_layout) {
                if (null == listener) {
                    return;
                }
            } else if (focusId == R.id.company_layout) {
                if (null == listener) {
                    return;
                }
            } else if (focusId == R.id.footer_more) {
                // A visible list with children collapses: rows are removed, the list is hidden and
                // the footer goes back to the open text with a down arrow. Any other state
                // rebuilds the list from savedPoints.
                if (otherAddressLayout != null) {
                    if (otherAddressLayout.getVisibility() == View.VISIBLE && otherAddressLayout.getChildCount() > 0) {
                        otherAddressLayout.removeAllViews();
                        otherAddressLayout.setVisibility(View.GONE);
                        footerMoreText.setText(R.string.open_more_savepoint);
                        setRightDrawable(getContext(), R.drawable.down, footerMoreText);
                        if (null == listener) {
                            return;
                        }
                    } else {
                        otherAddressLayout.removeAllViews();
                        if (savedPoints != null && savedPoints.size() > 0) {
                            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // The break comes after the row is added, so index 3 is still added;
                            // at most four rows are built.
                            for (int i = 0; i < savedPoints.size(); i++) {
                                POI commonNaviManager = savedPoints.get(i);
                                // The display name falls back from common name to custom name to
                                // the POI's own name. It is written back into the POI, so the
                                // tagged POI carries the shown name.
                                FavoritePOI favoritePOI = commonNaviManager.as(FavoritePOI.class);
                                View childView = vi.inflate(R.layout.route_fav_item, null);
                                String name = favoritePOI.getCommonName();
                                if (TextUtils.isEmpty(name)) {
                                    name = favoritePOI.getCustomName();
                                }
                                if (TextUtils.isEmpty(name)) {
                                    name = favoritePOI.getName();
                                }
                                commonNaviManager.setName(name);
                                ((TextView) childView.findViewById(R.id.poiName)).setText(name);
                                HashMap<String, Serializable> map = commonNaviManager.getPoiExtra();
                                // Records the row's position so itemClickListener can read it back
                                // from the same extras map.
                                map.put("customaddress_index", i);
                                childView.setTag(commonNaviManager);
                                childView.setOnClickListener(itemClickListener);
                                otherAddressLayout.addView(childView);
                                if (i >= 3) {
                                    break;
                                }
                            }
                            // A trailing more row, handled by moreClickListener, is added whenever
                            // three or more saved points exist.
                            if (savedPoints.size() >= 3) {
                                View subCorpView = vi.inflate(R.layout.route_fav_item_more, null);
                                subCorpView.setOnClickListener(moreClickListener);
                                otherAddressLayout.addView(subCorpView);
                            }
                            otherAddressLayout.setVisibility(View.VISIBLE);
                            footerMoreText.setText(R.string.close_more_savepoint);
                            setRightDrawable(getContext(), R.drawable.up, footerMoreText);
                        } else {
                            // With no saved points the list stays hidden and the footer text and
                            // arrow are left as they were.
                            otherAddressLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }  else if (focusId == R.id.btn_edit) {
                if (null == listener) {
                    return;
                }
            }
        }

    };
}
