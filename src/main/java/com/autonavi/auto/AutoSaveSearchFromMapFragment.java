/*
 * Lets the user pick a point on the map, shows its name and address in a bottom card, and returns
 * the chosen POI to the caller as the page result. Map moves, taps on the centre marker, taps on
 * saved-point markers, label taps and the GPS button each set the current poi and call one of the
 * two showPoiMenu overloads. Those overloads fill the card and start a reverse geocode. Online
 * replies are written straight into the shared poi by their callbacks, while offline replies go
 * through queryOfflineAddress, which posts messages to handler so the card is refreshed there.
 * onPause keeps the centre marker's point in pendingCenter and the next onResume redraws it; the
 * save and centre overlay tap listeners live only between onResume and onPause.
 */
package com.autonavi.auto;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.autonavi.amapauto.R;
import com.autonavi.auto.global.DataTransfer;
import com.autonavi.auto.view.AddPoiMenu;
import com.autonavi.common.CC;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.model.POIFactory;
import com.autonavi.common.utils.ToastHelper;
import com.autonavi.map.fragmentcontainer.AutoMapBaseFragment;
import com.autonavi.map.fragmentcontainer.GeocodePOI;
import com.autonavi.map.fragmentcontainer.LaunchMode;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.minimap.favorites.util.SaveUtils;
import com.autonavi.minimap.map.BaseMapOverlay;
import com.autonavi.minimap.map.BasePointOverlay;
import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.minimap.map.overlayholder.OverlayPage;
import com.autonavi.minimap.net.manager.impl.ReverseGeocodeManager;
import com.autonavi.navi.nightmode.NightModeManager;
import com.autonavi.plugin.PluginManager;
import com.autonavi.server.aos.response.ReverseGeocodeResponser;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MapDefaultLifecycle;
import unnamed.Logger;
import unnamed.JourneyPointsOverlay;

/**
 * Declares the three overlays this page shows, each clickable, visible and moving to focus: the
 * map point overlay, the saved-points overlay and the map centre overlay.
 */
