/*
 * Builds the offline-management page: one entry each for offline map data, road-enlarge data and
 * voice packs, a row showing the current storage location, and a header button that opens a dialog
 * offering USB transfer or remote sync. Red-flag badges on the map, road-enlarge and voice entries
 * start from values read in onCreateView and are then updated by listeners on OfflinePromptManager
 * and TtsRequestManager; both listeners hop to the UI thread and end in refreshRedFlags. The
 * storage row is rebuilt in onCreateView and on every resume from a preference, and falls back to
 * the current path shown as internal storage. A background lookup in that fallback posts a message
 * to uiHandler so the row is recomputed on the UI thread.
 */
package com.autonavi.auto;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.auto.offline.fragment.AutoOfflineDataFragment;
import com.autonavi.auto.offline.fragment.OfflineDialog;
import com.autonavi.auto.offline.voice.AutoVoiceManager;
import com.autonavi.auto.offline.voice.AutoVoiceOnlineFragment;
import com.autonavi.auto.remote.view.RemoteSyncFragment;
import com.autonavi.auto.remote.view.UsbGuideFragment;
import com.autonavi.auto.roadenlarge.fragment.RoadenlargeFragment;
import com.autonavi.auto.storage_switch.AutoOfflineSwitchStorageFragment;
import com.autonavi.auto.view.GeneralHeadView;
import com.autonavi.auto.view.GenerallHeadRightBtn;
import com.autonavi.common.CC;
import com.autonavi.map.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.minimap.R;
import com.autonavi.minimap.offline.roadenlarge.F840_DM;
import com.autonavi.sdk.log.LogManager;

import unnamed.AdcodeCities;
import unnamed.AutoAsyncExecutor;
import unnamed.AutoEventDispatcher;
import unnamed.AutoOfflineCityInfo;
import unnamed.DataDownloadState;
import unnamed.Logger2;
import unnamed.OfflinePromptManager;
import unnamed.OfflineTaskManager;
import unnamed.PrefsUtil;
import unnamed.StorageInfo;
import unnamed.TtsRequestManager;
import unnamed.VoiceDataHolder;

/**
 * 离线管理
 *
 */
public class AutoOfflineManagerFragment extends NodeFragment {

    /**
     * Badge views filled in onCreateView; refreshRedFlags dereferences them, so it must not run
     * before the view is inflated.
     */
    private View roadEnlargeRedFlag;
    private View voiceRedFlag;
    private TextView storagePathText;


