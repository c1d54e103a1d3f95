/*
 * Lets the user pick a map point and returns it as a POI in the fragment result under "result_poi"
 * when the user confirms. A point is chosen in one of four ways: the car position when the view is
 * created, the map centre after panning, a tapped map label, or a tapped favorite marker. Each way
 * stores the choice in poi and shows it in an AddPoiMenu. The name and address are then resolved
 * online through ReverseGeocodeManager, or offline through reverseGeocodeOffline, whose results
 * come back as FragmentHandler messages 1 and 2. Before each new online request, geocodeCallback
 * is cancelled. While isGeocoding is true, confirming is blocked. Map position, angle, skew and
 * zoom are saved in onPause and restored in enterMapView.
 */
package com.autonavi.auto.search.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.autonavi.amapauto.R;
import com.autonavi.auto.search.view.AddPoiMenu;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.common.utils.DataTransfer;
import com.autonavi.framework.fragmentcontainer.MapFragment;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.gbl.base.user.model.GFavoriteItem;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.minimap.drive.nightmode.NightModeManager;
import com.autonavi.minimap.mainmap.AutoMapCarPosManager;
import com.autonavi.service.module.basemap.mainmap.AutoMapCenter;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.common.global.ReverseGeocodeManager;
import com.autonavi.minimap.map.auto_control.AutoMainMapBLManager;
import com.autonavi.common.model.GeocodePOI;
import com.autonavi.server.aos.response.ReverseGeocodeResponser;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AppContextHolder2;
import unnamed.BehaviorLogger;
import unnamed.FavoriteDataManager;
import unnamed.FavoriteHelper;
import unnamed.FavoriteNameResolver;
import unnamed.JourneyPointsManager;
import unnamed.ListenerRegistry;
import unnamed.Logger;
import unnamed.MapStateManager;
import unnamed.MarkerFactory;
import unnamed.MarkerInfo;
import unnamed.NetworkUtil;
import unnamed.OfflineReverseGeocoder;
import unnamed.PoiFactory;
import unnamed.PoiNameFormatter;
import unnamed.ToastHelper;

