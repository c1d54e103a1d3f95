/*
 * Drives the offline data home screen, which has three cards: offline map status, the current
 * navigation voice, and the storage location. Taps open the map list, the voice list or the
 * storage switch screen, and the header button opens a storage selection dialog. Card text from
 * listeners and background posts goes through uiHandler as message 1 (re-read the storage path), 2
 * (map card text) or 3 (voice card text). onResume registers listeners and starts list requests
 * based on OfflineInitManager status fields. onPause and onDestroy undo this, and onDestroy also
 * nulls uiHandler, which every sender checks first.
 */
package com.autonavi.auto.offline.download.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.auto.offline.tts.fragment.OfflineTtsListFragment;
import com.autonavi.auto.storageswitch.AutoOfflineSwitchStorageFragment;
import com.autonavi.framework.fragmentcontainer.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.widget.GeneralHeadView;
import com.autonavi.framework.widget.GenerallHeadRightBtn;
import com.autonavi.gbl.offline.GDataObserver;
import com.autonavi.gbl.voice.GVoiceObserver;
import com.autonavi.minimap.R;

import java.util.List;

import unnamed.AnimationCallback;
import unnamed.AnimationHelper;
import unnamed.AppContextHolder;
import unnamed.CityGroup;
import unnamed.CityListManager;
import unnamed.DataChangeListener;
import unnamed.EventManager;
import unnamed.OfflineInitManager;
import unnamed.OfflineInitMonitor;
import unnamed.Prefs;
import unnamed.ShadowHelper;
import unnamed.StatsRecorder;
import unnamed.StorageManager;
import unnamed.StoragePathStore;
import unnamed.StorageSelectDialog;
import unnamed.StorageSelectListener;
import unnamed.TtsRepository;
import unnamed.TtsSettings;
import unnamed.TtsStateManager;
import unnamed.TtsStateNotifier;
import unnamed.UiThread;
import unnamed.LogUtil;

public class OfflineDataMainFragment extends NodeFragment {
    /**
     * Time at which loadStoragePath showed its placeholder text. It is used to hold that text on
     * screen for at least delayMillis.
     */
    private long loadStartTime;
    private View contentView;


    private View upToDateView;
    private View updatingView;
    /**
     * Set from the sdkDataListener event bundle and read again by both listeners to set the
     * visibility of upToDateView.
     */
    private boolean updateAvailable = false;
    private boolean updating = false;

    private TextView mapInfoText;
    private TextView voiceInfoText;
    private TextView storagePathText;

    /**
     * True while the map card shows the first-visit merge notice. While it is set, mapDataObserver
     * skips updateCityStatus so the notice is not overwritten. Each onResume clears it before
     * deciding what to show.
     */
    private boolean mergeDone;
    /**
     * Kept as a field so onStop can dismiss a dialog that is still open.
     */
    StorageSelectDialog storageDialog;
    Handler uiHandler;

    /**
     * Minimum time the "读取中" placeholder stays visible. For example, if the storage lookup
     * finishes after 250 ms, message 1 is sent with a 750 ms delay.
     */
    private final int delayMillis = 1000;

