/*
 * Loads a device-adaptation repository file and picks the service config that fits this device.
 * syncLoad first fills featureStore with local device features, then reads diu, then calls
 * loadDatabase. loadDatabase reads the file, decrypts it and unzips it, then takes the version
 * from the leading number on the first line. It parses each later '#'-separated record and passes
 * it, with the features, version and diu, to the shared AdapterMatcher, whose first entry becomes
 * adapterInfo. When the version differs from the one recorded, the recorder is reset to the new
 * version and an issue is reported. featureStore and diu must be set before parseDatabase runs.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;

/**
 * 设备适配加载
 */
public class DeviceAdapterLoader {
    /**
     * Computed once at class load from the app root directory, so later changes to that root are
     * not seen here.
     */
    public static final String DATA_DIR =
            PathUtils.getAppRootDirectory() + "AutoDeviceAdapter/";
    public static String TAG ="IssueClusionLoader";

    /**
     * Result of the last loadDatabase that found a positive version; null when no record matched,
     * and left unchanged when the file is missing or has no version.
     */
    public ServiceConfig adapterInfo;

    /**
     * Built once by loadLocalFeatures and reused on later loads; passed to the matcher with every
     * record.
     */
    public DeviceFeature featureStore;

    /**
     * Set by syncLoad just before loadDatabase and handed to the matcher for each record.
     */
    public String diu;

    /**
     * 读取二进制数据的版本信息
     * @param data 二进制数据
     * @return 版本号
     */

        
    public static long readVersion(byte[] data) {

        // A null, empty or unreadable input gives 0, which loadDatabase treats as no data.
        if (data == null) {

            return 0L;

        }

        if (data.length == 0) {

            return 0L;

        }

        StringReader sReader = new StringReader(new String(data));

        BufferedReader bufferReader = new BufferedReader(sReader);

        try {

            // Only the first line is read; for a first line "123#x" the version is 123, while
            // "abc" throws NumberFormatException and gives 0.
            String line = bufferReader.readLine();

            if (line == null) {

                Logger2.log(TAG, "readVersion, version == null", new Object[0]);
                return 0L;
            }

            // split always returns at least one element, so parts[0] exists even when the line has
            // no '#'.
            String[] parts = line.split("#", -1);
            if (parts.length <= 0) {
                return 0L;
            }
            return Long.parseLong(parts[0]);
        } catch (IOException | NumberFormatException e) {
            Logger2.logError(TAG, "getVersion exception:", e, new Object[0]);
            return 0L;
        } finally {
            IoUtils2.closeQuietly(bufferReader);
            IoUtils2.closeQuietly(sReader);
        }

    }

    /**
     * Always returns true; the real outcome reaches the caller only through loadCallback. Features
     * are loaded first because parseDatabase matches records against featureStore.
     */
    public boolean syncLoad(Context context, boolean sync, LoadCallback loadCallback) {
        Logger2.log(TAG, "sync load start", new Object[0]);
        loadLocalFeatures(context);
        this.diu = NetworkParam.getDiu();
        Logger2.log(TAG, "sync load start,mDiu={?}", new Object[] { this.diu });
        loadDatabase(context, loadCallback);
        return true;
    }

    /**
     * 读取数据库
     * @param context     上下文
     * @param loadCallback 读取数据回调
     */