public class AutoSaveSearchFromMapFragment
    extends MapFragment
    implements FavoriteDataManager.FavoriteDataListener, MapStateManager.MapStateListener
{

    /**
     * The value -1 in savedAngle, savedSkew and savedZoom means no map state has been saved yet.
     * enterMapView restores the state only when all three differ from -1 and lastPoint is set. The
     * handler is created here, so it is bound to the looper of the thread that builds the
     * fragment.
     */
    public AutoSaveSearchFromMapFragment()
    {
        logTag = "[AutoSaveSearchFromMapFragment]";
        searchFrom = 0;
        poi = null;
        isFavorite = false;
        lastPoint = null;
        savedAngle = -1F;
        savedSkew = -1F;
        savedZoom = -1F;
        isGeocoding = false;
        initialized = false;
        handler = new FragmentHandler(this);
        // Once panning stops, the map's GL centre becomes the new selection. A fresh default-named
        // GeocodePOI replaces poi, and then its name and address are resolved.
        mapCenterListener = new AutoMapCenter.MapMoveListener() {

            @Override
            public final void onMapMoveStart(GeoPoint geopoint, int i)
            {
            }

            @Override
            public final void onMapMoving(GeoPoint geopoint, int i)
            {
            }

            @Override
            public final void onMapMoveEnd(GeoPoint geopoint)
            {
                Logger.debug("[AutoSaveSearchFromMapFragment]", new Object[] {
                    "onMapMoveEnd()"
                });
                final GeoPoint gPoint = GeoPoint.glGeoPoint2GeoPoint(getMapView().getGlCenter());
                BehaviorLogger.actionLog("P00001", "B025");
                // poi is set before the request is made. The null checks in the callback below
                // therefore only matter if poi is set to null in the meantime, which the
                // favorite-tap path does when a conversion returns null.
                poi = PoiFactory.createPoi(getHostContext().getResources().getString(R.string.poicard_default_name), gPoint).as(GeocodePOI.class);
                poi.setAddr(getResString(R.string.indoor_mappoint_nearby));
                final AutoSaveSearchFromMapFragment fragment = AutoSaveSearchFromMapFragment.this;
                fragment.initPoiMenu();
                String defaultName = fragment.getResString(R.string.poicard_default_name);
                String loadingText = fragment.getResString(R.string.poicard_loading_addr);
                // initPoiMenu has just cleared both texts, so the loading text and the default
                // name show until a result arrives.
                fragment.addPoiMenu.addressText.setText(loadingText);
                fragment.addPoiMenu.nameText.setText(defaultName);
                // Cancelling the earlier request stops a late reply for an old map centre from
                // overwriting this one.
                if (fragment.geocodeCallback != null)
                    fragment.geocodeCallback.cancel();
                if (NetworkUtil.isNetworkConnected(fragment.getHostContext()))
                {
                    // isGeocoding stays true until the callback or the error handler resets it,
                    // and onConfirm refuses while it is true.
                    fragment.isGeocoding = true;
                    fragment.geocodeCallback = ReverseGeocodeManager.getReverseGeocodeResult(gPoint, new com.autonavi.common.model.Callback<ReverseGeocodeResponser>() {

                        @Override
                        public final void callback(ReverseGeocodeResponser response)
                        {
                            if (fragment.addPoiMenu != null)
                            {
                                // If the list is not empty, the name becomes the response's short
                                // description and the address becomes the "nearby" text built from
                                // the first POI's name.
                                if (response != null && response.getPoiList() != null && response.getPoiList().size() > 0)
                                {
                                    POI firstPoi = response.getPoiList().get(0);
                                    String nearbyAddress = fragment.getFormattedString(R.string.something_nearby, new Object[] {
                                        firstPoi.getName()
                                    });
                                    if (fragment.poi == null)
                                        fragment.poi = response.getPoiList().get(0);
                                    fragment.poi.setName(response.getShortDesc());
                                    fragment.poi.setAddr(nearbyAddress);
                                }
                                // If there is still no POI, a default-named one is built at the
                                // current map centre with the generic nearby address.
                                if (fragment.poi == null)
                                {
                                    fragment.poi = PoiFactory.createPoi(fragment.getResString(R.string.poicard_default_name), GeoPoint.glGeoPoint2GeoPoint(fragment.getMapView().getGlCenter())).as(GeocodePOI.class);
                                    fragment.poi.setAddr(fragment.getResString(R.string.indoor_mappoint_nearby));
                                }
                                fragment.addPoiMenu.setPoi(fragment.poi, fragment.poi.getAddr());
                                // For a saved favorite, showFavoriteName may replace the displayed
                                // name with the favorite's common or custom name.
                                fragment.isFavorite = FavoriteHelper.isFavorite(fragment.poi);
                                fragment.showFavoriteName(fragment.isFavorite);
                            }
                            fragment.isGeocoding = false;
                        }

                        // If the online lookup fails, the offline geocoder is used instead.
                        // Passing showAddr false lets its result replace both the name and the
                        // address.
                        @Override
                        public final void error(Throwable throwable, boolean flag)
                        {
                            if (fragment.poi != null)
                                fragment.reverseGeocodeOffline(fragment.poi, false);
                            fragment.isGeocoding = false;
                        }

                    });
                } else
                if (fragment.poi != null)
                    fragment.reverseGeocodeOffline(fragment.poi, false);
            }

        };
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Registers the move listener that drives selection by panning. onDestroy removes it
        // again.
        getMapContainer().setLocateButtonVisible(false);
        addMapCenterListener(mapCenterListener);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The mask here has one meaning; onResume enables a different mask.
        getMapCustomizeManager().disableView(0x78000000);
        return layoutinflater.inflate(R.layout.auto_favor_addpoint_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        if (getNodeFragmentArguments() != null)
        {
            // Both values default to 0 when there are no arguments. A searchFrom of 2, or a
            // favoriteType of 1 or 2, picks the action label in initPoiMenu. A favoriteType of 0
            // makes enterMapView show journey points.
            searchFrom = getNodeFragmentArguments().getInt("com.autonavi.auto.searchfrom");
            favoriteType = getNodeFragmentArguments().getInt("com.autonavi.auto.favorite.AutoSaveSearchFromMapFragment");
        }
        // The listener is removed in onDestroy. While registered, onFavoriteDataChanged refreshes
        // the favorite overlay.
        FavoriteDataManager.getInstance().addListener(this);
        buttomLayout = (FrameLayout)view.findViewById(R.id.map_buttom_layout);
        menuFrameLayout = (FrameLayout)view.findViewById(R.id.map_menu_frame_layout);
        // Tapping the frame hides it again.
        menuFrameLayout.setVisibility(View.GONE);
        menuFrameLayout.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public final void onClick(View v)
            {
                menuFrameLayout.setVisibility(View.GONE);
            }

        });
        menuFrameLayout.removeAllViews();
        // The screen opens with the car position as the selected point, resolved through
        // reverseGeocodePoi.
        resetToCarPosition();
        favoriteOverlayManager = FavoriteOverlayBLManager.getInstance();
        favoriteOverlayManager.refreshOverlay(false);
        // Tapping a favorite marker selects that favorite directly. The menu shows its saved
        // names, and no new geocode is needed.
        favoriteOverlayManager.tipItemListener = new FavoriteOverlayBLManager.OnTipItemListener() {

            @Override
            public final void onTipItem(GFavoriteItem gfavoriteitem)
            {
                Logger.debug("[AutoSaveSearchFromMapFragment]", new Object[] {
                    "OnClickFavoritePoint"
                });
                if (gfavoriteitem != null)
                {
                    // Clearing the flag lets the user confirm the favorite at once, even if a
                    // lookup started earlier is still marked pending. showPoi then cancels that
                    // lookup.
                    isGeocoding = false;
                    Logger.debug("[AutoSaveSearchFromMapFragment]", new Object[] {
                        (new StringBuilder("OnClickFavoritePoint ")).append(gfavoriteitem.getmPoint().getName()).toString()
                    });
                    AutoSaveSearchFromMapFragment autosavesearchfrommapfragment = AutoSaveSearchFromMapFragment.this;
                    FavoriteDataManager.getInstance();
                    autosavesearchfrommapfragment.poi = FavoriteDataManager.convertToPoi(gfavoriteitem.getmPoint());
                    if (poi != null)
                    {
                        FavoritePOI clickedPoi = poi.as(FavoritePOI.class);
                        // The user id is set before findSaved so the lookup of the saved entry
                        // runs for the current user.
                        FavoriteNameResolver.setUserId(FavoriteHelper.getCurrentUserId());
                        FavoritePOI favoritepoi = FavoriteNameResolver.findSaved(clickedPoi);
                        if (favoritepoi != null)
                        {
                            // The saved entry's custom and common names are copied onto the
                            // clicked POI. Its id is used only when the clicked POI has none.
                            clickedPoi.setCustomName(favoritepoi.getCustomName());
                            clickedPoi.setCommonName(favoritepoi.getCommonName());
                            if (TextUtils.isEmpty(poi.getId()))
                                poi.setId(favoritepoi.getId());
                        }
                    }
                    if (poi != null)
                    {
                        // The centre marker is moved onto the favorite's point, and then showPoi
                        // fills the menu from the favorite's names.
                        mapCenter.drawCenter(3, true, null, poi.getPoint());
                        showPoi(poi);
                    } else
                    {
                        // This branch runs when the favorite could not be converted, so poi stays
                        // null. The callback then takes the first POI from the response, or builds
                        // a default one if the response has no POIs.
                        GeoPoint geopoint = GeoPoint.glGeoPoint2GeoPoint(getMapView().getGlCenter());
                        final AutoSaveSearchFromMapFragment fragment = AutoSaveSearchFromMapFragment.this;
                        fragment.initPoiMenu();
                        String defaultName = fragment.getResString(R.string.poicard_default_name);
                        String loadingText = fragment.getResString(R.string.poicard_loading_addr);
                        fragment.addPoiMenu.addressText.setText(loadingText);
                        fragment.addPoiMenu.nameText.setText(defaultName);
                        if (fragment.geocodeCallback != null)
                            fragment.geocodeCallback.cancel();
                        if (NetworkUtil.isNetworkConnected(fragment.getHostContext()))
                        {
                            fragment.isGeocoding = true;
                            fragment.geocodeCallback = ReverseGeocodeManager.getReverseGeocodeResult(geopoint, new com.autonavi.common.model.Callback<ReverseGeocodeResponser>() {

                                @Override
                                public final void callback(ReverseGeocodeResponser response)
                                {
                                    if (fragment.addPoiMenu != null)
                                    {
                                        if (response != null && response.getPoiList() != null && response.getPoiList().size() > 0)
                                        {
                                            POI firstPoi = response.getPoiList().get(0);
                                            String nearbyAddress = fragment.getFormattedString(R.string.something_nearby, new Object[] {
                                                firstPoi.getName()
                                            });
                                            if (fragment.poi == null)
                                                fragment.poi = response.getPoiList().get(0);
                                            fragment.poi.setName(response.getShortDesc());
                                            fragment.poi.setAddr(nearbyAddress);
                                        }
                                        if (fragment.poi == null)
                                        {
                                            fragment.poi = PoiFactory.createPoi(fragment.getResString(R.string.poicard_default_name), GeoPoint.glGeoPoint2GeoPoint(fragment.getMapView().getGlCenter())).as(GeocodePOI.class);
                                            fragment.poi.setAddr(fragment.getResString(R.string.indoor_mappoint_nearby));
                                        }
                                        fragment.addPoiMenu.setPoi(fragment.poi, fragment.poi.getAddr());
                                        fragment.isFavorite = FavoriteHelper.isFavorite(fragment.poi);
                                        fragment.showFavoriteName(fragment.isFavorite);
                                    }
                                    fragment.isGeocoding = false;
                                }

                                @Override
                                public final void error(Throwable throwable, boolean flag)
                                {
                                    if (fragment.poi != null)
                                        fragment.reverseGeocodeOffline(fragment.poi, false);
                                    fragment.isGeocoding = false;
                                }

                            });
                        } else
                        if (fragment.poi != null)
                            fragment.reverseGeocodeOffline(fragment.poi, false);
                    }
                }
                Logger.debug("[AutoSaveSearchFromMapFragment]", new Object[] {
                    "OnClickFavoritePoint end"
                });
            }

        };
        // The marker is anchored near its bottom centre (0.5, 0.927). It is only set as the halt
        // marker when it was created.
        MarkerInfo markerinfo = MarkerFactory.createMarker(R.drawable.b_poi_hl, 9, 0.5F, 0.927F, getMapView());
        AutoMapCenter automapcenter = mapCenter;
        if (markerinfo != null)
        {
            automapcenter.setHaltMarkerId(markerinfo.id);
        }
    }

    @Override
    public final void enterMapView()
    {
        super.enterMapView();
        Logger.debug("[AutoSaveSearchFromMapFragment]", new Object[] {
            "onResume()"
        });
        // All four saved values are needed: the GL centre, angle, skew and zoom are recorded
        // together in onPause.
        if (lastPoint != null && savedAngle != -1F && savedSkew != -1F && savedZoom != -1F)
            getMapView().setMapState(lastPoint.x, lastPoint.y, savedAngle, savedSkew, savedZoom);
        if (getMapContainer().restoreCenter)
            mapCenter.drawCenter(3, true, null, lastPoint);
        getMapContainer().setCompassVisible(false);
        // Only screens opened with favoriteType 0 show journey points, which are taken from
        // DataTransfer under ADD_JOURNEY_POINTS.
        if (favoriteType == 0 && getMapView() != null)
        {
            journeyPointsManager = new JourneyPointsManager(getMapView());
            List list = (List)DataTransfer.getInstance().getData(DataTransfer.DataType.ADD_JOURNEY_POINTS);
            journeyPointsManager.showJourneyPoints(list);
        }
        getMapContainer().setWidgetState(1, false, false, false);
        centerMap();
    }

    private void centerMap()
    {
        // The map centre pixel is set to the middle of the full display, not of this view. For
        // example, a 1280x720 display gives centerX 640 and centerY 360.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        centerX = displaymetrics.widthPixels / 2;
        centerY = displaymetrics.heightPixels / 2;
        if (getMapView() != null)
            getMapView().setMapCenterPixel(centerX, centerY);
        getMapContainer().setWidgetState(1, false, false, false);
    }

    @Override
    public final void onNewNodeFragmentBundle(NodeFragmentBundle nodefragmentbundle)
    {
        super.onNewNodeFragmentBundle(nodefragmentbundle);
    }

    @Override
    protected final void onDayNightModeChanged(int mode)
    {
        // Only mode 1 switches the container to night processing. Any other mode is treated as
        // day.
        boolean flag = false;
        super.onDayNightModeChanged(mode);
        if (mode == 1)
            flag = true;
        getMapContainer().processNightMode(flag);
    }

    @Override
    public final void onMapSizeChanged(int i, int j)
    {
        super.onMapSizeChanged(i, j);
        // Only the first size change after each pause recentres the map, because onPause resets
        // initialized.
        if (!initialized)
        {
            initialized = true;
            centerMap();
        }
    }

    @Override
    public void onResume()
    {
        // These widgets are enabled before super.onResume runs.
        getMapCustomizeManager().enableView(0x388000);
        super.onResume();
    }

    @Override
    public void onPause()
    {
        // The map state is captured before super.onPause, while getMapView still returns the live
        // view. enterMapView reads these values back.
        lastPoint = GeoPoint.glGeoPoint2GeoPoint(getMapView().getGlCenter());
        savedAngle = getMapView().getMapAngle();
        savedSkew = getMapView().getMapSkew();
        savedZoom = getMapView().getMapZoom();
        if (journeyPointsManager != null)
            journeyPointsManager.clearJourneyPoints(4);
        // Resetting this flag lets the next map size change call centerMap again.
        initialized = false;
        super.onPause();
    }

    @Override
    public void onDestroy()
    {
        removeMapCenterListener(mapCenterListener);
        // The overlay manager is a shared instance, so its listener is cleared here to stop later
        // marker taps from reaching this fragment.
        favoriteOverlayManager.tipItemListener = null;
        ListenerRegistry.getInstance().unregister(this);
        FavoriteDataManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public final void resetToCarPosition()
    {
        super.resetToCarPosition();
        // The car position starts out named "my location". When online, reverseGeocodePoi replaces
        // that name with the first nearby POI's name. onConfirm refuses as long as the name is
        // still "my location".
        GeoPoint geopoint = new GeoPoint(AutoMapCarPosManager.InstanceHolder.getInstance().getCarPosition());
        reverseGeocodePoi(PoiFactory.createPoi(getResString(R.string.my_location), geopoint));
    }

    /**
     * Builds the menu once. Later calls only clear the name and address texts so old text is not
     * shown while loading. The bottom layout is always made visible.
     */
    final void initPoiMenu()
    {
        if (addPoiMenu == null)
        {
            buttomLayout.removeAllViews();
            addPoiMenu = new AddPoiMenu(getHostContext(), getMapView().getWidth());
            addPoiMenu.detailView.setVisibility(View.GONE);
            // For example, searchFrom 0 with favoriteType 2 gives the company label. searchFrom 2
            // gives the waypoint label whatever favoriteType is.
            if (searchFrom > 0 && searchFrom == 2)
            {
                addPoiMenu.actionText.setText(getText(R.string.search_result_map_add_waypoi));
                addPoiMenu.iconView.setImageResource(R.drawable.search_tip_midpoint);
            } else
            if (favoriteType == 1)
            {
                addPoiMenu.actionText.setText(getText(R.string.common_add_home_btn_text));
                addPoiMenu.iconView.setImageResource(R.drawable.auto_ic_button_home_normal);
            } else
            if (favoriteType == 2)
            {
                addPoiMenu.actionText.setText(getText(R.string.common_add_company_btn_text));
                addPoiMenu.iconView.setImageResource(R.drawable.auto_ic_button_company_normal);
            } else
            {
                addPoiMenu.actionText.setText(getText(R.string.search_result_map_add_waypoi));
                addPoiMenu.iconView.setImageResource(R.drawable.search_tip_midpoint);
            }
            addPoiMenu.menuClickListener = new AddPoiMenu.OnMenuClickListener() {

                @Override
                public final void onConfirm()
                {
                    clickTime = System.currentTimeMillis();
                    // ignore repeated clicks within 500 ms
                    if (clickTime - lastClickTime < 500L)
                    {
                        // The time is updated even when a click is ignored. Taps at 0, 400 and 800
                        // ms ignore both later taps, because each comes within 500 ms of the one
                        // before it.
                        lastClickTime = clickTime;
                        return;
                    }
                    lastClickTime = clickTime;
                    // The checks read the texts shown in the menu, not the fields of poi, so they
                    // see exactly what the user sees.
                    String gettingAddressText = getResString(R.string.getting_address);
                    String name = addPoiMenu.nameText.getText().toString();
                    String address = addPoiMenu.addressText.getText().toString();
                    // By Java precedence this reads a || b || (c && d) || e. Confirm is refused
                    // while the address shows the loading text, while a geocode is pending, while the
                    // name is "my location" with an empty address, or while the address has one
                    // character or fewer.
                    if (address.contains(getResString(R.string.poicard_loading_addr)) || isGeocoding || name.equals(getHostContext().getResources().getString(R.string.my_location)) && TextUtils.isEmpty(address) || address.length() <= 1)
                    {
                        ToastHelper.show(gettingAddressText);
                        return;
                    }
                    // Even when the texts pass, a POI still named "my location" is refused, since
                    // its real name has not been resolved yet.
                    if (poi.getName().equals(getHostContext().getResources().getString(R.string.my_location)))
                    {
                        ToastHelper.show(gettingAddressText);
                        return;
                    } else
                    {
                        // The selected POI is handed back to the caller with an OK result, and the
                        // fragment closes.
                        NodeFragmentBundle nodefragmentbundle = new NodeFragmentBundle();
                        nodefragmentbundle.putObject("result_poi", poi);
                        setResult(NodeFragment.ResultType.OK, nodefragmentbundle);
                        finishFragment();
                        return;
                    }
                }

                @Override
                public final void onCancel()
                {
                    // Closes the screen without calling setResult here.
                    AutoSaveSearchFromMapFragment.this.finishFragment();
                }

            };
            buttomLayout.addView(addPoiMenu);
        } else
        {
            addPoiMenu.addressText.setText("");
            addPoiMenu.nameText.setText("");
        }
        buttomLayout.setVisibility(View.VISIBLE);
    }

    private void showFavoriteName(boolean flag)
    {
        // Does nothing for a POI that is not a favorite. The common name wins over the custom
        // name, and a custom name that is empty or the literal string "null" leaves the current
        // text as it is.
        if (flag)
        {
            FavoritePOI favoritepoi = poi.as(FavoritePOI.class);
            String name = favoritepoi.getCommonName();
            if (TextUtils.isEmpty(name))
            {
                name = favoritepoi.getCustomName();
                if (!TextUtils.isEmpty(name) && !name.equals("null"))
                    addPoiMenu.nameText.setText(name);
            } else
            {
                addPoiMenu.nameText.setText(name);
            }
        }
    }

    private void showPoi(POI poi1)
    {
        // Any pending online lookup is cancelled first, so its reply cannot replace the point
        // shown here.
        initPoiMenu();
        if (geocodeCallback != null)
            geocodeCallback.cancel();
        if (addPoiMenu != null)
        {
            FavoritePOI favoritepoi = poi1.as(FavoritePOI.class);
            // The displayed name is the first non-empty of the common name, the custom name and
            // the plain name, always paired with the POI's address.
            if (!TextUtils.isEmpty(favoritepoi.getCommonName()))
                addPoiMenu.setPoiText(favoritepoi.getCommonName(), favoritepoi.getAddr());
            else
            if (!TextUtils.isEmpty(favoritepoi.getCustomName()))
                addPoiMenu.setPoiText(favoritepoi.getCustomName(), favoritepoi.getAddr());
            else
                addPoiMenu.setPoiText(favoritepoi.getName(), favoritepoi.getAddr());
            // poi is set only after the texts are filled. The favorite check then runs against the
            // new point.
            poi = poi1;
            isFavorite = FavoriteHelper.isFavorite(poi);
            showFavoriteName(isFavorite);
        }
    }

    private void reverseGeocodePoi(final POI poi1)
    {
        // The point is shown at once with the name it already has, and the address is filled in
        // when the lookup finishes.
        showPoi(poi1);
        if (geocodeCallback != null)
            geocodeCallback.cancel();
        // Connectivity is checked here with AppContextHolder2, while the panning and favorite
        // paths use NetworkUtil.
        if (AppContextHolder2.isInternetConnected())
        {
            isGeocoding = true;
            geocodeCallback = ReverseGeocodeManager.getReverseGeocodeResult(poi1.getPoint(), new com.autonavi.common.model.Callback<ReverseGeocodeResponser>() {

                @Override
                public final void callback(ReverseGeocodeResponser response)
                {
                    isGeocoding = false;
                    // With no POIs in the response, the address falls back to the generic nearby
                    // text.
                    if (addPoiMenu == null || response == null || response.getPoiList() == null || response.getPoiList().size() <= 0)
                    {
                        String nearbyAddress = getResString(R.string.indoor_mappoint_nearby);
                        poi.setAddr(nearbyAddress);
                        addPoiMenu.setPoi(poi, nearbyAddress);
                        return;
                    }
                    // Unlike the panning path, only the address is set to the short description.
                    // The name is kept.
                    poi.setAddr(response.getShortDesc());
                    addPoiMenu.setPoi(poi, response.getShortDesc());
                    // The name is replaced by the first nearby POI's name only when the point was
                    // named "my location", which happens for the car position or a tapped car
                    // label.
                    if (poi1.getName().equals(getHostContext().getResources().getString(R.string.my_location)))
                        poi.setName(response.getPoiList().get(0).getName());
                }

                @Override
                public final void error(Throwable throwable, boolean flag)
                {
                    // If the lookup fails, the offline geocoder is used with showAddr true, so
                    // only the address is replaced.
                    isGeocoding = false;
                    if (poi != null)
                        reverseGeocodeOffline(poi, true);
                }

            });
        } else
        if (poi != null)
        {
            reverseGeocodeOffline(poi, true);
        }
    }

    private void reverseGeocodeOffline(POI poi1, final boolean showAddr)
    {
        // A null POI starts no lookup. The results go through handler, so the menu is updated on
        // the handler's looper thread.
        if (poi1 != null)
            ReverseGeocodeManager.getOffLineReverseGeoCodeResult(poi1, new OfflineReverseGeocoder.OfflineReverseListener() {

                @Override
                public final void callback(Object result, int requestType, int dt)
                {
                    POI poi2 = (POI) result;
                    if (poi2 == null)
                        handler.obtainMessage(2).sendToTarget();
                    else
                    {
                        // With showAddr true, only the address is copied, and the result POI is
                        // sent along so message 1 can take its name. With false, both the name and
                        // the address are replaced by formatted values.
                        if (showAddr)
                        {
                            poi.setAddr(poi2.getAddr());
                            handler.obtainMessage(1, poi2).sendToTarget();
                        } else
                        {
                            poi.setName(PoiNameFormatter.formatName(poi2));
                            poi.setAddr(PoiNameFormatter.formatAddress(poi2));
                            handler.obtainMessage(1).sendToTarget();
                        }
                        // The entrance list is copied whenever the result has one, whichever mode
                        // is used.
                        if (poi2.getEntranceList() != null)
                            poi.setEntranceList(poi2.getEntranceList());
                    }
                }

                @Override
                public final void error(int errCode, int requestType, String errorDesc, boolean flag)
                {
                    // An offline failure ends the same way as an empty result: message 2 shows the
                    // generic nearby address.
                    handler.obtainMessage(2).sendToTarget();
                }

            });
    }

    @Override
    public final void onMapLabelClick(MapLabelItem maplabelitem)
    {
        // The label's name and pixel20 coordinates form the new point. Its id is kept unless it is
        // empty or "0".
        poi = PoiFactory.createPoi(maplabelitem.name, new GeoPoint(maplabelitem.pixel20X, maplabelitem.pixel20Y));
        if (!TextUtils.isEmpty(maplabelitem.poiid) && !"0".equals(maplabelitem.poiid))
            poi.setId(maplabelitem.poiid);
        // The car icon label is renamed to "my location", so reverseGeocodePoi swaps in a real
        // nearby name when online.
        if (maplabelitem.iconID == R.drawable.car)
            poi.setName(getHostContext().getResources().getString(R.string.my_location));
        reverseGeocodePoi(poi);
        super.onMapLabelClick(maplabelitem);
    }

    @Override
    public final void onFavoriteDataChanged()
    {
        // The overlay is only refreshed while this fragment is on top, so changes made elsewhere
        // do not redraw a hidden map.
        if (getTopFragment() == this)
            FavoriteOverlayBLManager.getInstance().refreshOverlay(false);
    }

    private final String logTag;
    private long clickTime;
    AddPoiMenu addPoiMenu;
    private FrameLayout buttomLayout;
    private FavoriteOverlayBLManager favoriteOverlayManager;
    /**
     * savedSkew, savedZoom and savedAngle are -1 until the first onPause, and that value blocks
     * the restore in enterMapView.
     */
    private float savedSkew;
    private long lastClickTime;
    private float savedZoom;
    private float savedAngle;
    private int centerY;
    private GeoPoint lastPoint;
    FrameLayout menuFrameLayout;
    private int centerX;
    private int searchFrom;
    /**
     * The pending online reverse geocode. Every selection path cancels it before starting or
     * showing a new point.
     */
    com.autonavi.common.Callback.Cancelable geocodeCallback;
    /**
     * The current selection. Each selection path replaces it, the geocode results change its name
     * and address, and onConfirm returns it.
     */
    POI poi;
    private int favoriteType;
    boolean isFavorite;
    private JourneyPointsManager journeyPointsManager;
    /**
     * Set while an online lookup is pending. onConfirm refuses to finish while it is true.
     */
    boolean isGeocoding;
    /**
     * Makes sure onMapSizeChanged recentres the map only once per resume.
     */
    boolean initialized;
    public FragmentHandler handler;
    private AutoMapCenter.MapMoveListener mapCenterListener;

    // Applies offline reverse geocode results: 1 = result found, 2 = no result
    static final class FragmentHandler extends Handler
    {

        /**
         * Because the reference is weak, queued messages do not keep a destroyed fragment alive.
         * Once it has been collected, handleMessage ignores them.
         */
        FragmentHandler(AutoSaveSearchFromMapFragment fragment)
        {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message message)
        {
            AutoSaveSearchFromMapFragment fragment = fragmentRef.get();
            if (fragment != null)
            {
                super.handleMessage(message);
                switch (message.what)
                {
                // The offline callback has already written the address into poi, so message 1 only
                // redisplays it. A POI still named "my location" also takes the result's name when
                // one was sent.
                case 1:
                    fragment.addPoiMenu.setPoi(fragment.poi, fragment.poi.getAddr());
                    if (fragment.poi.getName().equals(fragment.getResString(R.string.my_location)) && message.obj != null)
                    {
                        POI resultPoi = (POI)message.obj;
                        if (resultPoi != null)
                            fragment.poi.setName(resultPoi.getName());
                    }
                    // The name may have changed, so the favorite check and the saved-name display
                    // are run again.
                    fragment.isFavorite = FavoriteHelper.isFavorite(fragment.poi);
                    fragment.showFavoriteName(fragment.isFavorite);
                    fragment.isGeocoding = false;
                    break;

                // No offline result was found, so the existing name is kept and the generic nearby
                // address is shown.
                case 2:
                    String nearbyAddress = fragment.getResString(R.string.indoor_mappoint_nearby);
                    fragment.addPoiMenu.setPoi(fragment.poi, nearbyAddress);
                    fragment.isGeocoding = false;
                    break;

                // The offline callback in this class sends only codes 1 and 2. Any other code
                // shows the POI with an empty address.
                default:
                    fragment.addPoiMenu.setPoi(fragment.poi, "");
                    break;
                }
            }
        }

        /**
         * Set once in the constructor, and cleared by the garbage collector when the fragment is
         * gone.
         */
        WeakReference<AutoSaveSearchFromMapFragment> fragmentRef;
    }

}
