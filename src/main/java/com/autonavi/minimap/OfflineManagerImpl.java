package com.autonavi.minimap;

import android.text.TextUtils;

import com.autonavi.auto.offline.voice.AutoVoiceFragment;
import com.autonavi.auto.offline.voice.AutoVoiceManager;
import com.autonavi.auto.offline.voice.dbgen.AutoVoice;
import com.autonavi.auto.offline.voice.dbgen.AutoVoiceDao;
import com.autonavi.common.CC;
import com.autonavi.map.manger.OfflineManager;
import com.autonavi.minimap.offline.OfflineModuleMgr;
import com.autonavi.minimap.offline.offlinedata.db.dbgen.AdminRegion;
import com.autonavi.minimap.offline.util.OfflineDataFileUtil;
import com.autonavi.minimap.offline.util.OfflineDownloadUtil;

import java.io.File;

import unnamed.AdminRegionDbManager;
import unnamed.AutoVoiceDbHelper;
import unnamed.Logger2;
import unnamed.OfflineTaskManager;

/**
 * The offline data module for the map pages: the cities of the offline database, the POI data
 * files of the current offline storage, the offline downloads and the voice packs.
 */
public class OfflineManagerImpl implements OfflineManager {
    private static final String TAG = "OfflineManagerImpl";
    /** The file name of the built-in voice pack. */
    private static final String DEFAULT_VOICE = "Resource.irf";

    /** Set while a navigation holds the downloads paused. */
    private volatile boolean pausedByNavi;

    @Override
    public int cityNameToAdcode(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return -1;
        }
        for (AdminRegion region : AdminRegionDbManager.getInstance().getAll()) {
            if (cityName.equals(region.getName()) && region.getAdcode() != null) {
                return region.getAdcode();
            }
        }
        return -1;
    }

    @Override
    public String adcodeToPinyin(int adcode) {
        AdminRegion region = AdminRegionDbManager.getInstance().findByAdminCode(adcode);
        return region != null ? region.getPinyin() : null;
    }

    /** The POI data of a city is the file "<pinyin>.a" in the POI folder of the current storage. */
    @Override
    public boolean isCityPoiDataExists(int adcode) {
        String pinyin = adcodeToPinyin(adcode);
        if (TextUtils.isEmpty(pinyin)) {
            return false;
        }
        String storage = OfflineDataFileUtil.getCurrentOfflineDataStorage(MapApplication.getContext());
        if (TextUtils.isEmpty(storage)) {
            return false;
        }
        File file = new File(OfflineDownloadUtil.getPOIV4Dir(storage), pinyin + ".a");
        return file.isFile();
    }

    @Override
    public void notifyCityDataError(String cityName) {
        Logger2.log(TAG, "offline data of city {?} is damaged", cityName);
    }

    @Override
    public void pauseAllByNavi() {
        pausedByNavi = true;
        OfflineTaskManager.getInstance().setDownloadEnabled(false);
    }

    @Override
    public void recoveryDownload() {
        if (pausedByNavi) {
            pausedByNavi = false;
            OfflineTaskManager.getInstance().setDownloadEnabled(true);
        }
    }

    @Override
    public void autoSetLzl() {
        if (!pausedByNavi) {
            OfflineTaskManager.getInstance().setDownloadEnabled(true);
        }
    }

    @Override
    public void destroy(int activityHash) {
        Logger2.log(TAG, "destroy downloads of activity {?}", activityHash);
        OfflineModuleMgr.pauseDownloadTask();
    }

    @Override
    public void go2StartAutoVoiceFragment() {
        CC.startFragment(AutoVoiceFragment.class);
    }

    @Override
    public String ttsGetCurrentFileAutoName() {
        return AutoVoiceManager.getCurrentVoiceDisplayName();
    }

    @Override
    public void ttsSetDefaultTTS(boolean notify) {
        AutoVoice defaultVoice = AutoVoiceDbHelper.getInstance()
                .queryVoice(AutoVoiceDao.Properties.Voicename, DEFAULT_VOICE);
        if (defaultVoice != null) {
            AutoVoiceManager.getInstance().setCurrentVoice(defaultVoice, notify, null);
        }
    }
}