    /**
     * Handler created with no explicit Looper, so it is bound to the thread that constructs the
     * fragment; message 1 is posted by the background task in showDefaultStoragePath to rerun
     * updateStoragePath there, and other what values are ignored.
     */
    private Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    updateStoragePath();
                    break;
            }
        }
    };

    /**
     * 红点是否显示
     */
    private boolean voiceRedPoint = false;
    /**
     * The three flags below are what refreshRedFlags renders; each listener rewrites its own flag
     * and then redraws all three badges.
     */
    private View mapRedFlag;
    private boolean mapHasUpdate;
    private boolean roadEnlargeHasUpdate;

    /**
     * 监听离线数据状态，刷新红点
     */
    private AutoEventDispatcher.OnEventListener offlineStateListener = new AutoEventDispatcher.OnEventListener() {
        @Override
        public void onEventOccured(Object data) {
            // The bundle is read and views are changed only inside this Runnable, because
            // refreshRedFlags sets view visibility and that work has to happen on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NodeFragmentBundle info = (NodeFragmentBundle) data;
                    // Only a state value of exactly 1 turns a badge on; a missing key yields the
                    // default -1 and hides it, so an event carrying just one key clears the other
                    // badge.
                    int mapState = info.getInt("4", -1);
                    int roadState = info.getInt("7", -1);
                    if (mapState == 1) {
                        mapHasUpdate = true;
                    } else {
                        mapHasUpdate = false;
                    }
                    if (roadState == 1) {
                        roadEnlargeHasUpdate = true;
                    } else {
                        roadEnlargeHasUpdate = false;
                    }
                    refreshRedFlags();
                }
            });
        }
    };

    AutoEventDispatcher.OnEventListener voiceRedPointListener = new AutoEventDispatcher.OnEventListener() {
        @Override
        public void onEventOccured(Object data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The event payload is ignored; the voice badge is re-read from the same
                    // preference key used at startup, so both code paths agree on one stored
                    // value.
                    voiceRedPoint = AutoVoiceManager.getInstance().prefs.getBoolean("AutoVoice_redPoint", false);
                    refreshRedFlags();
                }
            });
        }
    };

    /**
     * INVISIBLE rather than GONE keeps each badge's space in the layout, so rows do not shift when
     * a badge toggles.
     */
    private void refreshRedFlags() {
        mapRedFlag.setVisibility(mapHasUpdate ? View.VISIBLE : View.INVISIBLE);
        roadEnlargeRedFlag.setVisibility(roadEnlargeHasUpdate ? View.VISIBLE : View.INVISIBLE);
        voiceRedFlag.setVisibility(voiceRedPoint ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of steps matters: storagePathText is looked up before the first
        // updateStoragePath, because setStoragePathText returns silently while it is null, and
        // every badge view is assigned before the listeners are registered and before
        // refreshRedFlags runs.
        final View rootView = inflater.inflate(R.layout.auto_offline_manager_fragment, container, false);
        GeneralHeadView headView = (GeneralHeadView) rootView.findViewById(R.id.fl_auto_offline_head_view);
        GenerallHeadRightBtn headRightBtn = new GenerallHeadRightBtn(getContext());
        headRightBtn.setText("零流量更新");
        // Opens a dialog with two choices; both stop offline downloads before leaving this page,
        // so no transfer runs while data is brought in another way.
        headRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.actionLogAuto("P00016", "B004");
                final OfflineDialog.OfflineDialogController controller = new OfflineDialog.OfflineDialogController();
                View contentView = View.inflate(getContext(), R.layout.auto_remote_entrance_dialog, null);
                Resources resources = getActivity().getResources();
                int width = resources.getDimensionPixelSize(R.dimen.auto_dimen_510);
                int height = resources.getDimensionPixelSize(R.dimen.auto_dimen_190);
                contentView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                View leftButton = contentView.findViewById(R.id.ll_auto_remote_dialog_left_btn);
                View rightButton = contentView.findViewById(R.id.ll_auto_remote_dialog_right_btn);
                // USB path: disables OfflineTaskManager downloads, calls F840_DM pauseAll, pauses
                // voice downloads in VoiceDataHolder.downloadingList, then closes the dialog and
                // opens UsbGuideFragment.
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //暂停所有的下载
                        OfflineTaskManager.getInstance().setDownloadDisabled(true);
                        F840_DM.getInstance().pauseAll();
                        AutoVoiceManager.getInstance().pauseAllDownloads(VoiceDataHolder.downloadingList);
                        controller.dismiss();
                        //启动 USB
                        startFragment(UsbGuideFragment.class);
                        LogManager.actionLogAuto("P00042", "B001");
                    }
                });
                // Remote-sync path: disables OfflineTaskManager downloads and calls F840_DM
                // pauseAll, but leaves voice downloads alone, then opens RemoteSyncFragment.
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //暂停所有的下载
                        OfflineTaskManager.getInstance().setDownloadDisabled(true);
                        F840_DM.getInstance().pauseAll();
                        controller.dismiss();
                        //启动远程同步
                        startFragment(RemoteSyncFragment.class);
                        LogManager.actionLogAuto("P00042", "B002");
                    }
                });
                // The content view and the back and outside-touch dismissal flags are set before
                // show() is called.
                controller.view = contentView;
                controller.allowBack = true;
                controller.touchDismiss = true;
                controller.show();
            }
        });
        headView.addButton(headRightBtn);
        LinearLayout ll_offline_map = (LinearLayout) rootView.findViewById(R.id.rl_offline_map);
        ll_offline_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.actionLogAuto("P00005", "B003");
                startFragment(AutoOfflineDataFragment.class);
            }
        });
        mapRedFlag = rootView.findViewById(R.id.iv_map_red_flag);
        LinearLayout ll_offline_reload = (LinearLayout) rootView.findViewById(R.id.rl_road_enalrge);
        ll_offline_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.actionLogAuto("P00058", "B002");
                startFragment(RoadenlargeFragment.class);
            }
        });
        roadEnlargeRedFlag = rootView.findViewById(R.id.iv_road_enlarge_red_flag);
        LinearLayout ll_offline_voice = (LinearLayout) rootView.findViewById(R.id.rl_voice);
        ll_offline_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.actionLogAuto("P00058", "B003");
                startFragment(AutoVoiceOnlineFragment.class);
            }
        });

        voiceRedFlag = rootView.findViewById(R.id.iv_voice_red_flag);
        storagePathText = (TextView) rootView.findViewById(R.id.tv_storage_path);
        updateStoragePath();
        LinearLayout llStoragePath = (LinearLayout) rootView.findViewById(R.id.ll_storage_path);
        llStoragePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.actionLogAuto("P00058", "B004");
                startFragment(AutoOfflineSwitchStorageFragment.class);
            }
        });

        // Listeners are registered here and removed in onDestroy; they are added after every badge
        // view has been found, so an event that arrives at once can redraw without a null view.
        TtsRequestManager.getInstance().addListener(voiceRedPointListener);
        OfflinePromptManager.getInstance().addListener(offlineStateListener);

        // Starting badge state comes from DataDownloadState and the voice preference, so the page
        // is correct before any event arrives.
        mapHasUpdate = DataDownloadState.hasMapUpdate();
        roadEnlargeHasUpdate = DataDownloadState.hasRoadEnlargeUpdate();

        voiceRedPoint = AutoVoiceManager.getInstance().prefs.getBoolean("AutoVoice_redPoint", false);
        refreshRedFlags();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so a storage change made on a page opened from here is shown
        // when the user comes back.
        updateStoragePath();
    }

    @Override
    public void onDestroy() {
        // Unregisters both listeners, then clears uiHandler and drops pending messages; the null
        // field tells the background task in showDefaultStoragePath not to post.
        TtsRequestManager.getInstance().removeListener(voiceRedPointListener);
        OfflinePromptManager.getInstance().removeListener(offlineStateListener);
        super.onDestroy();

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    /**
     * The preference stores a one-character storage flag followed by the path; for example
     * "1/sdcard/amap" gives internal storage ("内置卡") and stored path "/sdcard/amap", while any
     * other first character is treated as external ("外置卡").
     */
    private void updateStoragePath(){
        Context context = CC.getApplication().getApplicationContext();

        //读取保存的存储路径信息
        String pathInfo = PrefsUtil.getString(context, "AUTO_PATH_INFO","");
        Logger2.log("zqd", "updateStoragePath pathInfo={?}", pathInfo);

        //取不到的情况下，显示默认路径
        if("".equals(pathInfo) || pathInfo.length() <= 1){
            showDefaultStoragePath();
            return;
        }
        //判断保存的路径和当前路径是否一致，不一致仍然取默认路径
        boolean isInternal = (pathInfo.charAt(0) == '1');
        String storageName = isInternal ? "内置卡" : "外置卡";
        String storedPath = pathInfo.substring(1);
        String currentPath = AutoOfflineCityInfo.getCurrentPath();
        Logger2.log("zqd", "updateStoragePath currentPath={?}", currentPath);
        // The stored path is shown only if it still equals AutoOfflineCityInfo's current path; on
        // any mismatch the default display is used instead.
        if(currentPath.equals(storedPath)){
            StorageInfo.Path path = new StorageInfo.Path(currentPath,isInternal);
            StorageInfo.Entry entry = new StorageInfo.Entry(path,storageName,true);
            String displayName = entry.toDisplayText();
            setStoragePathText(storageName, displayName);
        }else{
            showDefaultStoragePath();
        }
    }

    /**
     * First shows the current path labelled as internal storage right away, then resolves the real
     * entry on a background thread.
     */
    private void showDefaultStoragePath(){
        String currentPath = AutoOfflineCityInfo.getCurrentPath();
        StorageInfo.Path path = new StorageInfo.Path(currentPath,true);
        StorageInfo.Entry entry = new StorageInfo.Entry(path,"内置卡",true);
        String displayName = entry.toDisplayText();
        setStoragePathText("内置卡", displayName);

        AutoAsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread: if AdcodeCities returns an entry, it is written into
                // AutoOfflineCityInfo and message 1 makes updateStoragePath run again on the
                // handler's thread; a null entry leaves the default text in place.
                StorageInfo.Entry storageEntry = AdcodeCities.getStorageEntry();
                if(storageEntry == null){
                    return;
                }
                Logger2.log("zqd", "loadStoragePath isInternalStorage={?},path={?}", storageEntry.isInternalStorage, storageEntry.path);
                AutoOfflineCityInfo.setStoragePath(storageEntry.isInternalStorage, storageEntry.path);
                // The field is copied to a local before the null check, so a concurrent onDestroy
                // setting it to null cannot change the reference between the check and
                // sendEmptyMessage.
                Handler handler = uiHandler;
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Skips the update while the view is not yet bound or no display text was produced; otherwise
     * fills the format string with the storage label and the entry's display text.
     */
    private void setStoragePathText(String storageName, String displayName){
        if(storagePathText == null || displayName == null){
            return;
        }
        storagePathText.setText(getString(R.string.auto_offline_manager_storage_path,storageName,displayName));
    }
}
