/*
 * Deletes the cached vector-tile, indoor and scenic map directories on AutoAsyncExecutor, then
 * notifies an optional observer. Files are removed only when the last fragment is a
 * MapInteractiveFragment with a map view. That view's map database is closed around the deletions.
 * The observer is notified in every case, including when nothing was deleted.
 */
package com.autonavi.minimap.offline;

import com.autonavi.common.CC;
import com.autonavi.common.utils.FileUtil;
import com.autonavi.map.fragmentcontainer.MapInteractiveFragment;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.map.offline.DelOnlineFilesObserver;
import com.autonavi.plugin.util.IOUtil;
import com.sydedex.minimap.map.gmap.GLMapView;

import java.io.File;

import unnamed.AutoAsyncExecutor;

public class DeleteOnlineMap {
    /**
     * A null observer is allowed; onDelOnlineFileDone runs after deleteAllOnlineMap returns, on
     * the same task.
     */
    public void deleteMapData(final DelOnlineFilesObserver delOnlineFilesObserver) {
        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                DeleteOnlineMap.this.deleteAllOnlineMap();
                if (delOnlineFilesObserver != null) {
                    delOnlineFilesObserver.onDelOnlineFileDone();
                }
            }
        });
    }

    private void deleteAllOnlineMap() {
        // Each directory is the map base storage, then the data root path, then "data/cache/" and
        // a subfolder, joined with no separator added, so the first two parts must supply their
        // own slashes.
        String mapBaseStorage = FileUtil.getMapBaseStorage(CC.getApplication().getApplicationContext());
        StringBuilder tilesPathBuilder = new StringBuilder();
        tilesPathBuilder.append(FileUtil.getDataRootPath());
        tilesPathBuilder.append("data/cache/");
        tilesPathBuilder.append("vmap4tiles/");
        String tilesPath = tilesPathBuilder.toString();
        StringBuilder indoorPathBuilder = new StringBuilder();
        indoorPathBuilder.append(FileUtil.getDataRootPath());
        indoorPathBuilder.append("data/cache/");
        indoorPathBuilder.append("vmap_indoor/");
        String indoorPath = indoorPathBuilder.toString();
        StringBuilder scenicPathBuilder = new StringBuilder();
        scenicPathBuilder.append(FileUtil.getDataRootPath());
        scenicPathBuilder.append("data/cache/");
        scenicPathBuilder.append("scenic/");
        String scenicPath = scenicPathBuilder.toString();
        StringBuilder tilesDirBuilder = new StringBuilder();
        tilesDirBuilder.append(mapBaseStorage);
        tilesDirBuilder.append(tilesPath);
        String tilesDir = tilesDirBuilder.toString();
        StringBuilder indoorDirBuilder = new StringBuilder();
        indoorDirBuilder.append(mapBaseStorage);
        indoorDirBuilder.append(indoorPath);
        String indoorDir = indoorDirBuilder.toString();
        StringBuilder scenicDirBuilder = new StringBuilder();
        scenicDirBuilder.append(mapBaseStorage);
        scenicDirBuilder.append(scenicPath);
        String scenicDir = scenicDirBuilder.toString();
        // Only the last fragment is inspected; if it is null, is not a MapInteractiveFragment, or
        // has no map view, the method returns without deleting anything.
        NodeFragment lastFragment = CC.getLastFragment();
        if (lastFragment != null) {
            GLMapView mapView = lastFragment instanceof MapInteractiveFragment ? ((MapInteractiveFragment) lastFragment).getMapView() : null;
            if (mapView != null) {
                // the map database is closed while its cache files are deleted
                mapView.closeMapDB();
                IOUtil.deleteFileOrDir(new File(tilesDir));
                IOUtil.deleteFileOrDir(new File(indoorDir));
                IOUtil.deleteFileOrDir(new File(scenicDir));
                // Reopened only after all three directories have been processed.
                mapView.openMapDB();
            }
        }
    }
}
