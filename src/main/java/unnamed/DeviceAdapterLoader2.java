/*
 * Loads the device-adaptation database and picks the entry that matches this device. startLoad
 * first reports the match stored in AdapterHistoryRecorder preferences. It then builds the local
 * DeviceFeature from Build fields and reads three encrypted, gzip-compressed copies of the
 * database (local file, cloud file, custom-tag file or bundled asset) in loadAdapterDatabase. It
 * compares the versions on their first lines and parses the newest copy when it is newer than the
 * stored version. Parsed lines go to AdapterMatcher, and its best result becomes adapterInfo, is
 * reported to the listener and is saved by storeAdaptedInfo for loadAdapterFromHistory on the next
 * start.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class DeviceAdapterLoader2 {
    /**
     * Directory under the app root that holds the local and cloud database files; startLoad
     * creates it when it is missing.
     */
    public static final String adapterDir = PathUtils.getAppRootDirectory() + "AutoDeviceAdapter/";
    public static String TAG = "AdapterInfoLoader";
    public DeviceFeature deviceFeature;
    public DeviceAdapterItem adapterInfo;
    /**
     * Keeps the last match between runs; storeAdaptedInfo, removeStoredKeys and
     * loadAdapterFromHistory must agree on the key names used with it.
     */
    public AdapterHistoryRecorder prefs = AdapterHistoryRecorder.getInstance();
    /**
     * Items from the database being parsed, keyed by id, so that a type-1 line can borrow the
     * config of an earlier line; it is cleared after every parse.
     */
    public Map adapterItems = new HashMap<String, DeviceAdapterItem>();

    /**
     * onAdapterLoaded fires for the first adapterInfo, whether it comes from history or from the
     * database; onAdapterUpdated fires when a newer database replaces an existing adapterInfo.
     */
    public interface AdapterLoadListener {
        void onAdapterLoaded(boolean isAdapted, boolean isCloudControl, DeviceAdapterItem deviceAdapterItem, long version);

        void onAdapterUpdated(DeviceAdapterItem deviceAdapterItem, long version);
    }

    /**
     * Clears every key that storeAdaptedInfo may write, so no value from an earlier match survives
     * a new store, for example a configGroup when the new item has none.
     */
    public final void removeStoredKeys() {
        this.prefs.remove("isLoaded");
        this.prefs.remove("isAdapted");
        this.prefs.remove("fileVersion");
        this.prefs.remove("adapterItemId");
        this.prefs.remove("businessType");
        this.prefs.remove("deviceFeature");
        this.prefs.remove("funcGroups");
        this.prefs.remove("configGroup");
        this.prefs.remove("isCloudControl");
    }

    /**
     * Returns true in every case; when syncExec is false the database step ends later on a worker
     * thread, so callers learn the outcome only through the listener.
     */
    public boolean startLoad(final Context context, final boolean syncExec, final AdapterLoadListener listener) {
        Logger.info(TAG, "sync load start");
        File adapterFileDir = new File(adapterDir);
        // Stored preferences are loaded only when the directory already exists; a newly created
        // directory means nothing was stored, so isAdapted then reads false.
        if (adapterFileDir.exists()) {
            this.prefs.load();
        } else {
            boolean mkdirsRet = adapterFileDir.mkdirs();
            Logger.info(TAG, "load mkdirs ret={?}", Boolean.valueOf(mkdirsRet));
        }
        new AdapterConfigUpdater().init();
        // Reporting the stored match first gives the listener a result before the database is
        // read; the database step later calls onAdapterUpdated if a newer version matches.
        if (this.prefs.getBoolean("isAdapted", false)) {
            loadAdapterFromHistory(listener);
        }
        Runnable loadDatabaseTask = new Runnable() {
            public void run() {
                Logger.info(DeviceAdapterLoader2.TAG, "loadDatabase start");
                // The device feature must exist before the database is parsed, because each parsed
                // item is matched against deviceFeature.
                DeviceAdapterLoader2.this.loadLocalDeviceFeature(context);
                DeviceAdapterLoader2.this.loadAdapterDatabase(context, listener);
                Logger.info(DeviceAdapterLoader2.TAG, "loadDatabase end");
                // The survey setup runs only for business type 0, and it is posted as a separate
                // task so that it does not hold up this one.
                if (adapterInfo != null && adapterInfo.businessType == 0) {
                    ThreadUtils2.execute(new Runnable() {
                        public void run() {
                            if (DeviceAdapterManager.getInstance().isAdaptive()) {
                                SurveyManager.getInstance().init(DeviceAdapterLoader2.this.prefs);
                            }
                        }
                    });
                }
                // The path check is scheduled only when DeviceAdapterManager reports adaptive
                // mode, and only after the database step has finished.
                if (DeviceAdapterManager.getInstance().isAdaptive()) {
                    new PathChecker().scheduleCheck();
                }
            }
        };
        // With syncExec the database step runs on the calling thread before this method returns;
        // otherwise it is posted to ThreadUtils2 and may finish later.
        if (syncExec) {
            Logger.info(TAG, "sync load database");
            loadDatabaseTask.run();
        } else {
            Logger.info(TAG, "async load database");
            ThreadUtils2.execute(loadDatabaseTask);
        }
        Logger.info(TAG, "sync load end");
        return true;
    }

    /**
     * Example: with a stored version of 5, local file 7, cloud file 6 and asset 4, the local file
     * wins (7 > 4 and 7 >= 6); it is parsed, and version 7 is stored.
     */
    public final void loadAdapterDatabase(Context context, AdapterLoadListener listener) {
        Logger.info(TAG, "loadAdapterDatabase start");
        long historyVersion = this.prefs.getLong("fileVersion", 0L);
        Logger.info(TAG, "loadAdapterDatabase, historyVersion={?}", Long.valueOf(historyVersion));
        byte[] fileBuffer = readDataFromFile(false);
        long fileVersion = readVersion(fileBuffer);
        Logger.info(TAG, "loadAdapterDatabase, fileVersion={?}", Long.valueOf(fileVersion));
        byte[] cloudFileBuffer = readDataFromFile(true);
        long cloudFileVersion = readVersion(cloudFileBuffer);
        Logger.info(TAG, "loadAdapterDatabase, cloudFileVersion={?}", Long.valueOf(cloudFileVersion));
        byte[] assetBuffer = readDataFromAsset(context);
        long assetVersion = readVersion(assetBuffer);
        Logger.info(TAG, "loadAdapterDatabase, assetVersion={?}", Long.valueOf(assetVersion));
        long curVersion = 0L;
        boolean isCloudDatabase = false;
        // A missing or unreadable copy has version 0, so it never beats a stored version; when no
        // copy is newer than history, nothing is parsed.
        if (historyVersion < fileVersion || historyVersion < assetVersion || historyVersion < cloudFileVersion) {
            DeviceAdapterItem adapterInfo2;
            // On ties, the local file beats the cloud file but must be strictly newer than the
            // asset, and the cloud file must also be strictly newer than the asset; otherwise the
            // asset is used, so three copies all at version 3 select the asset.
            if (fileVersion > assetVersion && fileVersion >= cloudFileVersion) {
                Logger.info(TAG, "loadAdapterDatabase, fileVersion is newest, need to update");
                adapterInfo2 = parseAdapterDatabase(fileBuffer, String.valueOf(fileVersion));
                curVersion = fileVersion;
            } else if (cloudFileVersion > assetVersion) {
                Logger.info(TAG, "loadAdapterDatabase, cloudFileVersion is newest, need to update");
                adapterInfo2 = parseAdapterDatabase(cloudFileBuffer, String.valueOf(cloudFileVersion));
                curVersion = cloudFileVersion;
                isCloudDatabase = true;
            } else {
                Logger.info(TAG, "loadAdapterDatabase, assetVersion is newest, need to update");
                adapterInfo2 = parseAdapterDatabase(assetBuffer, String.valueOf(assetVersion));
                curVersion = assetVersion;
            }
            Logger.info(TAG, "loadAdapterDatabase, loadAdapterInfo end");
            // A null parse result, from no match or from a read error, leaves adapterInfo
            // unchanged and skips the listener, but curVersion is still stored below.
            if (curVersion > historyVersion && adapterInfo2 != null) {
                // A null adapterInfo means nothing was loaded from history, so this is the first
                // result; otherwise the history item is replaced and reported as an update.
                if (this.adapterInfo == null) {
                    this.adapterInfo = adapterInfo2;
                    if (listener != null) {
                        listener.onAdapterLoaded(true, isCloudDatabase, adapterInfo2, curVersion);
                    }
                } else {
                    this.adapterInfo = adapterInfo2;
                    if (listener != null) {
                        listener.onAdapterUpdated(adapterInfo2, curVersion);
                    }
                }
            }
        } else {
            Logger.info(TAG, "loadAdapterDatabase, historyVersion is newest, don't need to be updated");
            curVersion = historyVersion;
        }
        Logger.info(TAG, "loadAdapterDatabase mAdapterInfo={?}", this.adapterInfo);
        // Stores whenever a newer version was chosen, even without a new match; in that case
        // adapterInfo still holds its earlier value, such as the history item, and that value is
        // stored under the new version.
        if (curVersion != historyVersion) {
            storeAdaptedInfo(curVersion, this.adapterInfo, isCloudDatabase);
        }
        Logger.info(TAG, "loadAdapterDatabase end");
    }

    public final void loadAdapterFromHistory(AdapterLoadListener listener) {
        Logger.info(TAG, "loadAdapterFromHistory start");
        // Rebuilds the item from the strings that storeAdaptedInfo wrote; type is not stored, so
        // it is set to 0 here.
        this.adapterInfo = new DeviceAdapterItem();
        this.adapterInfo.id = this.prefs.getString("adapterItemId", "");
        this.adapterInfo.type = 0;
        this.adapterInfo.businessType = this.prefs.getInt("businessType", 0);
        long tmpVersion = this.prefs.getLong("fileVersion", 0L);
        boolean isCloudControl = this.prefs.getBoolean("isCloudControl", false);
        String historyFeature = this.prefs.getString("deviceFeature", "");
        this.adapterInfo.featureGroup = new DeviceFeature(historyFeature, true);
        String historyConfig = this.prefs.getString("configGroup", "");
        this.adapterInfo.configGroup = new AdapterConfigGroup(historyConfig, true);
        String historyFuncGroups = this.prefs.getString("funcGroups", "");
        this.adapterInfo.moduleFuncGroups = DeviceAdapterItem.buildModuleFuncs();
        // The split keeps empty parts (limit -1), so part i lines up with module i as joined in
        // storeAdaptedInfo; parts with no module at that index are skipped.
        String[] funcGroupArray = historyFuncGroups.split("#", -1);
        for (int i = 0; i < funcGroupArray.length; i++) {
            if (this.adapterInfo.moduleFuncGroups.get(i) != null) {
                this.adapterInfo.moduleFuncGroups.get(i).setConfig(funcGroupArray[i], true);
            }
        }
        Logger.info(TAG, "loadAdapterFromHistory, mAdapterInfo,version={?},  id={?}, deviceFeature={?}, configGroup={?}, funcGroups={?}", Long.valueOf(tmpVersion), this.adapterInfo.id, historyFeature, historyConfig, historyFuncGroups);
        if (listener != null) {
            // adapterInfo was assigned just above, so the first argument is always true here.
            listener.onAdapterLoaded(this.adapterInfo != null, isCloudControl, this.adapterInfo, tmpVersion);
        }
        Logger.info(TAG, "loadAdapterFromHistory end");
    }

    /**
     * Skips the first line, which holds the version, and offers each parsed line to AdapterMatcher
     * with the version string as key; the matcher's best result is returned through release().
     */
    public final DeviceAdapterItem parseAdapterDatabase(byte[] decDataBuffers, String key) {
        StringReader reader = null;
        BufferedReader bufferedReader = null;
        String line;
        try {
            // The bytes are decoded with the platform default charset.
            reader = new StringReader(new String(decDataBuffers));
            bufferedReader = new BufferedReader(reader);
            bufferedReader.readLine();
            while (true) {
                line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                DeviceAdapterItem item = parseAdapterItem(line);
                if (item != null) {
                    AdapterMatcher.getInstance().addMatchedAdapter(this.deviceFeature, item, key);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.error(TAG, "load fail, file:{?}", (Throwable) e);
            return null;
        } finally {
            IoUtils2.closeQuietly(reader);
            IoUtils2.closeQuietly(bufferedReader);
            // Clearing here, on success or failure, stops type-1 references from resolving to
            // items of a previously parsed database.
            this.adapterItems.clear();
        }
        DeviceAdapterItem bestMatch = AdapterMatcher.getInstance().getMatchResult();
        if (bestMatch == null) {
            Logger.info(TAG, "no match to this device");
            return null;
        }
        return bestMatch.release();
    }

    /**
     * Builds the feature only once per loader; later calls return at once. Each numbered slot
     * receives one device property.
     */
    public final void loadLocalDeviceFeature(Context context) {
        if (this.deviceFeature == null) {
            Logger.info(TAG, "loadLocalDeviceFeature start");
            String fingerPrint = Build.FINGERPRINT;
            Logger.info(TAG, "loadLocalDeviceFeature, fingerPrint:{?}", fingerPrint);
            this.deviceFeature = new DeviceFeature();
            if (TextUtils.isEmpty(fingerPrint)) {
                // When the fingerprint is empty, an equivalent string is assembled in the
                // fingerprint layout brand/product/device:release/id/incremental:type/tags.
                String sb = Build.BRAND + '/' + Build.PRODUCT + '/' + Build.DEVICE + ':' + Build.VERSION.RELEASE + '/' + Build.ID + '/' + Build.VERSION.INCREMENTAL + ':' + Build.TYPE + '/' + Build.TAGS;
                this.deviceFeature.setFeature(0, sb);
            } else {
                this.deviceFeature.setFeature(0, fingerPrint);
            }
            this.deviceFeature.setFeature(1, Build.BRAND);
            this.deviceFeature.setFeature(2, Build.PRODUCT);
            this.deviceFeature.setFeature(3, Build.MODEL);
            this.deviceFeature.setFeature(4, Build.MANUFACTURER);
            this.deviceFeature.setFeature(5, Build.VERSION.RELEASE);
            this.deviceFeature.setFeature(6, String.valueOf(Build.VERSION.SDK_INT));
            this.deviceFeature.setFeature(7, Build.BOARD);
            this.deviceFeature.setFeature(8, Build.DEVICE);
            this.deviceFeature.setFeature(9, SystemPropertiesReflect.getProperty("ro.board.platform"));
            this.deviceFeature.setFeature(10, Build.CPU_ABI);
            this.deviceFeature.setFeature(11, String.valueOf(DeviceInfo2.getInstance(context).getSignalStrengthA()));
            this.deviceFeature.setFeature(12, String.valueOf(DeviceInfo2.getInstance(context).getSignalStrengthB()));
            this.deviceFeature.setFeature(13, String.valueOf(DeviceInfo2.getInstance(context).getSignalLevel()));
            this.deviceFeature.setFeature(14, Build.DISPLAY);
            Logger.info(TAG, "loadLocalDeviceFeature end, {?}", this.deviceFeature);
        }
    }

    /**
     * Fields are split on '#': id, type, business type and feature group, followed either by a
     * referenced item id (type 1) or by a config group and then one config per module.
     */
    public final DeviceAdapterItem parseAdapterItem(String adpStr) {
        DeviceAdapterItem deviceAdapterItem = null;
        String[] infoArray = adpStr.split("#", -1);
        // For example "a#0#0#f" has only four fields, so it is logged and null is returned.
        if (infoArray.length < 5) {
            Logger.info(TAG, "parseAdapterItem fail, record={?}", adpStr);
            return deviceAdapterItem;
        }
        DeviceAdapterItem adapterItem = new DeviceAdapterItem();
        adapterItem.id = infoArray[0];
        adapterItem.type = AdapterUtils.parseIntOrDefault(infoArray[1], 0);
        adapterItem.businessType = AdapterUtils.parseIntOrDefault(infoArray[2], 0);
        adapterItem.featureGroup = new DeviceFeature(infoArray[3], true);
        // A type-1 item shares the config group and module groups of the item whose id is in field
        // 4, and that item must appear earlier in the same database; if it does not, the item
        // keeps an empty module array and no config group.
        if (adapterItem.type == 1) {
            adapterItem.moduleFuncGroups = new SparseArray();
            DeviceAdapterItem otherItem = (DeviceAdapterItem) this.adapterItems.get(infoArray[4]);
            if (otherItem != null) {
                adapterItem.configGroup = otherItem.configGroup;
                adapterItem.moduleFuncGroups = otherItem.moduleFuncGroups;
            } else {
                Logger.info(TAG, "parseAdapterItem otherItem = null");
            }
        } else {
            adapterItem.configGroup = new AdapterConfigGroup(infoArray[4], false);
            adapterItem.moduleFuncGroups = DeviceAdapterItem.buildModuleFuncs();
            // Field i+5 configures module i. With 7 fields, modules 0 and 1 get fields 5 and 6,
            // and any further modules are left as buildModuleFuncs created them.
            for (int i = 0; i < infoArray.length - 5; i++) {
                if (adapterItem.moduleFuncGroups.get(i) != null) {
                    adapterItem.moduleFuncGroups.get(i).setConfig(infoArray[i + 5], false);
                }
            }
        }
        // Items are recorded even when a type-1 reference failed, and a later line with the same
        // id replaces the earlier one.
        this.adapterItems.put(adapterItem.id, adapterItem);
        return adapterItem;
    }

    /**
     * Prefers DeviceAdapterRepository.dat in the custom-tag directory over the bundled asset.
     * Either source is decrypted natively and gunzipped, and null is returned when reading fails.
     */
    public final byte[] readDataFromAsset(Context context) {
        Logger.info(TAG, "readDataFromAsset start");
        byte[] assetBuffer = null;
        InputStream is = null;
        try {
            String filePath = JNIContext.getInstance().getCustomTag() + File.separator + "DeviceAdapterRepository.dat";
            File file = new File(filePath);
            Logger.info(TAG, "readDataFromAsset, updatePath:{?}, isFile:{?}", filePath, Boolean.valueOf(file.isFile()));
            if (file.isFile()) {
                is = new FileInputStream(file);
            } else {
                is = context.getResources().getAssets().open("DeviceAdapterRepository.dat");
            }
            assetBuffer = AdapterUtils.readStreamToBytes(is);
        } catch (IOException e) {
            Logger.error(TAG, "loadAdapterDatabase exception", (Throwable) e);
        } finally {
            IoUtils2.closeQuietly(is);
        }
        // Decryption and decompression run only when bytes were read, so a read failure returns
        // null instead of passing null to the native call.
        if (assetBuffer != null) {
            Logger.info(TAG, "readDataFromAsset decrypt");
            byte[] decryptDataBuffer = AndroidAdapterConfiger.nativeConfigDecrypt(assetBuffer, assetBuffer.length, null);
            Logger.info(TAG, "readDataFromAsset uncompress");
            assetBuffer = AdapterUtils.decompressGzip(decryptDataBuffer);
        }
        Logger.info(TAG, "readDataFromAsset end, assetBuffer len={?}", Integer.valueOf(assetBuffer == null ? 0 : assetBuffer.length));
        return assetBuffer;
    }

    /**
     * isCloudDatabase chooses between the cloud-delivered file and the local database file in
     * adapterDir; a missing file returns null, which readVersion treats as version 0.
     */
    public final byte[] readDataFromFile(boolean isCloudDatabase) {
        Logger.info(TAG, "readDataFromFile start");
        byte[] fileBuffer = null;
        FileInputStream is = null;
        String databaseFileName = isCloudDatabase ? "cc_DeviceAdapterRepository.dat" : "DeviceAdapterRepository.dat";
        File file = new File(adapterDir + databaseFileName);
        if (file.isFile()) {
            try {
                is = new FileInputStream(file);
                fileBuffer = AdapterUtils.readStreamToBytes(is);
            } catch (Exception e) {
                Logger.error(TAG, "loadAdapterDatabase exception", (Throwable) e);
            } finally {
                IoUtils2.closeQuietly(is);
            }
            if (fileBuffer != null) {
                Logger.info(TAG, "readDataFromFile decrypt");
                byte[] decryptDataBuffer = AndroidAdapterConfiger.nativeConfigDecrypt(fileBuffer, fileBuffer.length, null);
                Logger.info(TAG, "readDataFromFile uncompress");
                fileBuffer = AdapterUtils.decompressGzip(decryptDataBuffer);
            }
        }
        Logger.info(TAG, "readDataFromFile end, fileBuffer len={?}", Integer.valueOf(fileBuffer == null ? 0 : fileBuffer.length));
        return fileBuffer;
    }

    /**
     * The version is the first '#'-separated field of the first line, so "12#..." gives 12; empty
     * input, a missing line or a field that is not a number gives 0.
     */
    public static long readVersion(byte[] decDataBuffers) {
        long version = 0L;
        if (decDataBuffers == null || decDataBuffers.length == 0) {
            return version;
        }
        StringReader reader = new StringReader(new String(decDataBuffers));
        BufferedReader bufferedReader = new BufferedReader(reader);
        try {
            String versionLine = bufferedReader.readLine();
            if (versionLine == null) {
                Logger.info(TAG, "readVersion, version == null");
                return version;
            }
            String[] array = versionLine.split("#", -1);
            if (array.length <= 0) {
                return version;
            }
            version = Long.parseLong(array[0]);
            return version;
        } catch (IOException | NumberFormatException e) {
            Logger.error(TAG, "getVersion exception:", (Throwable) e);
            version = 0L;
        } finally {
            IoUtils2.closeQuietly(bufferedReader);
            IoUtils2.closeQuietly(reader);
        }
        return version;
    }

    /**
     * Rewrites the whole stored record: it clears the old keys, sets isLoaded and the version, and
     * sets isAdapted to false when the version is 0 or there is no item. Otherwise it saves the
     * item's id, business type, features, config and module configs. store() then persists
     * everything.
     */
    public final void storeAdaptedInfo(long version, DeviceAdapterItem adapterInfo, boolean isCloudControl) {
        Logger.info(TAG, "storeAdaptedInfo start");
        removeStoredKeys();
        this.prefs.setBoolean("isLoaded", true);
        this.prefs.setLong("fileVersion", version);
        if (version == 0L || adapterInfo == null) {
            this.prefs.setBoolean("isAdapted", false);
        } else {
            this.prefs.setBoolean("isAdapted", true);
            this.prefs.setBoolean("isCloudControl", isCloudControl);
            this.prefs.setString("adapterItemId", adapterInfo.id);
            this.prefs.setInt("businessType", adapterInfo.businessType);
            this.prefs.setString("deviceFeature", adapterInfo.featureGroup.getFeatureString());
            if (adapterInfo.configGroup != null) {
                this.prefs.setString("configGroup", adapterInfo.configGroup.serialize());
            }
            String funcGroupsStr = "";
            for (int i = 0; i < adapterInfo.moduleFuncGroups.size(); i++) {
                // Module configs are joined with '#' in index order, so three modules give
                // "c0#c1#c2", which loadAdapterFromHistory splits back by index.
                funcGroupsStr = funcGroupsStr + adapterInfo.moduleFuncGroups.get(i).getConfig();
                if (i < adapterInfo.moduleFuncGroups.size() - 1) {
                    funcGroupsStr = funcGroupsStr + "#";
                }
            }
            this.prefs.setString("funcGroups", funcGroupsStr);
        }
        this.prefs.store();
        Logger.info(TAG, "storeAdaptedInfo end");
    }
}