@OverlayPage.OverlayPageProperty(overlays = {@OverlayPage.OvProperty(clickable = true, moveToFocus = true, overlay = OverlayPage.UvOverlay.MapPointOverlay, visible = true), @OverlayPage.OvProperty(clickable = true, moveToFocus = true, overlay = OverlayPage.UvOverlay.SaveOverlay, visible = true), @OverlayPage.OvProperty(clickable = true, moveToFocus = true, overlay = OverlayPage.UvOverlay.MapCenterOverlay, visible = true)})
public class AutoSaveSearchFromMapFragment extends AutoMapBaseFragment implements LaunchMode.launchModeSingleTask {
    // Reverse geocode request in flight; both showPoiMenu overloads and showSavedPoiMenu cancel it
    // before starting another lookup.
    com.autonavi.common.Callback.Cancelable geocodeRequest;
    // Bottom card with name, address and the action button; it is built lazily by ensurePoiMenu,
    // which is why the geocode callbacks check it for null.
    private AddPoiMenu poiMenu;
    private FrameLayout buttonLayout;
    private FrameLayout menuFrameLayout;
    private BasePointOverlay pointOverlay;
    private JourneyPointsOverlay journeyOverlay;
    private final String TAG = "AutoSaveSearchFromMapFragment";
    // When non-null, onBackPressed returns this instead of the parent's result.
    NodeFragment.ON_BACK_TYPE backType = null;
    // Point currently shown in the card and returned by the action button. All callbacks rename
    // and readdress this object in place; it is first set in onViewCreated through onGpsBtnClick
    // and later replaced by map moves, label taps and saved-point taps.
    private POI poi = null;
    // Lets the first onResume, which follows view creation, skip the pendingCenter restore.
    private boolean firstResume = true;
    // Read from the addwaypoint argument; value 1 switches the button text to add-waypoint, shows
    // the journey overlay and lets car taps set singleClick.
    private int addWaypointMode = 0;
    // Centre marker point kept by onPause; the next onResume redraws it, recentres the map on it
    // and clears it.
    private GeoPoint pendingCenter = null;
    // Read from the arguments: 1 labels the button for home, 2 for company, anything else for
    // saving a favourite, unless waypoint mode is on.
    int addType = 0;
    // Whether the current poi is already saved, from SaveUtils.checkSave; when true,
    // updateSaveState shows the saved name in the card.
    private boolean poiSaved = false;
    // Receives offline lookup results from queryOfflineAddress. What 1 means an address was found:
    // the card is refreshed, a my-location name is replaced by the offline POI's name when one was
    // passed as obj, and the saved state is rechecked. Any other what, including 2 for no result
    // or an error, shows poi with an empty address.
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    AutoSaveSearchFromMapFragment.this.poiMenu.updatePoi(AutoSaveSearchFromMapFragment.this.poi, AutoSaveSearchFromMapFragment.this.poi.getAddr());
                    // Only the saved-point path of queryOfflineAddress sends the found POI as obj;
                    // the other path already renamed poi before posting, so obj is null there and
                    // the name stays.
                    if (AutoSaveSearchFromMapFragment.this.poi.getName().equals(AutoSaveSearchFromMapFragment.this.getContext().getResources().getString(R.string.my_location)) && msg.obj != null) {
                        POI mylocation = (POI) msg.obj;
                        if (mylocation != null) {
                            AutoSaveSearchFromMapFragment.this.poi.setName(mylocation.getName());
                        }
                    }
                    // Recomputes the saved flag for the updated poi and, when saved, lets
                    // updateSaveState replace the card's name with the stored one.
                    AutoSaveSearchFromMapFragment.this.poiSaved = SaveUtils.checkSave(AutoSaveSearchFromMapFragment.this.poi);
                    AutoSaveSearchFromMapFragment.this.updateSaveState(AutoSaveSearchFromMapFragment.this.poiSaved);
                    return;
                case 2:
                    AutoSaveSearchFromMapFragment.this.poiMenu.updatePoi(AutoSaveSearchFromMapFragment.this.poi, "");
                    return;
                default:
                    AutoSaveSearchFromMapFragment.this.poiMenu.updatePoi(AutoSaveSearchFromMapFragment.this.poi, "");
                    return;
            }
        }
    };
    // Set true by car taps in waypoint mode and by taps on the centre and saved-point markers.
    private boolean singleClick = false;
    // Runs on the main looper and reacts in dispatchMessage after the normal dispatch: what 2
    // removes the centre marker and its line, what 5 moves the map to the POI in obj and draws the
    // line and marker there; other codes are ignored.
    Handler mapHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 2:
                    AutoSaveSearchFromMapFragment.this.removeMapCenter();
                    AutoSaveSearchFromMapFragment.this.cleanLineAndCenterOverlay();
                    return;
                case 5:
                    // What 5 requires obj to be a non-null POI with a point, otherwise the cast or
                    // getPoint call throws.
                    POI poi = (POI) msg.obj;
                    AutoSaveSearchFromMapFragment.this.getMapContainer().moveMapCenterTo(poi.getPoint());
                    AutoSaveSearchFromMapFragment.this.drawLineAndCenter(poi.getPoint());
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public boolean isMoveShowTip() {
        return true;
    }

    @Override
    protected void onNewNodeFragmentBundle(NodeFragmentBundle nodeFragmentBundle) {
        super.onNewNodeFragmentBundle(nodeFragmentBundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Car following is switched off before super.onCreate runs, so the parent's setup already
        // sees it off.
        getMapContainer().setFollowCar(false);
        super.onCreate(bundle);
        // The car tap listener only has an effect in waypoint mode; onDestroy clears it again.
        CarListener carListener = new CarListener();
        getMapContainer().mapManager.getOverlayManager().getMapDefaultCarOverlay().setOnTabListener(carListener);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Unlocks the GPS button and shows the car marker, whose position onGpsBtnClick reads;
        // onDestroy hides the car again.
        getMapContainer().gpsButtonController.unLockGpsButton();
        getMapContainer().getCarOverlay().setVisible(true);
        // Disables the map controls picked by this bit mask; onResume enables a different mask.
        getMapCustomizeManager().disableView(2013265920);
        // Inflated without a parent, so the root's layout parameters are not applied at this
        // point.
        return layoutInflater.inflate(com.autonavi.minimap.R.layout.auto_favor_addpoint_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        NodeFragmentBundle pageArguments = getNodeFragmentArguments();
        // Arguments are read before onGpsBtnClick below runs ensurePoiMenu, because the button
        // text chosen there depends on both values.
        this.addWaypointMode = pageArguments.getInt("addwaypoint");
        this.addType = pageArguments.getInt("com.autonavi.auto.favorite.AutoSaveSearchFromMapFragment", 0);
        this.buttonLayout = (FrameLayout) view.findViewById(com.autonavi.minimap.R.id.map_buttom_layout);
        this.menuFrameLayout = (FrameLayout) view.findViewById(com.autonavi.minimap.R.id.map_menu_frame_layout);
        // The menu frame starts hidden (8 is View.GONE) and empty, and tapping it hides it again.
        this.menuFrameLayout.setVisibility(8);
        this.menuFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AutoSaveSearchFromMapFragment.this.menuFrameLayout.setVisibility(8);
            }
        });
        this.menuFrameLayout.removeAllViews();
        // Created only once, so a recreated view keeps the same point overlay.
        if (this.pointOverlay == null) {
            this.pointOverlay = getOverlayHolder().getPointTool().create();
        }
        // Opens the page at the car position: the card shows the my-location name and an address
        // lookup starts.
        onGpsBtnClick();
    }

    @Override
    protected void onNightModeChanged(GLMapView.MapViewTime mapViewTime) {
        super.onNightModeChanged(mapViewTime);
        // Only NIGHT counts as dark; the container, its control and scale line views and the map
        // style are all switched together.
        boolean isDark = mapViewTime == GLMapView.MapViewTime.NIGHT;
        getAutoMapContainer().processNightMode(isDark);
        NightModeManager.setNightMode(getMapContainer().controlView, isDark);
        NightModeManager.setNightMode(getMapContainer().getScaleLineView(), isDark);
        getMapView().setMapModeAndStyle(getMapView().getMapMode(), mapViewTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Enables the controls in this bit mask when the page comes to the front.
        getMapCustomizeManager().enableView(3702784);
        getMapContainer().getMapView().getMapCenter();
        int width = getMapContainer().getMapViewWidth();
        int height = getMapContainer().getMapViewHeight();
        int gpsBtn = getResources().getDimensionPixelSize(R.dimen.auto_dimen_80);
        int sidePadding = getResources().getDimensionPixelSize(R.dimen.auto_dimen_214);
        // Anchors the map view at mid height and right of centre: x adds half of the auto_dimen_80
        // size and half of the auto_dimen_214 size to half the width. For a 1280x720 view with
        // sizes 80 and 214 px, x = 40 + 107 + 640 = 787 and y = 360.
        getMapContainer().getMapView().setMapViewLeftTop(gpsBtn / 2 + sidePadding / 2 + (width / 2), height / 2);
        // On a return to the page, a kept centre point is redrawn and made the map centre; without
        // one, car following is kept off. The first resume only clears the flag.
        if (!this.firstResume) {
            if (this.pendingCenter != null) {
                drawLineAndCenter(this.pendingCenter);
                getMapView().setMapCenter(this.pendingCenter.x, this.pendingCenter.y);
                // Marks the centre as changed, as the marker tap listeners also do.
                getMapContainer().setMapCenterChanged(true);
                this.pendingCenter = null;
            } else {
                getMapContainer().setFollowCar(false);
            }
        } else {
            this.firstResume = false;
        }
        // Listeners are attached on every resume and detached in onPause, so marker taps reach
        // this page only while it is resumed.
        SaveTabListener saveTabListener = new SaveTabListener();
        getMapManager().getSaveOverlay().setOnTabItemListener(saveTabListener);
        getMapManager().getSaveOverlay().enableClick(true);
        MapCenterTabListener mapCenterTabListener = new MapCenterTabListener();
        getMapManager().getMapCenterOverlay().setOnTabItemListener(mapCenterTabListener);
        getMapContainer().mapManager.getSaveManager().fetch();
        if (getMapContainer().getCarOverlay() != null) {
            getMapContainer().getCarOverlay().setVisible(true, false);
        }
        // In waypoint mode the journey points are read from DataTransfer on every resume and the
        // overlay is added again, because onPause removes and clears it.
        if (this.addWaypointMode == 1) {
            if (this.journeyOverlay == null) {
                this.journeyOverlay = new JourneyPointsOverlay(CC.getApplication(), getMapView());
            }
            // Expects the ADD_JOURNEY_POINTS entry to be a List; the cast is unchecked.
            this.journeyOverlay.setPoints((List) DataTransfer.getInstance().getData(DataTransfer.DataType.ADD_JOURNEY_POINTS));
            getMapView().getOverlayBundle().addOverlay(this.journeyOverlay.overlay);
            this.journeyOverlay.overlay.resumeMarker();
        }
        if (getMapView() != null) {
            // Reapplies the current map mode with the map's own day or night time.
            getMapView().setMapModeAndStyle(getMapView().getMapMode(), getMapView().getMapInTime());
        }
    }

    @Override
    public void onPause() {
        // pendingCenter is rebuilt from the centre marker only when the card does not show the
        // my-location name, so a page left at the car position resumes without recentring.
        this.pendingCenter = null;
        BasePointOverlayItem item = getMapManager().getMapCenterOverlay().getItem();
        if (item != null && this.poiMenu != null && !getString(R.string.my_location).equals(this.poiMenu.poiNameText.getText())) {
            this.pendingCenter = item.getPoint();
        }
        super.onPause();
        // Detaches both tap listeners and disables save-overlay clicks, the reverse of onResume.
        getMapManager().getSaveOverlay().setOnTabItemListener(null);
        getMapManager().getMapCenterOverlay().setOnTabItemListener(null);
        getMapManager().getSaveOverlay().enableClick(false);
        // The journey overlay is removed and cleared but the object is kept, and onResume refills
        // and adds it again.
        if (this.addWaypointMode == 1 && this.journeyOverlay != null) {
            Logger.log("{?} removeOverlay {?}", this, this.journeyOverlay.overlay);
            getMapView().getOverlayBundle().removeOverlay(this.journeyOverlay.overlay);
            this.journeyOverlay.overlay.clear();
        }
    }

    @Override
    public void doOnLabelClick(List<MapLabelItem> list, POI poi2) {
        this.poi = poi2;
        showPoiMenu(this.poi);
    }

    // Car taps set singleClick only in waypoint mode; in other modes the tap does nothing here.
    public final class CarListener implements MapDefaultCarOverlay.CarTabListener {
        @Override
        public final void onCarTap(GeoPoint geoPoint) {
            if (AutoSaveSearchFromMapFragment.this.addWaypointMode == 1) {
                AutoSaveSearchFromMapFragment.this.singleClick = true;
            }
        }
    }

    @Override
    public boolean onGpsBtnClick() {
        super.onGpsBtnClick();
        GeoPoint geoPoint = getMapContainer().getCarOverlay().getGLOverlay().getCarPosition();
        showPoiMenu(POIFactory.createPOI(getContext().getResources().getString(R.string.my_location), geoPoint));
        return true;
    }

    // Handles points without a name, from map moves and centre marker taps. Online, the reply's
    // short description becomes poi's name and the first reply POI's name goes into a nearby-style
    // address. If poi is still null, the first reply POI is used; if the reply was empty, a
    // placeholder POI at the map centre is used. On error or offline, queryOfflineAddress runs
    // with forSaved false, but only when poi is set.
    private void showPoiMenu(GeoPoint geoPoint) {
        ensurePoiMenu();
        Logger.log("chz.d", "showPoiMenu(GeoPoint point)", new Object[0]);
        // These placeholder texts stay in the card until the online reply or the offline handler
        // replaces them.
        String tip2 = PluginManager.getApplication().getString(R.string.select_point_from_map);
        String text = PluginManager.getApplication().getString(R.string.getting_address);
        this.poiMenu.poiAddressText.setText(tip2);
        this.poiMenu.poiNameText.setText(text);
        if (this.geocodeRequest != null) {
            this.geocodeRequest.cancel();
        }
        if (CC.isInternetConnected()) {
            this.geocodeRequest = ReverseGeocodeManager.getReverseGeocodeResult(geoPoint, new com.autonavi.common.Callback<ReverseGeocodeResponser>() {
                @Override
                public void callback(ReverseGeocodeResponser responser) {
                    if (AutoSaveSearchFromMapFragment.this.poiMenu != null) {
                        // An empty or missing POI list leaves poi unchanged.
                        if (!(responser == null || responser.getPoiList() == null || responser.getPoiList().size() <= 0)) {
                            String tip = PluginManager.getApplication().getString(R.string.something_nearby, ((POI) responser.getPoiList().get(0)).getName());
                            if (AutoSaveSearchFromMapFragment.this.poi == null) {
                                AutoSaveSearchFromMapFragment.this.poi = (POI) responser.getPoiList().get(0);
                            }
                            // Writes into the shared poi, so when onMapMoveEnd already created
                            // poi, that object is renamed rather than replaced.
                            AutoSaveSearchFromMapFragment.this.poi.setName(responser.getShortDesc());
                            AutoSaveSearchFromMapFragment.this.poi.setAddr(tip);
                        }
                        // Ensures a POI exists before the card is updated, for example when the
                        // reply was empty and no point had been chosen yet.
                        if (AutoSaveSearchFromMapFragment.this.poi == null) {
                            AutoSaveSearchFromMapFragment.this.poi = POIFactory.createPOI(AutoSaveSearchFromMapFragment.this.getString(R.string.select_point_from_map), AutoSaveSearchFromMapFragment.this.getMapContainer().getMapView().getMapCenter()).as(GeocodePOI.class);
                        }
                        AutoSaveSearchFromMapFragment.this.poiMenu.updatePoi(AutoSaveSearchFromMapFragment.this.poi, AutoSaveSearchFromMapFragment.this.poi.getAddr());
                        AutoSaveSearchFromMapFragment.this.poiSaved = SaveUtils.checkSave(AutoSaveSearchFromMapFragment.this.poi);
                        AutoSaveSearchFromMapFragment.this.updateSaveState(AutoSaveSearchFromMapFragment.this.poiSaved);
                    }
                }

                @Override
                public void error(Throwable th, boolean z) {
                    // With poi null the offline lookup is skipped and the placeholder texts stay
                    // in the card.
                    if (AutoSaveSearchFromMapFragment.this.poi != null) {
                        AutoSaveSearchFromMapFragment.this.queryOfflineAddress(AutoSaveSearchFromMapFragment.this.poi.getPoint(), false);
                    }
                }
            });
        } else if (this.poi != null) {
            queryOfflineAddress(this.poi.getPoint(), false);
        }
    }

    // Acts only for a saved poi. A non-empty common name wins; otherwise the custom_name field of
    // the saved JSON is shown. When poi is not saved, the card's name is left alone.
    private void updateSaveState(boolean z) {
        if (z) {
            String commonName = SaveUtils.getCommonName(this.poi);
            if (TextUtils.isEmpty(commonName)) {
                String poiJson = SaveUtils.getPoiJson(this.poi);
                String str = "";
                try {
                    // A parse failure is printed and leaves str empty, so the name in the card
                    // stays.
                    str = new JSONObject(poiJson).optString("custom_name");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The literal text null is treated the same as an empty name.
                if (!TextUtils.isEmpty(str) && !str.equals("null")) {
                    this.poiMenu.poiNameText.setText(str);
                }
            } else {
                this.poiMenu.poiNameText.setText(commonName);
            }
        }
    }

    // Handles named points from the car position, map labels and saved points: showSavedPoiMenu
    // first shows the stored names and sets poi, then a reverse geocode updates the address.
    // Online, the short description becomes poi's address and a my-location name is swapped for
    // the first reply POI's name. On error or offline, queryOfflineAddress runs with forSaved
    // true.
    private void showPoiMenu(final POI poi) {
        showSavedPoiMenu(poi);
        if (this.geocodeRequest != null) {
            this.geocodeRequest.cancel();
        }
        if (CC.isInternetConnected()) {
            this.geocodeRequest = ReverseGeocodeManager.getReverseGeocodeResult(poi.getPoint(), new com.autonavi.common.Callback<ReverseGeocodeResponser>() {
                @Override
                public void callback(ReverseGeocodeResponser responser) {
                    if (AutoSaveSearchFromMapFragment.this.poiMenu != null && responser != null && responser.getPoiList() != null && responser.getPoiList().size() > 0) {
                        AutoSaveSearchFromMapFragment.this.poi.setAddr(responser.getShortDesc());
                        AutoSaveSearchFromMapFragment.this.poiMenu.updatePoi(AutoSaveSearchFromMapFragment.this.poi, responser.getShortDesc());
                        // The check uses the argument, the same object showSavedPoiMenu stored as
                        // poi.
                        if (poi.getName().equals(AutoSaveSearchFromMapFragment.this.getContext().getResources().getString(R.string.my_location))) {
                            AutoSaveSearchFromMapFragment.this.poi.setName(((POI) responser.getPoiList().get(0)).getName());
                        }
                    }
                }

                @Override
                public void error(Throwable th, boolean z) {
                    if (AutoSaveSearchFromMapFragment.this.poi != null) {
                        AutoSaveSearchFromMapFragment.this.queryOfflineAddress(AutoSaveSearchFromMapFragment.this.poi.getPoint(), true);
                    }
                }
            });
        } else if (this.poi != null) {
            queryOfflineAddress(this.poi.getPoint(), true);
        }
    }

    // Shows a POI's best label: common name first, then custom name, then the plain name, each
    // with the address. It then stores the POI as poi and refreshes the saved state. The final log
    // reads poi, which holds a value because ensurePoiMenu has created the menu by then.
    private void showSavedPoiMenu(POI poi2) {
        Logger.log("chz.d", "showPoiMenu(POI poi)", new Object[0]);
        ensurePoiMenu();
        if (this.geocodeRequest != null) {
            this.geocodeRequest.cancel();
        }
        if (this.poiMenu != null) {
            FavoritePOI favoritePOI = poi2.as(FavoritePOI.class);
            if (!TextUtils.isEmpty(favoritePOI.getCommonName())) {
                this.poiMenu.updateText(favoritePOI.getCommonName(), favoritePOI.getAddr());
            } else if (!TextUtils.isEmpty(favoritePOI.getCustomName())) {
                this.poiMenu.updateText(favoritePOI.getCustomName(), favoritePOI.getAddr());
            } else {
                this.poiMenu.updateText(favoritePOI.getName(), favoritePOI.getAddr());
            }
            this.poi = poi2;
            this.poiSaved = SaveUtils.checkSave(this.poi);
            updateSaveState(this.poiSaved);
        }
        Logger.log("chz.d", "showPoiMenu(POI poi) mPoiMenu != null= " + this.poi.getName(), new Object[0]);
    }

    // Offline reverse geocode; a null point does nothing and leaves the card as it is. Results go
    // to handler: what 2 on an error or no POI, what 1 on success. With forSaved true only the
    // address is copied and the found POI is sent as obj so the handler can rename a my-location
    // point. With forSaved false, name and address are both copied through MapDefaultLifecycle
    // before posting.
    private void queryOfflineAddress(GeoPoint point, final boolean forSaved) {
        if (point != null) {
            ReverseGeocodeManager.getOffLineReverseGeoCodeResult(this, point, new com.autonavi.common.Callback<POI>() {
                @Override
                public void callback(POI poi) {
                    if (poi == null) {
                        AutoSaveSearchFromMapFragment.this.handler.obtainMessage(2).sendToTarget();
                    } else {
                        if (forSaved) {
                            AutoSaveSearchFromMapFragment.this.poi.setAddr(poi.getAddr());
                            AutoSaveSearchFromMapFragment.this.handler.obtainMessage(1, poi).sendToTarget();
                        } else {
                            AutoSaveSearchFromMapFragment.this.poi.setName(MapDefaultLifecycle.poiName(poi));
                            AutoSaveSearchFromMapFragment.this.poi.setAddr(MapDefaultLifecycle.poiAddress(poi));
                            AutoSaveSearchFromMapFragment.this.handler.obtainMessage(1).sendToTarget();
                        }
                        // Entrances are copied only when the result has a list, so an existing
                        // list is not replaced by null.
                        if (poi.getEntranceList() != null) {
                            AutoSaveSearchFromMapFragment.this.poi.setEntranceList(poi.getEntranceList());
                        }
                    }
                }

                @Override
                public void error(Throwable th, boolean z) {
                    AutoSaveSearchFromMapFragment.this.handler.obtainMessage(2).sendToTarget();
                }
            });
        }
    }

    // Builds the card once and adds it to buttonLayout; later calls only blank its name and
    // address texts. The button text depends on addWaypointMode and addType, so it is fixed when
    // the card is built. Both paths make buttonLayout visible (0 is View.VISIBLE).
    private void ensurePoiMenu() {
        if (this.poiMenu == null) {
            this.buttonLayout.removeAllViews();
            this.poiMenu = new AddPoiMenu(getContext());
            this.poiMenu.distanceText.setVisibility(8);
            this.poiMenu.contentLayout.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_favor_card_bg);
            // Any mode other than 1 falls through to the addType labels.
            if (this.addWaypointMode <= 0 || this.addWaypointMode != 1) {
                if (this.addType == 1) {
                    this.poiMenu.contentText.setText(getText(com.autonavi.minimap.R.string.common_add_home_btn_text));
                } else if (this.addType == 2) {
                    this.poiMenu.contentText.setText(getText(com.autonavi.minimap.R.string.common_add_company_btn_text));
                } else {
                    this.poiMenu.contentText.setText(getText(com.autonavi.minimap.R.string.search_result_add_save_poi));
                }
            } else {
                this.poiMenu.contentText.setText(getText(R.string.search_result_map_add_waypoi));
            }
            this.poiMenu.contentText.setTextColor(getResources().getColor(com.autonavi.minimap.R.color.auto_favor_button_textcolor_selector));
            this.poiMenu.naviContainer.setBackgroundResource(com.autonavi.minimap.R.drawable.auto_favor_button_bg_selector);
            this.poiMenu.listener = new AddPoiMenu.AddPoiMenuListener() {
                @Override
                public final void onNaviClick() {
                    String noNetText = PluginManager.getApplication().getString(R.string.getting_address);
                    String menuText = AutoSaveSearchFromMapFragment.this.poiMenu.poiNameText.getText().toString();
                    Logger.log("AutoSaveSearchFromMapFragment", new Object[]{"mMenuName=" + menuText});
                    if (menuText.contains("正在获取地址") || ((menuText.equals(AutoSaveSearchFromMapFragment.this.getContext().getResources().getString(R.string.my_location)) && TextUtils.isEmpty(AutoSaveSearchFromMapFragment.this.poiMenu.poiAddressText.getText().toString())) || AutoSaveSearchFromMapFragment.this.poiMenu.poiAddressText.getText().toString().length() <= 1)) {
                        ToastHelper.showToast(noNetText);
                        return;
                    }
                    POI poi = AutoSaveSearchFromMapFragment.this.poi;
                    if (poi.getName().equals(AutoSaveSearchFromMapFragment.this.getContext().getResources().getString(R.string.my_location))) {
                        ToastHelper.showToast(noNetText);
                        return;
                    }
                    NodeFragmentBundle bundle = new NodeFragmentBundle();
                    bundle.putObject("result_poi", poi);
                    // Passes the chosen poi back to the caller with OK and closes the page.
                    AutoSaveSearchFromMapFragment.this.setResult(NodeFragment.ResultType.OK, bundle);
                    AutoSaveSearchFromMapFragment.this.finishFragment();
                }

                @Override
                public final void onBackClick() {
                    AutoSaveSearchFromMapFragment.this.finishFragment();
                }
            };
            this.buttonLayout.addView(this.poiMenu);
        } else {
            this.poiMenu.poiAddressText.setText("");
            this.poiMenu.poiNameText.setText("");
        }
        this.buttonLayout.setVisibility(0);
    }

    @Override
    public boolean onMapMoveEnd(GeoPoint geoPoint) {
        GeoPoint geoPoint2 = getMapContainer().getMapView().getMapCenter();
        this.poi = POIFactory.createPOI(getString(R.string.select_point_from_map), geoPoint2).as(GeocodePOI.class);
        showPoiMenu(geoPoint2);
        return super.onMapMoveEnd(geoPoint);
    }

    @Override
    public NodeFragment.ON_BACK_TYPE onBackPressed() {
        return this.backType == null ? super.onBackPressed() : this.backType;
    }

    @Override
    public void onFragmentResult(Class<? extends NodeFragment> cls, int i, NodeFragment.ResultType resultType, NodeFragmentBundle nodeFragmentBundle) {
        super.onFragmentResult(cls, i, resultType, nodeFragmentBundle);
        if (resultType == NodeFragment.ResultType.OK && i == 1000) {
            setResult(NodeFragment.ResultType.OK, nodeFragmentBundle);
            finishFragment();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the car tap listener set in onCreate when the overlay still exists, and hides the
        // car shown in onCreateView.
        super.onDestroy();
        if (getMapContainer().mapManager.getOverlayManager().getMapDefaultCarOverlay() != null) {
            getMapContainer().mapManager.getOverlayManager().getMapDefaultCarOverlay().setOnTabListener(null);
        }
        getMapContainer().getCarOverlay().setVisible(false);
    }

    // A centre marker tap marks the centre as changed and geocodes again only when poi is null or
    // still has the fixed literal placeholder name; a poi with any other name is left as it is. It
    // uses poi's point when one is set, else the current map centre.
    final class MapCenterTabListener implements BasePointOverlay.OnTabItemListener {
        private MapCenterTabListener() {
        }

        @Override
        public final void onTipItem(GLMapView gLMapView, BaseMapOverlay<?, ?> baseMapOverlay, BasePointOverlayItem basePointOverlayItem) {
            Logger.log("chz.d", "onTipItem", new Object[0]);
            AutoSaveSearchFromMapFragment.this.singleClick = true;
            AutoSaveSearchFromMapFragment.this.getMapContainer().setMapCenterChanged(true);
            Logger.log("rzc", "MovePoi [OnMapCenterTab onTipItem] isSingleClick = " + AutoSaveSearchFromMapFragment.this.singleClick, new Object[0]);
            if (AutoSaveSearchFromMapFragment.this.poi == null || AutoSaveSearchFromMapFragment.this.poi.getName().equals("地图选点")) {
                if (AutoSaveSearchFromMapFragment.this.poi != null) {
                    AutoSaveSearchFromMapFragment.this.showPoiMenu(AutoSaveSearchFromMapFragment.this.poi.getPoint());
                    return;
                }
                GeoPoint mapCenter = AutoSaveSearchFromMapFragment.this.getMapView().getMapCenter();
                AutoSaveSearchFromMapFragment.this.showPoiMenu(mapCenter);
            }
        }
    }

    // A saved-marker tap, ignored for a null item, clears the centre line and marker and centres
    // the map on the item's POI. It drops queued what-1 offline results so an older lookup cannot
    // overwrite the card, then shows the POI through showSavedPoiMenu.
    final class SaveTabListener implements BasePointOverlay.OnTabItemListener {
        private SaveTabListener() {
        }

        @Override
        public final void onTipItem(GLMapView gLMapView, BaseMapOverlay<?, ?> baseMapOverlay, BasePointOverlayItem basePointOverlayItem) {
            if (basePointOverlayItem != null) {
                Logger.log("chenwei.", " OnSaveTab onTipItem", new Object[0]);
                AutoSaveSearchFromMapFragment.this.singleClick = true;
                AutoSaveSearchFromMapFragment.this.cleanLineAndCenterOverlay();
                if (!(basePointOverlayItem == null || basePointOverlayItem.getPOI() == null)) {
                    AutoSaveSearchFromMapFragment.this.getMapView().setMapCenter(basePointOverlayItem.getPOI().getPoint().x, basePointOverlayItem.getPOI().getPoint().y);
                    AutoSaveSearchFromMapFragment.this.getMapContainer().setMapCenterChanged(true);
                }
                AutoSaveSearchFromMapFragment.this.handler.removeMessages(1);
                // This flag is recomputed by showSavedPoiMenu at the end of this method.
                AutoSaveSearchFromMapFragment.this.poiSaved = true;
                // The line to the centre is only drawn when the container's centerLineEnabled flag
                // is on.
                if (AutoSaveSearchFromMapFragment.this.getMapContainer().centerLineEnabled) {
                    AutoSaveSearchFromMapFragment.this.drawLineAndCenter(basePointOverlayItem.getPOI().getPoint());
                }
                AutoSaveSearchFromMapFragment.this.showSavedPoiMenu(basePointOverlayItem.getPOI());
            }
        }
    }
}
