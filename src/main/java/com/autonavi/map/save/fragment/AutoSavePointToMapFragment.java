/*
 * Shows one selected point on the map with a bottom menu for going back, saving it as a favorite
 * or unsaving it, starting navigation and searching nearby. The point comes from the node
 * arguments in onCreateView; onViewCreated builds the SavePoiMenu, wires its ActionListener
 * callbacks and chooses normal, home or company mode from the favorite's common name. Tapping a
 * favorite marker on the overlay replaces selectedPoi and recentres the map. onPause stores the
 * map zoom and other camera values and locks the map state; enterMapView unlocks it, centres on
 * the point and calls restoreMapState, which applies the stored zoom. The overlay and the
 * send-to-car marker are cleared by releaseResources before the page leaves or is destroyed.
 */
package com.autonavi.map.save.fragment;

import unnamed.AppContextHolder2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.autonavi.amapauto.R;
import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.fragmentcontainer.MapInteractiveFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.gbl.base.user.model.GFavoriteItem;
import com.autonavi.gbl.map.glinterface.GLGeoPoint;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.minimap.drive.nightmode.NightModeManager;
import com.autonavi.minimap.mainmap.AutoMapCarPosManager;
import com.autonavi.common.global.FavoriteOverlayBLManager;
import com.autonavi.minimap.map.auto_control.AutoMainMapBLManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.BehaviorLogger;
import unnamed.ClickUtil;
import unnamed.DriveService;
import unnamed.CommonPointName;
import unnamed.FavoriteDataManager;
import unnamed.FavoriteHelper;
import unnamed.Logger;
import unnamed.ThreadUtils;
import unnamed.ToastHelper;