    public final void loadDatabase(Context context, LoadCallback loadCallback) {

        // Null when the file is absent or fails to read, which makes readVersion return 0.
        byte[] data = readDataFromFile();

        long version = readVersion(data);

        Logger2.log(TAG, "loadIssueClusionDatabase, cloudFileVersion={?}", new Object[] { Long.valueOf(version) });

        // A missing or non-positive version reports (false, false, null) and returns before
        // adapterInfo or the recorder is touched.
        if (version <= 0L) {

            if (loadCallback != null) {

                loadCallback.onLoaded(false, false, null, version);

                return;

            }

            return;

        }

        ServiceConfig serviceConfig = parseDatabase(data, String.valueOf(version));

        Logger2.log(TAG, "loadIssueClusionDatabase, loadAdapterInfo end", new Object[0]);

        this.adapterInfo = serviceConfig;

        // Reports success even when no record matched, in which case serviceConfig is null.
        if (loadCallback != null)

            loadCallback.onLoaded(true, true, serviceConfig, version);

        // The default of 0 means a first load with any positive version counts as a new version.
        long repositoryVersion = IssueClusionRecorder.getInstance().getLong("repositoryVersion", 0L);

        if (repositoryVersion != version) {

            Logger2.log(TAG, "loadIssueClusionDatabase, has new version! repositoryVersion={?},version={?}", new Object[] { Long.valueOf(repositoryVersion), Long.valueOf(version) });

            // Cleared before the new version is written, so only the new repositoryVersion
            // survives, and store persists it.
            IssueClusionRecorder.getInstance().clear();

            IssueClusionRecorder.getInstance().setLong("repositoryVersion", version);

            IssueClusionRecorder.getInstance().store();

            IssueReporter.reportIssue(1, -1, -1, -1, String.valueOf(version), "", "", "");

        }

        Logger2.log(TAG, "loadIssueClusionDatabase mAdapterInfo={?}", new Object[] { this.adapterInfo });

        Logger2.log(TAG, "loadIssueClusionDatabase end", new Object[0]);

    }

    public final ServiceConfig parseDatabase(byte[] data, String version) {

        StringReader stringReader = null;

        BufferedReader bufferedReader = null;

        try {

            stringReader = new StringReader(new String(data));

            bufferedReader = new BufferedReader(stringReader);

            // the first line holds the version
            bufferedReader.readLine();

            // Reads one record per line until end of input; each valid record is handed to the
            // matcher before the next is read.
            while (true) {

                ServiceConfig serviceConfig;

                String line = bufferedReader.readLine();

                if (line == null) {

                    IoUtils2.closeQuietly(stringReader);

                    IoUtils2.closeQuietly(bufferedReader);

                    // Once all records are fed in, the result comes from the matcher's first
                    // entry, and null means no record fit this device.
                    ServiceConfig matchResult = AdapterMatcher.getInstance().getFirstKvItem();

                    if (matchResult == null) {

                        Logger2.log(TAG, "no match to this device", new Object[0]);

                        return null;

                    }

                    return matchResult.self();

                }

                serviceConfig = parseAdapterItem(line);

                // Lines with fewer than six fields come back null and are skipped without stopping
                // the parse.
                if (serviceConfig == null)

                    continue;

                AdapterMatcher.getInstance().addMatchedKv(this.featureStore, serviceConfig, version, this.diu);

            }

        } catch (IOException e) {

            e.printStackTrace();

            Logger2.logError(TAG, "load fail, file:{?}", e, new Object[0]);

            return null;

        } finally {

            IoUtils2.closeQuietly(stringReader);

            IoUtils2.closeQuietly(bufferedReader);

        }

    }

    /**
     * 加载本地特征
     *
     * @param context 上下文
     */
    public final void loadLocalFeatures(Context context) {

        // The guard makes the Build lookups run once per instance.
        if (this.featureStore == null) {

            Logger2.log(TAG, "loadLocalDeviceFeature start", new Object[0]);

            Logger2.log(TAG, "loadLocalDeviceFeature, fingerPrint:{?}", new Object[] { Build.FINGERPRINT });

            this.featureStore = new DeviceFeature();

            // When the platform fingerprint is empty, one is built from Build fields in the layout
            // brand/product/device:release/id/incremental:type/tags.
            if (TextUtils.isEmpty(Build.FINGERPRINT)) {
                this.featureStore.setFeature(0, Build.BRAND + "/" + Build.PRODUCT + "/" + Build.DEVICE + ":" + Build.VERSION.RELEASE + "/" + Build.ID + "/" + Build.VERSION.INCREMENTAL + ":" + Build.TYPE + "/" + Build.TAGS);
            } else {
                this.featureStore.setFeature(0, Build.FINGERPRINT);
            }

            // Each index holds one fixed Build or device value, so moving a value to another index
            // changes what that slot means to every reader of featureStore.
            this.featureStore.setFeature(1, Build.BRAND);

            this.featureStore.setFeature(2, Build.PRODUCT);

            this.featureStore.setFeature(3, Build.MODEL);

            this.featureStore.setFeature(4, Build.MANUFACTURER);

            this.featureStore.setFeature(5, Build.VERSION.RELEASE);

            this.featureStore.setFeature(6, String.valueOf(Build.VERSION.SDK_INT));

            this.featureStore.setFeature(7, Build.BOARD);

            this.featureStore.setFeature(8, Build.DEVICE);

            this.featureStore.setFeature(9, SystemPropertiesReflect.getProperty("ro.board.platform"));

            this.featureStore.setFeature(10, Build.CPU_ABI);

            this.featureStore.setFeature(11, String.valueOf(DeviceInfo2.getInstance(context).getSignalStrengthA()));

            this.featureStore.setFeature(12, String.valueOf(DeviceInfo2.getInstance(context).getSignalStrengthB()));

            this.featureStore.setFeature(13, String.valueOf(DeviceInfo2.getInstance(context).getSignalLevel()));

            this.featureStore.setFeature(14, Build.DISPLAY);

            Logger2.log(TAG, "loadLocalDeviceFeature end, {?}", new Object[] { this.featureStore });

        }

    }

