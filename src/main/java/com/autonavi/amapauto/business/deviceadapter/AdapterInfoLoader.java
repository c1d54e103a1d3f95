/*
 * Picks the device-adaptation record that fits this device and keeps it across restarts. load()
 * first restores the last adapted record from mHistoryRecorder and reports it, then builds the
 * local device feature set. It next reads two encrypted, compressed databases, one from the SD
 * card folder and one from the update directory or the bundled asset, and parses whichever has the
 * newest version if that is newer than the stored one. Each line is parsed into a
 * DeviceAdapterItem and handed to the AdapterMatcher singleton. The winning match goes to the
 * listener and is written back to the history so the next start can skip the parse.
 */
package com.autonavi.amapauto.business.deviceadapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.autonavi.amapauto.business.deviceadapter.data.AdapterConfigGroup;
import com.autonavi.amapauto.business.deviceadapter.data.DeviceAdapterItem;
import com.autonavi.amapauto.business.deviceadapter.data.DeviceFeatureGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.base.BaseModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.common.CommonModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.guide.GuideModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.lifecycle.LifecycleModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.location.LocationModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.main.MainModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.user.UserModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.vehicle.VehicleModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.functionmodule.voice.VoiceModuleFuncGroup;
import com.autonavi.amapauto.business.deviceadapter.tools.AdapterValidationChecker;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import unnamed.ChannelManager;
import com.autonavi.amapauto.utils.DeviceInfo;
import com.autonavi.amapauto.utils.IOUtils;
import com.autonavi.amapauto.utils.Logger;
import unnamed.PathUtils;
import com.autonavi.amapauto.utils.SystemPropertiesUtil;
import com.autonavi.amapauto.utils.UpdatePathManager;
import com.autonavi.amapauto.utils.task.TaskManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class AdapterInfoLoader {
    public static String TAG = "AdapterInfoLoader";

    /**
     * Splits the fields of each database line and the module groups stored in the history under
     * "funcGroups".
     */
    public static final String SEPARATOR = "#";
    /**
     * A database line needs at least id, type, business type, feature group and config or host id;
     * shorter lines are skipped.
     */
    public static final int MIN_SEGMENT_COUNT = 5;

    public static final String ADAPTER_FILE_NAME = "DeviceAdapterRepository.dat";

    public static final String SDCARD_ADAPTER_FOLDER = PathUtils.getResPath() + "AutoDeviceAdapter/";

    public DeviceFeatureGroup mLocalDeviceFeature;

    public DeviceAdapterItem mAdapterInfo;

    /**
     * Maps item id to parsed item during one pass of loadAdapterInfo, so that items of type 1 can
     * borrow groups from a host parsed earlier; it is emptied when that pass ends.
     */
    public Map<String, DeviceAdapterItem> mMapAdapterCache = new HashMap<>();

    /**
     * Stores the keys written by storeAdaptedInfo: isLoaded, isAdapted, fileVersion,
     * adapterItemId, deviceFeature, configGroup and funcGroups.
     */
    public AdapterHistoryRecorder mHistoryRecorder = new AdapterHistoryRecorder();

    private void loadLocalDeviceFeature(Context context) {
        // Built only once per loader; later calls keep the first result.
        if (mLocalDeviceFeature == null) {
            Logger.d(TAG, "loadLocalDeviceFeature start");

            Logger.d(TAG, "loadLocalDeviceFeature, fingerPrint:{?}", Build.FINGERPRINT);

            mLocalDeviceFeature = new DeviceFeatureGroup();

            // With no fingerprint, slot 0 is rebuilt from its parts in the same
            // brand/product/device:release/id/incremental:type/tags form, so it can still be
            // compared against fingerprint values.
            if (TextUtils.isEmpty(Build.FINGERPRINT)) {
                String brand = Build.BRAND;
                String product = Build.PRODUCT;
                String device = Build.DEVICE;
                String release = Build.VERSION.RELEASE;
                String id = Build.ID;
                String incremental = Build.VERSION.INCREMENTAL;
                String type = Build.TYPE;
                String tags = Build.TAGS;
                mLocalDeviceFeature.setFeature(0, brand + "/" + product + "/" + device + ":"
                        + release + "/" + id + "/" + incremental + ":" + type + "/" + tags);
            } else {
                mLocalDeviceFeature.setFeature(0, Build.FINGERPRINT);
            }
            // Slots 1 to 14 hold single build and screen values; this group is passed to
            // AdapterMatcher for each parsed item.
            mLocalDeviceFeature.setFeature(1, Build.BRAND);
            mLocalDeviceFeature.setFeature(2, Build.PRODUCT);
            mLocalDeviceFeature.setFeature(3, Build.MODEL);
            mLocalDeviceFeature.setFeature(4, Build.MANUFACTURER);
            mLocalDeviceFeature.setFeature(5, Build.VERSION.RELEASE);
            mLocalDeviceFeature.setFeature(6, String.valueOf(Build.VERSION.SDK_INT));
            mLocalDeviceFeature.setFeature(7, Build.BOARD);
            mLocalDeviceFeature.setFeature(8, Build.DEVICE);
            mLocalDeviceFeature.setFeature(9, SystemPropertiesUtil.get("ro.board.platform"));
            mLocalDeviceFeature.setFeature(10, Build.CPU_ABI);
            mLocalDeviceFeature.setFeature(11, String.valueOf(DeviceInfo.getInstance(context).getScreenWidth()));
            mLocalDeviceFeature.setFeature(12, String.valueOf(DeviceInfo.getInstance(context).getScreenHeight()));
            mLocalDeviceFeature.setFeature(13, String.valueOf(DeviceInfo.getInstance(context).getScreenDensity()));
            mLocalDeviceFeature.setFeature(14, Build.DISPLAY);

            Logger.d(TAG, "loadLocalDeviceFeature end, {?}", mLocalDeviceFeature);
        }
    }

    /**
     * Returns the number before the first '#' on the first line, or 0 when the buffer is null or
     * empty or that number won't parse; for a first line "12#abc" the result is 12. A 0 result
     * makes that source lose every version comparison in loadAdapterDatabase.
     */
    public static long readVersion(byte[] adapterBuffer) {
        long version = 0;

        if (adapterBuffer == null || adapterBuffer.length == 0) {
            return version;
        }

        // Decodes the bytes with the platform default charset.
        final StringReader stringReader = new StringReader(new String(adapterBuffer));
        BufferedReader reader = new BufferedReader(stringReader);

        try {
            String firstLine = reader.readLine(); //get first line
            String[] segments = firstLine.split(SEPARATOR, -1); //get version
            if (segments.length > 0) {
                version = Long.parseLong(segments[0]);
            }
        } catch (IOException | NumberFormatException e) {
            Logger.e(TAG, "getVersion exception:", e);
        } finally {
            IOUtils.closeQuietly(reader);
            IOUtils.closeQuietly(stringReader);
        }

        return version;
    }

    /**
     * Despite its name, a file in the update directory takes priority over the bundled asset of
     * the same name. The bytes are decrypted natively and then uncompressed; on a read error the
     * result is null and neither step runs.
     */
    private byte[] readDataFromAsset(Context context) {
        Logger.d(TAG, "readDataFromAsset start");

        byte[] assetBuffer = null;

        InputStream adapterStream = null;

        try {
            String updatePath = UpdatePathManager.getInstance().getUpdateDir() + File.separator + ADAPTER_FILE_NAME;
            File updateFile = new File(updatePath);
            Logger.d(TAG, "readDataFromAsset, updatePath:{?}, isFile:{?}", updatePath, updateFile.isFile());
            if (updateFile.isFile()) {
                adapterStream = new FileInputStream(updateFile);
            } else {
                adapterStream = context.getResources().getAssets().open(ADAPTER_FILE_NAME);
            }
            assetBuffer = AdapterUtils.readByteArray(adapterStream);
        } catch (IOException e) {
            Logger.e(TAG, "loadAdapterDatabase exception", e);
        } finally {
            IOUtils.closeQuietly(adapterStream);
        }

        if (assetBuffer != null) {
            Logger.d(TAG, "readDataFromAsset decrypt");
            assetBuffer = AndroidAdapterConfiger.nativeConfigDecrypt(assetBuffer, assetBuffer.length, null);
            Logger.d(TAG, "readDataFromAsset uncompress");
            assetBuffer = AdapterUtils.uncompress(assetBuffer);
        }

        Logger.d(TAG, "readDataFromAsset end, assetBuffer len={?}", assetBuffer == null ? 0 : assetBuffer.length);

        return assetBuffer;
    }

    /**
     * Reads the copy placed in the SD card adapter folder; it returns null when that file is
     * missing or unreadable, which gives it version 0.
     */
    private byte[] readDataFromFile() {
        Logger.d(TAG, "readDataFromFile start");

        byte[] fileBuffer = null;

        File adapterFile = new File(SDCARD_ADAPTER_FOLDER + ADAPTER_FILE_NAME);

        if (adapterFile.isFile()) {
            FileInputStream adapterStream = null;

            try {
                adapterStream = new FileInputStream(adapterFile);
                fileBuffer = AdapterUtils.readByteArray(adapterStream);
            } catch (Exception e) {
                Logger.e(TAG, "loadAdapterDatabase exception", e);
            } finally {
                IOUtils.closeQuietly(adapterStream);
            }

            if (fileBuffer != null) {
                Logger.d(TAG, "readDataFromFile decrypt");
                fileBuffer = AndroidAdapterConfiger.nativeConfigDecrypt(fileBuffer, fileBuffer.length, null);
                Logger.d(TAG, "readDataFromFile uncompress");
                fileBuffer = AdapterUtils.uncompress(fileBuffer);
            }
        }

        Logger.d(TAG, "readDataFromFile end, fileBuffer len={?}", fileBuffer == null ? 0 : fileBuffer.length);

        return fileBuffer;
    }

    /**
     * Compares three versions: the one stored in history, the SD card file and the asset or update
     * file. Only the winner is parsed. Example: history 3, file 5, asset 4 parses the file buffer
     * at version 5; history 5 with file 5 and asset 4 parses nothing.
     */
    private void loadAdapterDatabase(Context context, final ILoadNotifyInterface l) {
        Logger.d(TAG, "loadAdapterDatabase start");

        long historyVersion = mHistoryRecorder.getLong("fileVersion", 0);
        Logger.d(TAG, "loadAdapterDatabase, historyVersion={?}", historyVersion);

        long fileVersion = 0;
        byte[] fileBuffer = readDataFromFile();
        fileVersion = readVersion(fileBuffer);
        Logger.d(TAG, "loadAdapterDatabase, fileVersion={?}", fileVersion);

        long assetVersion = 0;
        byte[] assetBuffer = readDataFromAsset(context);
        assetVersion = readVersion(assetBuffer);
        Logger.d(TAG, "loadAdapterDatabase, assetVersion={?}", assetVersion);

        long finalVersion = 0;
        DeviceAdapterItem newAdapterInfo = null;

        // Ties with the stored version favour history, so an unchanged database is never parsed
        // again.
        if (historyVersion >= fileVersion && historyVersion >= assetVersion) {
            Logger.d(TAG, "loadAdapterDatabase, historyVersion is newest, don't need to be updated");
            finalVersion = historyVersion;
        } else if (fileVersion > assetVersion) {
            Logger.d(TAG, "loadAdapterDatabase, fileVersion is newest, need to update");
            finalVersion = fileVersion;
            newAdapterInfo = loadAdapterInfo(fileBuffer, String.valueOf(finalVersion));
            Logger.d(TAG, "loadAdapterDatabase, loadAdapterInfo end");
        } else {
            Logger.d(TAG, "loadAdapterDatabase, assetVersion is newest, need to update");
            finalVersion = assetVersion;
            newAdapterInfo = loadAdapterInfo(assetBuffer, String.valueOf(finalVersion));
            Logger.d(TAG, "loadAdapterDatabase, loadAdapterInfo end");
        }

        // Reaching either parse branch means finalVersion is above historyVersion; a null
        // newAdapterInfo means no line matched, and whatever mAdapterInfo already held stays in
        // place.
        if (finalVersion > historyVersion) {
            if (newAdapterInfo != null) {
                // A null mAdapterInfo means nothing was restored from history, so the listener
                // sees a first load rather than an update.
                if (mAdapterInfo == null) {
                    mAdapterInfo = newAdapterInfo;
                    if (l != null) {
                        l.onLoaded(true, newAdapterInfo, finalVersion);
                    }
                } else {
                    mAdapterInfo = newAdapterInfo;
                    if (l != null) {
                        l.onUpdated(newAdapterInfo, finalVersion);
                    }
                }
            }
        }

        Logger.d(TAG, "loadAdapterDatabase mAdapterInfo={?}", mAdapterInfo);

        // Persists whenever a newer database was parsed, even with no match; in that case the info
        // restored from history, or null, is stored under the new version.
        if (finalVersion != historyVersion) {
            storeAdaptedInfo(finalVersion, mAdapterInfo);
        }

        Logger.d(TAG, "loadAdapterDatabase end");
    }

    /**
     * Rebuilds the last adapted item from stored strings so a listener gets a result before the
     * database is read. The success flag passed to onLoaded is true, because mAdapterInfo was just
     * created.
     */
    private void loadAdapterFromHistory(ILoadNotifyInterface l) {
        Logger.d(TAG, "loadAdapterFromHistory start");

        mAdapterInfo = new DeviceAdapterItem();

        String adapterId = mHistoryRecorder.getString("adapterItemId", "");
        mAdapterInfo.id = adapterId;
        mAdapterInfo.type = 0;
        long historyVersion = mHistoryRecorder.getLong("fileVersion", 0);

        String strFeatureGroup = mHistoryRecorder.getString("deviceFeature", "");
        mAdapterInfo.featureGroup = new DeviceFeatureGroup(strFeatureGroup, true);

        String strConfigGroup = mHistoryRecorder.getString("configGroup", "");
        mAdapterInfo.configGroup = new AdapterConfigGroup(strConfigGroup, true);

        String strModuleFuncGroups = mHistoryRecorder.getString("funcGroups", "");

        mAdapterInfo.moduleFuncGroups = new SparseArray<>();
        fillModuleFuncGroup(mAdapterInfo.moduleFuncGroups);

        // The stored string is split by position, and position i is loaded into the group whose
        // module type is i; positions with no such group are ignored.
        String[] moduleGroupItems = strModuleFuncGroups.split(SEPARATOR, -1);
        for (int i = 0; i < moduleGroupItems.length; ++i) {
            if (mAdapterInfo.moduleFuncGroups.get(i) != null) {
                mAdapterInfo.moduleFuncGroups.get(i).loadFromConfig(moduleGroupItems[i], true);
            }
        }

        Logger.d(TAG, "loadAdapterFromHistory, mAdapterInfo, id={?}, deviceFeature={?}, configGroup={?}, funcGroups={?}",
                mAdapterInfo.id, strFeatureGroup, strConfigGroup, strModuleFuncGroups);

        if (l != null) {
            l.onLoaded(mAdapterInfo != null, mAdapterInfo, historyVersion);
        }

        Logger.d(TAG, "loadAdapterFromHistory end");
    }

    /**
     * Keys each group by its getModuleType(), and both the database columns and the stored
     * "funcGroups" string are indexed against these keys.
     */
    private void fillModuleFuncGroup(SparseArray<BaseModuleFuncGroup> moduleGroups) {
        BaseModuleFuncGroup[] groups = new BaseModuleFuncGroup[] {
                new CommonModuleFuncGroup(),
                new MainModuleFuncGroup(),
                new LifecycleModuleFuncGroup(),
                new GuideModuleFuncGroup(),
                new UserModuleFuncGroup(),
                new VoiceModuleFuncGroup(),
                new LocationModuleFuncGroup(),
                new VehicleModuleFuncGroup()
        };

        for (BaseModuleFuncGroup g : groups) {
            moduleGroups.put(g.getModuleType(), g);
        }
    }

    /**
     * Removes every stored key first so values from an earlier adapted state can't outlive a new
     * unadapted one.
     */
    private void clearAdapterHistory() {
        mHistoryRecorder.remove("isLoaded");
        mHistoryRecorder.remove("isAdapted");
        mHistoryRecorder.remove("fileVersion");
        mHistoryRecorder.remove("adapterItemId");
        mHistoryRecorder.remove("deviceFeature");
        mHistoryRecorder.remove("funcGroups");
        mHistoryRecorder.remove("configGroup");
    }

    /**
     * A zero version or a null item records only isLoaded, the version and isAdapted false.
     * Otherwise it saves the id, raw feature and config strings, and the module groups joined by
     * '#'.
     */
    private void storeAdaptedInfo(long fileVersion, DeviceAdapterItem adapterInfo) {
        Logger.d(TAG, "storeAdaptedInfo start");
        clearAdapterHistory();
        mHistoryRecorder.setValue("isLoaded", true);
        mHistoryRecorder.setValue("fileVersion", fileVersion);
        if (fileVersion != 0 && adapterInfo != null) {
            mHistoryRecorder.setValue("isAdapted", true);
            mHistoryRecorder.setValue("adapterItemId", adapterInfo.id);
            mHistoryRecorder.setValue("deviceFeature", adapterInfo.featureGroup.getRawConfig());
            if (adapterInfo.configGroup != null) {
                mHistoryRecorder.setValue("configGroup", adapterInfo.configGroup.getRawConfig());
            }

            StringBuilder sb = new StringBuilder();
            int numModuleFuncGroup = adapterInfo.moduleFuncGroups.size();
            // Reads groups by key 0 up to size-1, so the joined positions line up with the keys
            // loadAdapterFromHistory reads back.
            for (int i = 0; i < numModuleFuncGroup; ++i) {
                sb.append(adapterInfo.moduleFuncGroups.get(i).getRawConfig());
                if (i < numModuleFuncGroup - 1) {
                    sb.append(SEPARATOR);
                }
            }
            mHistoryRecorder.setValue("funcGroups", sb.toString());
        } else {
            mHistoryRecorder.setValue("isAdapted", false);
        }
        mHistoryRecorder.store();
        Logger.d(TAG, "storeAdaptedInfo end");
    }

    /**
     * Line layout is id#type#businessType#features#config-or-host#moduleGroups..., where the
     * module groups follow only for type 0 lines. Null comes back for short lines and for business
     * type 1.
     */
    private DeviceAdapterItem parseAdapterItem(String line) {
        DeviceAdapterItem item = null;

        String[] segments = line.split(SEPARATOR, -1);

        if (segments.length < MIN_SEGMENT_COUNT) {
            Logger.d(TAG, "parseAdapterItem fail, record={?}", line);
            return null;
        }

        item = new DeviceAdapterItem();

        item.id = segments[0];

        item.type = AdapterUtils.valueOfInt(segments[1], 0);

        item.businessType = AdapterUtils.valueOfInt(segments[2], 0);

        // Items of business type 1 are dropped before they reach the cache or the matcher.
        if (item.businessType == 1) {
            Logger.d(TAG, "base apk ignore weak channel:{?}", item.id);
            return null;
        }

        item.featureGroup = new DeviceFeatureGroup(segments[3], true);

        // A type 1 item reuses the config and module groups of the host whose id is in segment 4;
        // the host must appear on an earlier line, because the cache fills in file order. If the
        // host is absent, configGroup stays null and the module groups stay empty.
        if (item.type == 1) {
            int otherAdapterIndex = 4;

            item.moduleFuncGroups = new SparseArray<>();

            DeviceAdapterItem hostItem = mMapAdapterCache.get(segments[otherAdapterIndex]);
            if (hostItem != null) {
                // These are the host's own objects, so the two items share them.
                item.configGroup = hostItem.configGroup;
                item.moduleFuncGroups = hostItem.moduleFuncGroups;
            } else {
                Logger.d(TAG, "parseAdapterItem otherItem = null");
            }
        } else {
            int configIndex = 4;

            item.configGroup = new AdapterConfigGroup(segments[configIndex], false);

            item.moduleFuncGroups = new SparseArray<>();

            fillModuleFuncGroup(item.moduleFuncGroups);

            int moduleFuncIndex = 5;

            // Segment 5 onward maps to module group keys 0, 1 and so on. Example:
            // "A#0#0#f#c#g0#g1" has 7 segments, so the loop runs i 0 and 1 and loads g0 into key 0
            // and g1 into key 1.
            for (int i = 0; i < segments.length - moduleFuncIndex; ++i) {
                if (item.moduleFuncGroups.get(i) != null) {
                    item.moduleFuncGroups.get(i).loadFromConfig(segments[i + moduleFuncIndex], false);
                }
            }
        }

        // Every parsed item is cached, matched or not; a later line with the same id replaces the
        // earlier one.
        mMapAdapterCache.put(item.id, item);

        return item;
    }

    /**
     * Feeds every parsable line after the version line to the matcher with the version, then asks
     * the matcher singleton for its result once the whole buffer is read. Null means a read error
     * or no match; otherwise the inflated match is returned.
     */
    private DeviceAdapterItem loadAdapterInfo(byte[] adapterBuffer, String version) {
        DeviceAdapterItem deviceAdapterResult = null;

        final StringReader stringReader = new StringReader(new String(adapterBuffer));

        BufferedReader reader = new BufferedReader(stringReader);

        String line = null;

        try {
            reader.readLine(); //ignore first line

            while ((line = reader.readLine()) != null) {
                DeviceAdapterItem item = parseAdapterItem(line);
                if (item == null) {
                    continue;
                }

                AdapterMatcher.getInstance().matchAdapterItem(mLocalDeviceFeature, item, version);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e(TAG, "load fail, file:{?}", e);
            return null;
        } finally {
            IOUtils.closeQuietly(stringReader);
            IOUtils.closeQuietly(reader);

            // Clearing here, in both the success and failure paths, keeps host lookups from
            // reaching items of an earlier parse.
            mMapAdapterCache.clear();
        }

        deviceAdapterResult = AdapterMatcher.getInstance().getMatchResult();

        if (deviceAdapterResult == null) {
            Logger.d(TAG, "no match to this device");
            return null;
        }

        return deviceAdapterResult.inflate();
    }

    /**
     * The history step runs on the calling thread before the database step, so a stored result is
     * reported first. Then the history file is loaded if the folder exists; otherwise the folder
     * is created and the history stays empty. The return value is true in every case.
     */
    public boolean load(final Context context, boolean syncOnThread, final ILoadNotifyInterface l) {
        Logger.d(TAG, "sync load start");

        File updateDir = new File(SDCARD_ADAPTER_FOLDER);
        if (updateDir.exists()) {
            mHistoryRecorder.load();
        } else {
            boolean ret = updateDir.mkdirs();
            Logger.d(TAG, "load mkdirs ret={?}", ret);
        }

        new AdapterConfigUpdater().init();

        // The fast path runs only when the last stored state was adapted; otherwise the first
        // report comes from loadAdapterDatabase.
        if (mHistoryRecorder.getBoolean("isAdapted", false)) {
            loadAdapterFromHistory(l);
        }

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "loadDatabase start");

                // The feature set must exist before loadAdapterDatabase, because each parsed line
                // is matched against it.
                loadLocalDeviceFeature(context);

                loadAdapterDatabase(context, l);

                Logger.d(TAG, "loadDatabase end");

                // The survey starts only for channels that aren't weak and only while adaptation
                // is enabled, and it runs as a separate task after the database step.
                if (!DeviceAdapterManager.isWeakChannel(ChannelManager.getInstance().getChannelId())) {
                    TaskManager.run(new Runnable() {
                        @Override
                        public void run() {
                            if (DeviceAdapterManager.getInstance().isEnable()) {
                                AdapterSurveyManager.getInstance().init(mHistoryRecorder);
                            }
                        }
                    });
                }

                if (DeviceAdapterManager.getInstance().isEnable()) {
                    new AdapterValidationChecker().startCheck();
                }
            }
        };

        // With syncOnThread the database step blocks the caller; otherwise TaskManager runs it and
        // the listener may be called from that task.
        if (syncOnThread) {
            Logger.d(TAG, "sync load database");
            runnable.run();
        } else {
            Logger.d(TAG, "async load database");
            TaskManager.run(runnable);
        }

        Logger.d(TAG, "sync load end");

        return true;
    }

    /**
     * onLoaded reports the first result, from history or from the database when nothing was
     * restored; onUpdated reports a database result that replaces info already held. fileVersion
     * is the version that result came from.
     */
    public interface ILoadNotifyInterface {
        void onLoaded(boolean success, DeviceAdapterItem info, long fileVersion);
        void onUpdated(DeviceAdapterItem info, long fileVersion);
    }
}