public class AutoSavePointToMapFragment extends MapInteractiveFragment implements
        FavoriteDataManager.FavoriteDataListener {

    private RelativeLayout saveMapLayout;
    /**
     * Created once in onViewCreated; it stays null until then, which is why onResume and
     * refreshMenu check it first.
     */
    SavePoiMenu poiMenu;
    /**
     * Time of the current navigation tap in milliseconds, compared with lastClickTime to debounce
     * onNaviClick.
     */
    long currentClickTime;

    /**
     * 选中的点
     */
    POI selectedPoi;
    /**
     * The same point as selectedPoi, viewed as a FavoritePOI, so its common and custom names can
     * be read.
     */
    FavoritePOI favoritePoi;
    FavoriteOverlayBLManager favoriteManager;
    private GeoPoint savedGeoPoint = null;
    /**
     * -1 means no zoom has been stored yet, so restoreMapState falls back to defaultZoom.
     */
    private float savedZoom = -1;
    private int savedRotation = -1;
    private int savedTilt = -1;

    ON_BACK_TYPE backType = null;
    /**
     * Refreshed from checkSaved in onResume and onCollectClick before the menu state or the save
     * toggle uses it.
     */
    boolean isSaved = false;

    /**
     * 该显示页面的缩放等级，用于地图的缩放
     */
    private final float defaultZoom = 16.0f;
    /**
     * 显示poi的类型：普通地点、家、公司
     */
    int poiType = 0;
    private final int TYPE_NORMAL = 0;
    private final int TYPE_HOME = 1;
    private final int TYPE_COMPANY = 2;

    long lastClickTime;

    /**************************************生命周期函数****************************************/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (selectedPoi != null && poiMenu != null) {
            isSaved = checkSaved(selectedPoi);
            poiMenu.setCollectState(poiType, isSaved);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag lets the next onMapSizeChanged apply the layout again after the page
        // returns.
        layoutApplied = false;
        AutoMapCarPosManager.InstanceHolder.getInstance().pauseWork();
        //保存地图状态
        savedGeoPoint = GeoPoint.glGeoPoint2GeoPoint(getMapController().getMapCenter());
        savedZoom = getMapController().getZoomLevel();
        savedRotation = getMapController().getRotationAngle();
        savedTilt = getMapController().getTiltAngle();
        getMapController().setStateLocked(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
        //清理
        FavoriteDataManager.getInstance().removeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The caller must put the point under "currentSelectedPoi"; onViewCreated closes the page
        // when it is missing.
        selectedPoi = (POI) nodeArguments.get("currentSelectedPoi");
        if (selectedPoi != null) {
            new StringBuilder("显示经纬度").append(selectedPoi.getPoint().getLatitude()).append(" , ")
                    .append(selectedPoi.getPoint().getLongitude());
        }

        layoutApplied = false;
        getCustomizeManager().disableView(2013265920);
        View view = inflater
                .inflate(R.layout.auto_save_point_map_fragment, container, false);
        favoriteManager = FavoriteOverlayBLManager.getInstance();
        favoriteManager.refreshOverlay(false);
        // Tapping a favorite marker switches the page to that favorite; releaseResources sets this
        // listener back to null.
        favoriteManager.tipItemListener = new FavoriteOverlayBLManager.OnTipItemListener() {

            @Override
            public final void onTipItem(GFavoriteItem gFavoriteItem) {
                if (null != gFavoriteItem) {
                    Logger.log("SavePointToMapFragment",
                            " OnSaveTab onTipItem" + gFavoriteItem.getmPoint().getAddress());
                    // Builds a fresh POI from the tapped item, so from here on selectedPoi and
                    // favoritePoi refer to the tapped favorite and not to the point first passed
                    // in.
                    selectedPoi = FavoriteDataManager.getInstance().createPoi(gFavoriteItem.getmPoint());
                    favoritePoi = selectedPoi.as(FavoritePOI.class);
                    refreshMenu(favoritePoi);

                    //地图移动到poi的位置
                    getMapView().setMapCenter(gFavoriteItem.getmPoint().getPoint_x(),
                            gFavoriteItem.getmPoint().getPoint_y());
                }
            }
        };

        //响应收藏变化通知
        FavoriteDataManager.getInstance().addListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        saveMapLayout = (RelativeLayout) view.findViewById(R.id.auto_saveMap);
        getCustomizeManager().enableView(1605632);
        // The menu is only built on the first pass; later passes reuse it and only rewire its
        // listener.
        if (poiMenu == null) {
            poiMenu = new SavePoiMenu(getNodeContext(), getMapView().getWidth());
            saveMapLayout.addView(poiMenu);
        }
        poiMenu.naviLayout.setVisibility(View.VISIBLE);
        poiMenu.distanceText.setVisibility(View.GONE);
        poiMenu.listener = new SavePoiMenu.ActionListener() {
            @Override
            public void onBackClick() {
                // The map level is turned into a scale label for the log, e.g. level 14 gives
                // "500m", while levels of 10 or less or of 20 or more log an empty status.
                int mapLevel = getMapController().getMapLevel();
                String status = "";

                if (mapLevel > 10 && mapLevel < 20) {
                    switch (mapLevel) {
                        case 11:
                            status = "5km";
                            break;
                        case 12:
                            status = "2km";
                            break;
                        case 13:
                            status = "1km";
                            break;
                        case 14:
                            status = "500m";
                            break;
                        case 15:
                            status = "200m";
                            break;
                        case 16:
                            status = "100m";
                            break;
                        case 17:
                            status = "50m";
                            break;
                        case 18:
                            status = "25m";
                            break;
                        case 19:
                            status = "10m";
                            break;
                        default:
                            break;
                    }
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", status);
                } catch (JSONException e) {
                    Logger.logException("Exception", e);
                }

                // The event is logged before the fast-click check, so a tap that is then ignored
                // is still recorded.
                BehaviorLogger.logActionWithData("P00008", "B008", jsonObject);

                if (!ClickUtil.isFastClick(500L)) {
                    setResultType(ResultType.OK);
                    finishFragment();
                }
            }

            @Override
            public void onCollectClick() {
                if (ClickUtil.isFastClick(500L) || null == selectedPoi) {
                    //防止连续点击
                    return;
                }

                // The saved state is read again on each tap rather than trusting isSaved, because
                // favorites may have changed elsewhere.
                isSaved = checkSaved(selectedPoi);
                Logger.log("SavePointToMapFragment",
                        "onCollection isSave=" + isSaved);
                if (isSaved) {//取消收藏
                    BehaviorLogger.logAction("P00008", "B001");

                    // The POI is captured in a final local so the posted runnable removes the item
                    // that was shown at tap time, even if selectedPoi changes before it runs.
                    final POI poi = selectedPoi;
                    FavoritePOI favoritePOI = poi.as(FavoritePOI.class);
                    ToastHelper.show(getString(R.string.save_cancel));
                    poiMenu.setCollectState(poiType, false);
                    // Removes the favorite from the data store, clears the overlay at once, and
                    // posts the removal of the overlay item through ThreadUtils.
                    FavoriteDataManager.getInstance().removeFavorite(favoritePOI);
                    favoriteManager.clearOverlay();
                    ThreadUtils.post(new Runnable() {
                        @Override
                        public final void run() {
                            favoriteManager
                                    .removeFavoriteItem(poi);
                        }
                    });
                    poiMenu.setCollectText(getResources().getString(R.string.auto_poi_menu_collection));
                } else {//收藏点
                    final POI poi = selectedPoi;
                    ToastHelper.show(getString(R.string.save_ok));
                    poiMenu.setCollectState(poiType, true);
                    FavoriteOverlayBLManager bLManager = favoriteManager;
                    int type = poiType;
                    if (poi != null) {
                        FavoritePOI favoritePOI = poi.as(FavoritePOI.class);
                        FavoriteDataManager.getInstance().addFavorite(favoritePOI);
                        // The same favorite is added to both the main and POI map view types so
                        // that the marker appears in each.
                        bLManager.addFavoriteItem(type, favoritePOI,
                                FavoriteOverlayBLManager.EMapViewType.EMapViewType_Main);
                        bLManager.addFavoriteItem(type, favoritePOI,
                                FavoriteOverlayBLManager.EMapViewType.EMapViewType_Poi);
                    }
                    poiMenu.setCollectText(getResources().getString(R.string.poi_cancel_favourite));
                }
            }

            @Override
            public void onNaviClick() {
                currentClickTime = System.currentTimeMillis();
                long timeD = currentClickTime - lastClickTime;
                // Debounce, for example: last tap at 1000 ms, new tap at 1300 ms gives 300 < 500,
                // which is ignored; lastClickTime is updated even on ignored taps, so a steady
                // stream of quick taps keeps being ignored.
                if (timeD < 500) {
                    //发送在 500毫秒以内,第二次的无效.
                    lastClickTime = currentClickTime;
                } else {
                    //发送在500毫秒后,有效
                    lastClickTime = currentClickTime;
                    // Clears the overlay and the send-to-car marker before handing the point to
                    // the drive service.
                    releaseResources();
                    if (null != selectedPoi) {
                        ((DriveService) getService("module_service_drive"))
                                .startNavi(AutoSavePointToMapFragment.this.getPageContext(), selectedPoi);
                        BehaviorLogger.logAction("P00008", "B003");
                    }
                }


            }

            @Override
            public void onAroundClick() {
                if (ClickUtil.isFastClick(500L) || null == selectedPoi) {
                    //防止连续点击
                    return;
                }
                String toast = AppContextHolder2.context.getString(R.string.getting_address);
                // While the name field still shows the "getting address" text, the address is not
                // ready yet, so the text is shown as a toast instead of opening the nearby search.
                if (poiMenu.nameText.getText().toString().equals(toast)) {
                    ToastHelper.show(toast);

                } else {
                    releaseResources();
                    // Opens the category search page with the current point under the key "poi".
                    NodeFragmentBundle bundle = new NodeFragmentBundle(
                            "plugin.search.AutoSearchCategoryFromTipFragment",
                            "com.autonavi.amapauto");
                    bundle.putObject("poi", selectedPoi);
                    startFragment(bundle);
                }
            }

        };


        //获取传递过来的数据
        if (nodeArguments == null) {
            finishFragment();
        } else if (null == selectedPoi) {
            finishFragment();
            return;
        }
        favoritePoi = selectedPoi.as(FavoritePOI.class);
        refreshMenu(favoritePoi);
        //家 公司处理
        if (CommonPointName.HOME.equals(favoritePoi.getCommonName())) {
            poiType = TYPE_HOME;
            SavePoiMenu.reset();
        } else if (CommonPointName.COMPANY.equals(favoritePoi.getCommonName())) {
            poiType = TYPE_COMPANY;
            SavePoiMenu.reset();
        } else {
            SavePoiMenu.reset();
            poiType = TYPE_NORMAL;
        }
        if (null != selectedPoi && poiMenu != null) {
            isSaved = checkSaved(selectedPoi);
            // The menu starts in the unsaved look here; onResume later applies the real isSaved
            // value.
            poiMenu.setCollectState(poiType, false);
        }

        Logger.log("SavePointToMapFragment",
                "topTime = " + favoritePoi.getTopTime());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private boolean checkSaved(POI poi) {
        new StringBuilder("checkSave() ").append(poi.getName()).append(", ").
                append(poi.getAddr()).append(" ,")
                .append(poi.getPoint().x).append(" , ").append(poi.getPoint().y);
        String myLocation = getNodeContext().getResources().getString(
                R.string.my_location);
        // A point named with the "my location" text is renamed on a clone before the lookup, so
        // the caller's POI keeps its name.
        if (poi.getName().equals(myLocation)) {
            poi = poi.clone();
            poi.setName("无名道路");
        }
        return FavoriteHelper.isSaved(poi);
    }

    /**
     * 刷新菜单显示
     */
    private void refreshMenu(FavoritePOI poi) {
        if (null != poiMenu) {
            // Home and company points always show the saved icon for their type, while the name
            // comes from showPoiName.
            if (CommonPointName.HOME.equals(favoritePoi.getCommonName())) {
                poiMenu.setCollectState(TYPE_HOME, true);
                showPoiName(poi);
                poiType = TYPE_HOME;
            } else if (CommonPointName.COMPANY.equals(favoritePoi.getCommonName())) {
                poiMenu.setCollectState(TYPE_COMPANY, true);
                poiType = TYPE_COMPANY;
                showPoiName(poi);
            } else {//界面上显示的文字
                // For normal points the label is chosen in this order: common name, then custom
                // name, then the plain POI name.
                if (!TextUtils.isEmpty(poi.getCommonName())) {
                    poiMenu.setPoiInfo(poi.getCommonName(), poi.getAddr());
                } else if (!TextUtils.isEmpty(poi.getCustomName())) {
                    poiMenu.setPoiInfo(poi.getCustomName(), poi.getAddr());
                } else {
                    poiMenu.setPoiInfo(poi.getName(), poi.getAddr());
                }
                poiType = TYPE_NORMAL;
                poiMenu.setCollectState(TYPE_NORMAL, true);

            }
        }
    }

    //如果有自定义名字用自定义名字
    private void showPoiName(FavoritePOI poi) {
        if (!TextUtils.isEmpty(poi.getCustomName())) {
            poiMenu.setPoiInfo(poi.getCustomName(), poi.getAddr());
        } else {
            poiMenu.setPoiInfo(poi.getName(), poi.getAddr());
        }
    }

    @Override
    public final void enterMapView() {
        super.enterMapView();
        // Undoes onPause: restarts the car-position work paused there and unlocks the map state.
        AutoMapCarPosManager.InstanceHolder.getInstance().resumeWork();
        AutoMapCarPosManager.InstanceHolder.getInstance().updateCarFreeMode(true);
        getMapContainer().setWidgetState(1, false, false, false);
        getMapContainer().setWidgetVisible(false);
        getMapController().setStateLocked(false);
        if (selectedPoi != null) {
            // Marks the point on the main map; the latitude and longitude are narrowed to float
            // for this call.
            AutoMainMapBLManager.InstanceHolder.getInstance()
                    .showSend2CarPoi((float) selectedPoi.getPoint().getLatitude(),
                            (float) selectedPoi.getPoint().getLongitude(), 0);
            FavoriteOverlayBLManager bLManager = favoriteManager;
            int type = poiType;
            FavoritePOI currentFavorite = favoritePoi;
            if (currentFavorite != null) {
                // The overlay item is only added when the point is still a favorite, so a point
                // unsaved on this page gets no marker.
                if (FavoriteDataManager.getInstance().isFavorite((POI) currentFavorite)) {
                    bLManager.addFavoriteItem(type, currentFavorite,
                            FavoriteOverlayBLManager.EMapViewType.EMapViewType_Poi);
                }
            }
            // The fixed zoom of 16 is set first, but restoreMapState then applies savedZoom once a
            // pause has stored one, so the stored zoom wins.
            getMapController().setZoomLevel(defaultZoom);//默认缩放等级
            getMapController().setMapCenter(selectedPoi.getPoint().x, selectedPoi.getPoint().y);
        }
        restoreMapState();
    }

    public final void releaseResources() {
        if (null != favoriteManager) {
            // Null-checked because this can run before onCreateView has set favoriteManager.
            favoriteManager.clearOverlay();
            favoriteManager.tipItemListener = null;
        }
        AutoMainMapBLManager.InstanceHolder.getInstance().clearSend2CarPoi();
    }

    @Override
    public final void onFavoriteDataChanged() {//收藏数据同步
        // Only the top page refreshes the overlay, so a change made while another page is open
        // does not redraw this page's markers.
        if (getTopFragment() == this) {
            final FavoriteOverlayBLManager bLManager = favoriteManager;
            bLManager.refreshOverlay(false);
        }
    }

    boolean layoutApplied;

    @Override
    public final void onMapSizeChanged(int priWidth, int priHeight) {
        super.onMapSizeChanged(priWidth, priHeight);
        // Applies the layout once per visible period; onPause resets the flag.
        if (!layoutApplied) {
            layoutApplied = true;
            restoreMapState();
        }
    }

    //把底图调整至合适的位置
    private void restoreMapState() {
        //初始缩放等级
        if (-1 == savedZoom) {
            getMapController().applyZoomLevel(defaultZoom);
        } else {
            getMapController().applyZoomLevel(savedZoom);
        }

        int mapViewWidth = getMapView().getWidth();
        int mapViewHeight = getMapView().getHeight();
        int centerDpi = getNodeResources()
                .getDimensionPixelSize(R.dimen.auto_dimen_80);
        int sw = getNodeResources().getDimensionPixelSize(R.dimen.auto_dimen_214);
        // Moves the map's left-top anchor to the right of the screen centre by half of each
        // dimension, so the point sits beside the left menu; for example a 1920x720 view with
        // dimensions of 80 and 214 px gives x = 960 + 40 + 107 = 1107 and y = 360.
        getMapView().setMapViewLeftTop(mapViewWidth / 2 + centerDpi / 2 + sw / 2, mapViewHeight / 2);
        applyNightMode(NightModeManager.getInstance().getMode());
    }

    @Override
    public final ON_BACK_TYPE getBackType() {
        if (null == backType) {
            return super.getBackType();
        }

        return backType;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final void onNightModeChanged(int mode) {
        super.onNightModeChanged(mode);
        applyNightMode(mode);
    }

    private void applyNightMode(int mode) {
        // Mode 1 means night; any other value sets day on both the container and its root layout.
        boolean night = mode == 1;
        NightModeManager.setNightMode(getMapContainer().rootLayout, night);
        NightModeManager.setNightMode(getMapContainer(), night);
    }

    @Override
    public final void onFragmentResult(Class<? extends NodeFragment> targetFragment, int requestCode,
                        ResultType resultType, NodeFragmentBundle resultData) {
        // Only an OK result for request code 1 is passed back to this page's caller, and this page
        // then closes.
        if (resultType == ResultType.OK && requestCode == 1) {
            setResult(ResultType.OK, resultData);
            finishFragment();
        }
    }
}
