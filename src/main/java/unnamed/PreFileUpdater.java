package unnamed;

import com.autonavi.auto.offline.net.AutoOfflineMapNetQuiry;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.BaseUrl;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.MaterialMetadata;
import com.autonavi.common.utils.Md5Utility;
import com.autonavi.common.utils.ZipUtils;
import com.autonavi.plugin.util.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the route planning index (pre.idx) of the whole country again once the server named a
 * newer version: the package comes from the route base address plus the package's sub-address, is
 * checked against its MD5, unpacked into the route folder, and the package is then stored as
 * the latest version (status 8).
 */
public class PreFileUpdater {
    private static final int TIMEOUT_MS = 15000;

    /** Downloads and unpacks the route package of the node; false when any step failed. */
    public boolean update(MapCityItem item) {
        MaterialMetadata metadata = item == null ? null : item.getRouteMetadata();
        if (metadata == null || metadata.getSubUrl() == null || metadata.getSubUrl().length() == 0) {
            AutoErrorReporter.report(null, "updatePreFile no route package address", false);
            return false;
        }
        BaseUrl baseUrl = BaseUrlDbManager.getInstance().getBaseUrl();
        if (baseUrl == null || baseUrl.getRouteBaseUrl() == null) {
            AutoErrorReporter.report(null, "updatePreFile no route base url", false);
            return false;
        }
        File zip = new File(OfflinePathUtil.getFilePath("pre.idx.zip.tmp"));
        zip.getParentFile().mkdirs();
        if (!download(baseUrl.getRouteBaseUrl() + metadata.getSubUrl(), zip)) {
            zip.delete();
            return false;
        }
        String md5 = metadata.getMd5();
        if (md5 != null && md5.length() > 0 && !md5.equalsIgnoreCase(Md5Utility.getFileMD5(zip))) {
            AutoErrorReporter.report(null, "updatePreFile md5 mismatch", false);
            zip.delete();
            return false;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(zip);
            ZipUtils.decompress(in, OfflinePathUtil.getDirPath());
        } catch (Exception e) {
            AutoErrorReporter.report(e, "updatePreFile unzip fail", false);
            return false;
        } finally {
            IOUtil.closeQuietly(in);
            zip.delete();
        }
        metadata.setPersistenceStatus(OfflineDbSync.STATUS_LATEST);
        metadata.setDownloadedSize(metadata.getZipSize() == null ? 0L : metadata.getZipSize());
        metadata.setTime(System.currentTimeMillis());
        MaterialMetadataDbManager.getInstance().insertOrReplace(metadata);
        AutoOfflineLog.log("offline pre download success version = {?}", metadata.getVersionNum());
        return true;
    }

    private static boolean download(String address, File target) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                AutoErrorReporter.report(null, "updatePreFile http " + connection.getResponseCode(), false);
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(target);
            IOUtil.copy(in, out);
            return true;
        } catch (Exception e) {
            AutoErrorReporter.report(e, "updatePreFile download fail", false);
            return false;
        } finally {
            IOUtil.closeQuietly(in);
            IOUtil.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Answer of the version request of the route planning index: once the server's version and address
     * are in, the updater downloads the index (off the network thread); a failed request leaves it.
     */
    public static final class RouteIndexVersionCallback implements AutoOfflineMapNetQuiry.RefreshCallback {
        final PreFileUpdater updater;
        final MapCityItem item;

        public RouteIndexVersionCallback(PreFileUpdater updater, MapCityItem item) {
            this.updater = updater;
            this.item = item;
        }

        @Override
        public void onSuccess() {
            AutoAsyncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (updater.update(item)) {
                        OfflineNotifier.getInstance().notifyDataChanged(item);
                    }
                }
            });
        }

        @Override
        public void onError(Throwable e) {
            AutoOfflineLog.log("offline pre download version request fail {?}", e);
        }
    }
}