    /**
     * 把字符串型数据转换为设备适配信息
     *
     * @param record 配置字符串
     * @return 设备适配信息
     */

    public final ServiceConfig parseAdapterItem(String record) {

        // The -1 limit keeps trailing empty fields, so "a#1#t#h#p#" gives six fields with an empty
        // version.
        String[] fields = record.split("#", -1);

        if (fields.length < 6) {

            Logger2.log(TAG, "parseAdapterItem fail, record={?}", new Object[] { record });

            return null;

        }

        ServiceConfig serviceConfig = new ServiceConfig();

        serviceConfig.serviceName = fields[0];

        // A port field that does not parse gives 0.
        serviceConfig.port = AdapterUtils.parseIntOrDefault(fields[1], 0);

        // With port 1, field 2 is kept as a raw token; any other port parses it into a
        // DeviceFeature. For example, "svc#1#tok#host#path#v" gives token "tok".
        if (serviceConfig.port == 1) {

            serviceConfig.token = fields[2];

        } else {

            serviceConfig.config = new DeviceFeature(fields[2], true);

        }

        serviceConfig.host = fields[3];

        serviceConfig.path = fields[4];

        serviceConfig.version = fields[5];

        return serviceConfig;

    }

    /**
     * 从文件中读取二进制数据
     *
     * @return 二进制数据
     */

    public final byte[] readDataFromFile() {

        Logger2.log(TAG, "readDataFromFile start", new Object[0]);

        // A fixed file name under DATA_DIR.
        File file = new File(DATA_DIR + "cc_IssueClusionRepository.dat");

        byte[] fileBuffer = null;

        // When the path is missing or is not a regular file, the method returns null without
        // reading.
        if (file.isFile()) {

            FileInputStream fileInputStream = null;

            try {

                try {

                    fileInputStream = new FileInputStream(file);

                    byte[] bytes = AdapterUtils.readStreamToBytes(fileInputStream);

                    fileBuffer = bytes;
                } catch (Exception exception) {

                    Logger2.logError(TAG, "loadAdapterDatabase exception", exception, new Object[0]);
                    // A read failure leaves fileBuffer null, so the decrypt and unzip steps are
                    // skipped.
                    fileBuffer = null;

                }

            } finally {

                IoUtils2.closeQuietly(fileInputStream);

            }

            if (fileBuffer != null) {

                Logger2.log(TAG, "readDataFromFile decrypt", new Object[0]);

                // Decryption runs before gzip decompression, so the file holds compressed data
                // that was then encrypted.
                byte[] decrypted = AndroidAdapterConfiger.nativeConfigDecrypt(fileBuffer, fileBuffer.length, null);

                Logger2.log(TAG, "readDataFromFile uncompress", new Object[0]);

                fileBuffer = AdapterUtils.decompressGzip(decrypted);

            }

        }

        // A null result is logged as length 0.
        Logger2.log(TAG, "readDataFromFile end, fileBuffer len={?}", new Object[] { Integer.valueOf((fileBuffer == null) ? 0 : fileBuffer.length) });

        return fileBuffer;

    }

    /**
     * Called with (false, false, null) when there is no usable version, and with (true, true,
     * config) otherwise, where config may be null.
     */
    public interface LoadCallback {

        void onLoaded(boolean success, boolean valid, ServiceConfig adapterInfo, long version);
    }

}