    public OfflineDataMainFragment() {
        // Built with the no-argument Handler constructor, so it binds to the looper of the thread
        // that constructs the fragment. Null checks on the text views cover messages that arrive
        // before onCreateView has run.
        uiHandler = new Handler() {
            @Override
            public final void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case 1:
                        // Sent by loadStoragePath after StoragePathStore.setPath, so this call
                        // reads the newly stored default path.
                        updateStoragePath();
                        break;
                    case 2:
                        if (mapInfoText != null) {
                            String info = (String)message.obj;
                            mapInfoText.setText(info);
                        }
                        break;
                    case 3:
                        if (voiceInfoText != null) {
                            String info = (String)message.obj;
                            voiceInfoText.setText(info);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * A bundle int under key "4" equal to 1 sets updateAvailable. Any other value, including the
     * default -1 for a missing key, clears it. The work runs on the UI thread because it touches
     * views.
     */
    private EventManager.Listener sdkDataListener = new EventManager.Listener() {
        public final void onEventOccured(final Object obj) {
            runOnUiThread(new Runnable() {
                public final void run() {
                    if (((NodeFragmentBundle) obj).getInt("4", -1) == 1) {
                        updateAvailable = true;
                    } else {
                        updateAvailable = false;
                    }
                    upToDateView.setVisibility(updateAvailable ? View.VISIBLE : View.INVISIBLE);
                    updatingView.setVisibility(updating ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    };

    /**
     * Reapplies both visibilities from the current flags without changing either flag.
     */
    EventManager.Listener offlineDataListener = new EventManager.Listener() {
        public final void onEventOccured(final Object o) {
            OfflineDataMainFragment.this.runOnUiThread(new Runnable() {
                public final void run() {
                    upToDateView.setVisibility(updateAvailable ? View.VISIBLE : View.INVISIBLE);
                    updatingView.setVisibility(updating ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the inflated root is a ViewGroup. Its first child is the panel that
        // slides in here and slides out in onBackPressed.
        ViewGroup vg = (ViewGroup)view;
        // 阴影效果
        View imageView = view.findViewById(R.id.ll_offline_main_shadow);
        ShadowHelper.apply(getNodeContext(), imageView);

        contentView = vg.getChildAt(0);
        AnimationHelper.slideIn(contentView, 300);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auto_offline_main_fragment, container, false);

        GeneralHeadView headView = (GeneralHeadView) view.findViewById(R.id.fl_auto_offline_head_view);
        GenerallHeadRightBtn generallHeadRightBtn = new GenerallHeadRightBtn(getNodeContext());
        generallHeadRightBtn.setId(R.id.btn_offline_update);
        generallHeadRightBtn.setText("零流量更新");
        // Records the stat, then opens a StorageSelectDialog whose listener is given this
        // fragment.
        generallHeadRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                StatsRecorder.record("P00058", "B006");
                final StorageSelectListener storageSelectListener = new StorageSelectListener(OfflineDataMainFragment.this);
                storageDialog = new StorageSelectDialog(getActivity(), storageSelectListener);
                storageDialog.show();
            }
        });
        headView.addRightView(generallHeadRightBtn);

        // 离线地图
        mapInfoText = (TextView)view.findViewById(R.id.tv_offline_map_info);
        LinearLayout mapLayout = (LinearLayout)view.findViewById(R.id.rl_offline_map);
        mapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatsRecorder.record("P00058", "B005");
                startFragment(OfflineDataListFragment.class, null);
            }
        });
        // Also added in onResume. Removal happens in onPause and onDestroy.
        CityListManager.getInstance().addListener(mapDataObserver);
        // 语音合成
        voiceInfoText = (TextView)view.findViewById(R.id.tv_voice_info);
        LinearLayout voiceLayout = (LinearLayout)view.findViewById(R.id.rl_voice);
        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatsRecorder.record("P00058", "B003");
                startFragment(OfflineTtsListFragment.class, null);
            }
        });
        // TtsSettings holds a single changeListener field, so this assignment replaces any earlier
        // listener. onDestroy sets it back to null.
        TtsSettings.getInstance().changeListener = voiceStateListener;

        storagePathText = (TextView)view.findViewById(R.id.tv_storage_path);
        // Fills the storage line before the view is returned. The same refresh runs again on every
        // onResume.
        updateStoragePath();
        TextView storageTextView = (TextView)view.findViewById(R.id.tv_switch_storage_path);
        storageTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(final View view) {
                StatsRecorder.record("P00058", "B004");
                startFragment(AutoOfflineSwitchStorageFragment.class, null);
            }
        });
        return view;
    }

    /**
     * The preference defaults to true until onPause writes false. So the first-visit branch in
     * onResume runs on each resume until the first pause.
     */
    private boolean isFirstEnter() {
        return Prefs.getBoolean(getNodeContext(), "IS_FIRST_ENTER_OFFLINEDATA", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again here because onPause removes it.
        CityListManager.getInstance().addListener(mapDataObserver);

        // The map card is reset to a transparent background and empty text before the branches
        // below decide its content.
        mapInfoText.setBackgroundColor(getResources().getColor(R.color.transparent));
        mapInfoText.setText("");
        mergeDone = false;

        // The voice text is built in a posted runnable and delivered as message 3. The null check
        // covers a handler already cleared by onDestroy.
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                if (uiHandler != null) {
                    String info = "正在使用" + TtsSettings.getInstance().currentVoiceName + "语音导航";
                    uiHandler.obtainMessage(3,info).sendToTarget();
                }
            }
        });

