/*
 * Keeps a point overlay in step with the current user's saved points. update replaces all items
 * from a loaded list, while addSaveOverlay and deleteSaveOverlay change single points, and
 * deletion matches by coordinates. fetch loads the points on AutoAsyncExecutor only when the
 * isSaveOverLay preference allows it. fetchSync loads them on the caller's thread without that
 * check.
 */
package com.autonavi.map.core;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.common.model.POI;
import com.autonavi.map.util.MapSharePreference;
import com.autonavi.service.module.basemap.favorites.FavoritePOI;
import com.autonavi.minimap.favorites.SavePointController;
import com.autonavi.minimap.favorites.util.SaveUtils;
import com.autonavi.minimap.map.BasePointOverlay;
import com.autonavi.minimap.map.BasePointOverlayItem;
import com.autonavi.minimap.map.OverlayMarker;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.util.List;

import unnamed.AutoAsyncExecutor;
import unnamed.SavePointEntity;

/**
 * 收藏点的管理
 */
public class SaveManager {

    private GLMapView mapView;
    /**
     * The overlay's item list is the only record of the shown points that this class keeps; it has
     * no separate list.
     */
    private BasePointOverlay saveOverlay;

    /**
     * Private, so instances come only from create.
     */
    private SaveManager(GLMapView mapView, BasePointOverlay saveOverlay) {
        super();
        this.mapView = mapView;
        this.saveOverlay = saveOverlay;
    }

    public boolean isEnable() {
        // The preference is read on every call, so a change takes effect at the next fetch; a
        // missing key counts as enabled.
        return new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences).getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.isSaveOverLay, true);
    }

    public static SaveManager create(GLMapView mapView, BasePointOverlay saveOverlay) {
        return new SaveManager(mapView, saveOverlay);

    }

    /**
     * 强制更新图层
     *
     * @param list
     */
    public void update(List<SavePointEntity> list) {
        // A null list leaves the overlay unchanged, while an empty list clears it and adds
        // nothing.
        if (list != null) {
            saveOverlay.clear();
            if (list != null) {
                list.size();
            }
            if (list != null && list.size() > 0) {
                for (SavePointEntity fav : list) {
                    // Entries that are null or carry no POI are skipped, so the overlay can end up
                    // with fewer items than list.size().
                    if (fav != null && fav.getPoi() != null) {
                        // Each item builds its own marker with the same icon arguments
                        // OverlayManager uses for its save overlay.
                        BasePointOverlayItem markedPointItem = new BasePointOverlayItem(fav.getPoi(), OverlayMarker.createIconMarker(mapView, 11006, 4));
                        saveOverlay.addItem(markedPointItem);
                    }
                }
            }
        }

    }

    /**
     * 添加收藏点
     *
     * @param faver
     */
    public void addSaveOverlay(POI faver) {
        if (faver != null) {
            // The POI is viewed as a FavoritePOI, and that object, not the original POI, is what
            // the overlay item holds.
            FavoritePOI fav = faver.as(FavoritePOI.class);
            BasePointOverlayItem markedPointItem = new BasePointOverlayItem(fav, OverlayMarker.createIconMarker(mapView, 11006, 4));
            saveOverlay.addItem(markedPointItem);
        }

    }

    /**
     * 根据点经纬度删除收藏点
     *
     * @param faver
     */
    public void deleteSaveOverlay(POI faver) {
        if (faver != null) {
            FavoritePOI fav = faver.as(FavoritePOI.class);
            if (fav != null) {

                int size = saveOverlay == null ? 0 : saveOverlay.getSize();
                if (saveOverlay != null && size > 0) {
                    // Walks from the last index down, so removing an item never shifts an index
                    // still to be visited. With three items where indexes 2 and 0 match, item 2 is
                    // removed, item 1 is kept, then item 0 is removed.
                    for (int i = size - 1; i >= 0; i--) {
                        BasePointOverlayItem markpoint = saveOverlay.getItem(i);
                        if (markpoint != null) {
                            GeoPoint geo = markpoint.getPOI().getPoint();
                            // Matching uses exact equality of x and y, so every item at those
                            // coordinates is removed, not only the first one.
                            if (geo != null && geo.x == fav.getPoint().x && geo.y == fav.getPoint().y) {
                                saveOverlay.removeItem(markpoint);
                            }
                        }

                    }
                }

            }
        }

    }

    /**
     * 同步加载
     */
    public void fetchSync() {
        // Runs on the caller's thread and, unlike fetch, does not check isEnable.
        doFetch();
    }

    /**
     * 异步加载
     */
    public void fetch() {
        if (this.isEnable()) {
            // Loading and updating run on the executor's thread, not the caller's. When the
            // preference is off, nothing is scheduled.
            AutoAsyncExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    doFetch();

                }
            });
        }
    }

    private void doFetch() {
        // Points are loaded for the current user id. When the returned list is non-null, it
        // replaces everything the overlay showed before.
        SavePointController mFavoriteController = SavePointController.getInstance(SaveUtils.getCurrentUid());
        List<SavePointEntity> list = mFavoriteController.loadAll();
        this.update(list);
    }

}