        // 如果是第一次进入当前界面
        if (isFirstEnter()) {
            // First visit: shows the merge notice in the highlight color and sets mergeDone. None
            // of the status refreshes or list requests below run on this pass.
            mapInfoText.setBackgroundColor(getResources().getColor(R.color.auto_color_f36472));
            mapInfoText.setText("路口放大图与离线地图已合并");
            mergeDone = true;
        }  else {
            // If map status is not ready, networkListener waits on TtsStateManager and calls
            // updateCityStatus once mapStatus is 3.
            if (!OfflineInitManager.getInstance().isMapStatusReady()) {
                TtsStateManager.getInstance().addListener(networkListener);
            }
            // If mapStatus is already 3, the map card is refreshed right away through a post.
            if (OfflineInitManager.getInstance().mapStatus == 3) {
                UiThread.post(new Runnable() {
                    @Override
                    public void run() {
                        updateCityStatus();
                    }
                });
            }

            // storageListener is registered with OfflineInitMonitor. It updates the voice text
            // when ttsStatus is 3.
            if (!OfflineInitManager.getInstance().isStorageStatusReady()) {
                OfflineInitMonitor.getInstance().addListener(storageListener);
            }

            // 更新城市列表
            if (OfflineInitManager.getInstance().cityStatus == 2) {
                // Runs only while cityStatus is 2. A result of 2 moves cityStatus to 3 and
                // refreshes the city list. Any other result leaves cityStatus at 2, so the next
                // onResume requests again.
                CityListManager.getInstance().requestAreaInfo(new GDataObserver() {
                    @Override
                    public void OnGetResultStatus(int mType, int baseS) {
                        LogUtil.d("OfflineDataMainFragment","RequestAreasSheet OnGetResultStatus euRet={?}",new Object[]{baseS});
                        switch (baseS) {
                            case 2:
                                OfflineInitManager.getInstance().cityStatus = 3;
                                LogUtil.d("OfflineDataMainFragment","dataObserver OnGetResultStatus success",new Object[0]);
                                CityListManager.getInstance().refresh();
                                break;
                            default:
                                OfflineInitManager.getInstance().cityStatus = 2;
                                LogUtil.d("OfflineDataMainFragment","dataObserver OnGetResultStatus failed",new Object[0]);
                                break;
                        }
                    }
                });
            }

            // 更新声音列表
            if (OfflineInitManager.getInstance().voiceStatus == 2) {
                // Same pattern for the voice list: a result of 2 moves voiceStatus to 3 and
                // refreshes TtsRepository. Anything else keeps it at 2 for a retry on the next
                // resume.
                TtsRepository.getInstance().requestVoiceList(new GVoiceObserver() {
                    @Override
                    public void OnGetResultStatus(int mType, int baseS) {
                        LogUtil.d("OfflineDataMainFragment","requestVoiceList OnGetResultStatus euRet={?}",new Object[]{baseS});
                        switch (baseS) {
                            case 2:
                                OfflineInitManager.getInstance().voiceStatus = 3;
                                LogUtil.d("OfflineDataMainFragment","voiceObserver OnGetResultStatus success",new Object[0]);
                                TtsRepository.getInstance().refresh();
                                break;
                            default:
                                OfflineInitManager.getInstance().voiceStatus = 2;
                                LogUtil.d("OfflineDataMainFragment","voiceObserver OnGetResultStatus failed",new Object[0]);
                                break;
                        }
                    }
                });
            }
        }
        // Refreshed on each resume, so coming back from the storage switch screen shows the stored
        // path.
        updateStoragePath();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFirstEnter()) {
            // Clearing the flag here limits the merge notice to visits before the first pause.
            Prefs.putBoolean(getNodeContext(), "IS_FIRST_ENTER_OFFLINEDATA", false);
        }

        CityListManager.getInstance().removeListener(mapDataObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the listeners added in onCreateView and onResume and clears the TtsSettings
        // listener slot.
        TtsStateManager.getInstance().removeListener(networkListener);
        OfflineInitMonitor.getInstance().removeListener(storageListener);
        CityListManager.getInstance().removeListener(mapDataObserver);
        TtsSettings.getInstance().changeListener = null;
        if (uiHandler != null) {
            // Drops pending messages, including a delayed message 1. Nulling the field makes every
            // later listener and posted runnable skip sending.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    @Override
    public final ON_BACK_TYPE onBackPressed() {
        // Returning TYPE_IGNORE stops the framework from handling back itself. The fragment
        // finishes itself only after the 300 ms slide-out ends.
        AnimationHelper.slideOut(contentView,new AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                OfflineDataMainFragment.this.finishFragment();
            }
        },300);

        return ON_BACK_TYPE.TYPE_IGNORE;
    }

    private TtsStateNotifier.TtsStateListener networkListener = new TtsStateNotifier.TtsStateListener() {
        @Override
        public void onStateChanged(TtsStateNotifier stateNotifier, Object o) {
            // Only refreshes the map card once mapStatus has reached 3. Other state changes are
            // ignored.
            if (OfflineInitManager.getInstance().mapStatus == 3) {
                updateCityStatus();
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        if (storageDialog != null) {
            storageDialog.dismiss();
        }
    }

    private TtsStateNotifier.TtsStateListener storageListener = new TtsStateNotifier.TtsStateListener() {
        @Override
        public void onStateChanged(TtsStateNotifier stateNotifier, Object o) {
            // Only refreshes the voice card once ttsStatus is 3, using the same text and message
            // as onResume.
            if (OfflineInitManager.getInstance().ttsStatus == 3) {
                if (uiHandler != null) {
                    String info = "正在使用" + TtsSettings.getInstance().currentVoiceName + "语音导航";
                    uiHandler.obtainMessage(3,info).sendToTarget();
                }
            }
        }
    };

    /**
     * AUTO_PATH_INFO holds a flag character followed by a path. For example, "1/a/b" means
     * internal storage at "/a/b". An empty or one-character value, or a stored path that differs
     * from StoragePathStore's current path, falls back to loadStoragePath.
     */
    private void updateStoragePath() {
        String autoPathInfo = Prefs.getString(AppContextHolder.application.getApplicationContext(), "AUTO_PATH_INFO", "");
        LogUtil.d("jkl","updateStoragePath pathInfo={?}",new Object[]{autoPathInfo});
        if ("".equals(autoPathInfo) || autoPathInfo.length() <= 1) {
            loadStoragePath();
            return;
        }

        // 首字符为'1'表示内置存储
        boolean isInternalStorage = autoPathInfo.charAt(0) == '1';
        String storageText = isInternalStorage ? "内置卡" : "外置卡";

        String save_path = autoPathInfo.substring(1);
        String currentPath = StoragePathStore.getCurrentPath();
        LogUtil.d("jkl","updateStoragePath currentPath={?}",new Object[]{currentPath});
        // A match means the stored path is current, so it can be shown with its storage type label
        // and no lookup.
        if (currentPath.equals(save_path)) {
            StorageManager.PathInfo pathInfo = new StorageManager.PathInfo(currentPath,isInternalStorage);
            StorageManager.StorageEntry entry = new StorageManager.StorageEntry(pathInfo, storageText, true);
            String displayPath = entry.getDisplayPath();
            showStoragePath(storageText, displayPath);
        } else {
            loadStoragePath();
        }
    }

    /**
     * Shows the current path as internal storage, labelled "读取中", then posts a lookup of the
     * default storage entry. If one is found, it is stored with setPath and message 1 is scheduled
     * to re-run updateStoragePath.
     */
    private void loadStoragePath() {
        String currentPath = StoragePathStore.getCurrentPath();
        LogUtil.d("jkl","loadStoragePath currentPath={?}",new Object[]{currentPath});
        StorageManager.PathInfo pathInfo = new StorageManager.PathInfo(currentPath,true);
        StorageManager.StorageEntry entry = new StorageManager.StorageEntry(pathInfo, "内置卡", true);
        String displayPath = entry.getDisplayPath();
        showStoragePath("读取中", displayPath);

        loadStartTime = System.currentTimeMillis();
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                StorageManager.StorageEntry defaultEntry = null;
                // Takes the first entry marked isDefault. If none is found, nothing is stored and
                // the placeholder text stays.
                for (StorageManager.StorageEntry entry : StorageManager.getEntries(null)) {
                    if (entry.isDefault) {
                        defaultEntry = entry;
                        break;
                    }
                }

                if (defaultEntry != null) {
                    LogUtil.d("jkl","loadStoragePath isInternalStorage={?},path={?}",new Object[]{defaultEntry.isInternalStorage,defaultEntry.path});
                    StoragePathStore.setPath(defaultEntry.isInternalStorage,defaultEntry.path);
                    if (uiHandler != null) {
                        // Pads the refresh up to delayMillis. Elapsed 400 ms gives a 600 ms delay;
                        // elapsed 1200 ms sends message 1 at once.
                        long curTime = System.currentTimeMillis() - loadStartTime;
                        if (curTime < delayMillis) {
                            uiHandler.sendEmptyMessageDelayed(1,delayMillis - curTime);
                        } else {
                            uiHandler.sendEmptyMessage(1);
                        }
                    }
                }
            }
        });
    }

    private void showStoragePath(String storageString, String path) {
        // Skips the update before onCreateView has set the text view, or when no display path was
        // produced.
        if (storagePathText != null && path != null) {
            storagePathText.setText(getString(R.string.auto_offline_manager_storage_path, storageString, path));
        }
    }

    /**
     * Chooses one map card message, checked in this order: the current city has an update; the
     * current city is not downloaded, is updatable and exactly one city is downloading; any
     * download is running; other cities in the city list; the current city is not downloaded;
     * otherwise the default text.
     */
    private void updateCityStatus() {
        CityGroup currentCity = CityListManager.getInstance().getCurrentCity();
        if(currentCity!=null){
            LogUtil.d("jkl","updateOfflineMapCardInfo currentCity name={?},state={?},isDataUsed={?}",
                    new Object[]{currentCity.getName(),currentCity.getState(),currentCity.isDataUsed()});
        }
        //当前城市有更新,则优先显示
        if (currentCity != null && currentCity.hasUpdate()) {
            if (uiHandler != null) uiHandler.obtainMessage(2, "当前城市有更新").sendToTarget();
            return;
        }

        List<CityGroup> downloadingCities = CityListManager.getInstance().getDownloadingCities();
        int downloadingCount = downloadingCities.size();
        // The current city only gets this message when the single running download coexists with
        // it being updatable and not downloaded. Otherwise control falls through to the
        // downloading count.
        if(currentCity!=null && !currentCity.isDownloaded() && downloadingCount==1 && currentCity.isUpdatable()){
            if (uiHandler != null) uiHandler.obtainMessage(2, "当前城市未下载").sendToTarget();
            return;
        }

        if (downloadingCount > 0) {
            // For example, two cities in getDownloadingCities produce "2个城市下载更新中".
            if (uiHandler != null) uiHandler.obtainMessage(2, downloadingCount+"个城市下载更新中").sendToTarget();
            return;
        }


        List<CityGroup> CityList = CityListManager.getInstance().getCityList();
        int count = CityList.size();
        // The current city, matched by id, is not counted. For example, a list of 3 cities that
        // includes the current one gives "2个城市有更新".
        if(currentCity!=null){
            for (CityGroup cityGroup : CityList) {
                if(cityGroup.getCityId() == currentCity.getCityId()){
                    count = count - 1;
                    break;
                }
            }
        }

        // 有更新数据
        if (count > 0) {
            if (uiHandler != null) uiHandler.obtainMessage(2, count+"个城市有更新").sendToTarget();
        } else {
            // With no other cities counted, a current city that is not downloaded takes priority
            // over the default text.
            if(currentCity!=null && !currentCity.isDownloaded()) {
                if (uiHandler != null) uiHandler.obtainMessage(2, "当前城市未下载").sendToTarget();
            }else {
                if (uiHandler != null) uiHandler.obtainMessage(2, "没网也能导航").sendToTarget();
            }
        }
    }

    /**
     * Both overloads post updateCityStatus unless mergeDone is set. The event type is not used.
     */
    DataChangeListener mapDataObserver = new DataChangeListener() {

        @Override
        public void onDataChanged(int eventType) {
            UiThread.post(new Runnable() {
                @Override
                public void run() {
                    if (!mergeDone) {
                        updateCityStatus();
                    }
                }
            });
        }

        @Override
        public void onDataChanged() {
            UiThread.post(new Runnable() {
                @Override
                public void run() {
                    if (!mergeDone) {
                        updateCityStatus();
                    }
                }
            });
        }
    };

    /**
     * Installed into TtsSettings.changeListener in onCreateView. It rebuilds the voice text and
     * sends it as message 3.
     */
    TtsSettings.ChangeListener voiceStateListener = new TtsSettings.ChangeListener() {
        @Override
        public void onChanged() {
            if (uiHandler != null) {
                String info = "正在使用" + TtsSettings.getInstance().currentVoiceName + "语音导航";
                uiHandler.obtainMessage(3,info).sendToTarget();
            }
        }
    };
}
