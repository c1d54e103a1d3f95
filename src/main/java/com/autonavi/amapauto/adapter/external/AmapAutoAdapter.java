/*
 * Acts as the single entry point through which the navigation app reaches the device-specific
 * integration layer held by ConfigManager. Most methods forward to ConfigManager's
 * ProjectInteractionImpl only while mIsRunning is true, and return a fixed fallback otherwise.
 * startup (or initAmapAutoAdapter) must run before the forwarding methods give device answers, and
 * shundown turns them back into fallbacks. The class also drives its own TTS service agent,
 * pausing background noise while it speaks and resuming it when playback ends. It also drives the
 * iFly wakeup manager, gated by the adapter boolean value 15103.
 */
package com.autonavi.amapauto.adapter.external;

import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.media.AudioManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.autonavi.amapauto.R;
import com.autonavi.amapauto.adapter.internal.config.ConfigManager;
import com.autonavi.amapauto.adapter.internal.factory.TocInteractionImpl;
import com.autonavi.amapauto.adapter.internal.util.DebugUtil;
import com.autonavi.amapauto.adapter.internal.util.SharePreferenceUtils;
import com.autonavi.core.utils.Logger;
import com.autonavi.function.external_screen.MutilScreenType;
import com.autonavi.gbl.pos.model.LocDrPos;
import com.autonavi.gbl.pos.model.LocMMFeedbackInfo;
import com.autonavi.gbl.pos.model.LocMountAngle;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.module.adapter.internal.model.SearchAlongTheWayType;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.service.module.event.IAutoMapEvent;
import com.iflytek.adapter.custommvwservice.CustomMvwSession;
import com.iflytek.adapter.ttsservice.ITtsClientListener;
import com.iflytek.adapter.ttsservice.TtsServiceAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundNoisesManager;
import unnamed.ComponentManager;
import unnamed.ServiceRegistry;
import unnamed.MulScreenInfo;
import unnamed.IflyWakeupManager;
import unnamed.NaviVoiceAdapter;
import unnamed.ModuleServiceAdapter;
import unnamed.VoiceCallback;
import unnamed.VoiceWakeupListener;
import unnamed.ProjectInteractionImpl;
import unnamed.CustomerHandleRequest;
import unnamed.BaseBroadcast;
import unnamed.BroadcastIntent;
import unnamed.AppState;
import unnamed.BroadcastSender;
import unnamed.ActivateInfo;
import unnamed.BatteryShortageInfo;
import unnamed.PathInfo;
import unnamed.GasOilShortageInfo;
import unnamed.SystemTtsListener;
import unnamed.LastOneKmInfo;
import unnamed.ChannelValueConstants;
import com.autonavi.amapauto.adapter.external.model.MapMode;
import unnamed.DefaultPosition;
import unnamed.AdapterAutoEvents;
import unnamed.AppContextHolder2;
import unnamed.ConfigManager2;
import com.autonavi.amapauto.user.UserPhone;

/**
 * Lazily created singleton, so every caller shares the same running flag, context, TTS agent and
 * map status.
 */
public class AmapAutoAdapter {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AmapAutoAdapter sInstance = null;
    private Context mContext = null;
    /**
     * Gate for nearly every forwarding call; while false, callers get defaults and the project
     * implementation is never touched.
     */
    private boolean mIsRunning = false;
    /**
     * Receives voice results and share states, but only while the adapter is running.
     */
    private NaviVoiceAdapter mAdapter = null;
    /**
     * Receives playback events from the TTS agent created in initTTSAgent; may be null, and each
     * event checks for that.
     */
    private SystemTtsListener mTTSListener;
    /**
     * Created at most once by initTTSAgent; stays null until the first initTTSAgent or speakByTTS
     * call.
     */
    private TtsServiceAgent mAgent;
    /**
     * Last status passed to setAutoStatusForAdapter; it starts at 0, so both isEnterMainMap and
     * isEnterWarn report false until a status is set.
     */
    private int mAutoStatus = 0;
    /**
     * Built on the first getAmapAutoState call that has a context, then reused.
     */
    private SharePreferenceUtils mSharePreference;


    /**
     * The business-component path in startup uses this to open the gate; it does not install a
     * ProjectInteractionImpl itself.
     */
    public void setIsRunning(boolean isRunning) {
        mIsRunning = isRunning;
    }

    /**
     * The 1.0f fallback is neutral, so a size multiplied by it stays unchanged while the adapter
     * is stopped.
     */
    float getUIAdapterRatio(int val) {
        if (mIsRunning) {
            return ConfigManager.getInstance().getProjectInteractionImpl().getUIAdapterRatio(val);
        } else {
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter getUIAdapterRatio mIsRunning false");
            return 1.0f;
        }
    }

    /**
     * Whether guidance speech goes through the TTS service (device configuration isSpeakByTts).
     */
    public boolean isVoiceEnabled() {
        return ConfigManager2.getInstance().isSpeakByTts();
    }

    /**
     * Whether the native core plays speech itself (native adapter configuration 1015).
     */
    public boolean isNativeEnabled() {
        return AndroidAdapterConfiger.nativeGetBooleanValue(1015);
    }

    /**
     * Builds the agent only once; later calls do nothing. The last argument comes from
     * getIntValue, which returns 0 while the adapter is stopped. getContext() must be non-null
     * here, or getApplicationContext fails.
     */
    public void initTTSAgent() {
        if (mAgent == null) {
            mAgent = TtsServiceAgent.getInstance();
            mAgent.initService(new ITtsClientListener() {
                @Override
                public void onProgressReturn(int playSeq, int playPercent) {
                }

                @Override
                public void onPlayBegin() {
                    // Only relays the start event; background noise was already paused by
                    // speakByTTS before startSpeak.
                    if (mTTSListener != null) {
                        mTTSListener.onPlayBegin();
                    }
                }

                @Override
                public void onPlayCompleted() {

                    Logger.logDebug("TAG_ADAPTER", "NaviVoice ITtsClientListener onPlayCompleted");
                    // Resuming here pairs with the pause in speakByTTS, so background sound comes
                    // back once speech ends normally.
                    BackgroundNoisesManager.getInstance().resumeBackgroundNoisesForTTS();
                    if (mTTSListener != null) {
                        mTTSListener.onPlayCompleted();
                    }
                }

                @Override
                public void onPlayInterrupted() {
                    Logger.logDebug("TAG_ADAPTER", "NaviVoice ITtsClientListener onPlayInterrupted");
                    // An interrupted utterance also restores background noise, just as a completed
                    // one does.
                    BackgroundNoisesManager.getInstance().resumeBackgroundNoisesForTTS();
                    if (mTTSListener != null) {
                        mTTSListener.onPlayInterrupted();
                    }
                }

                @Override
                public void onTtsInited(boolean arg0, int arg1) {
                }

            }, getContext().getApplicationContext(), getIntValue(18082));
        }
    }

    /**
     * Reads the project implementation, while isVoiceEnabled reads ConfigManager2; the two sources
     * may differ. This one is false while stopped.
     */
    public boolean isUseTTsSpeak() {
        if (mIsRunning) {
            return ConfigManager.getInstance().getProjectInteractionImpl().isSpeakByTTS();
        } else {
            return false;
        }
    }


    public void stopByTTS() {

        // Logs the caller's stack trace so each stop request can be traced to where it came from.
        Logger.logDebug("NaviVoice", "NaviVoice stopByTTS " + Log.getStackTraceString(new Throwable()));
        try {
            // Nothing happens if speakByTTS or initTTSAgent has never created the agent.
            if (mAgent != null) {
                Logger.logDebug("NaviVoice", "NaviVoice stopByTTS mAgent != null");
                mAgent.stopSpeak();
            } else {
                Logger.logDebug("NaviVoice", "NaviVoice stopByTTS mAgent == null");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            Logger.logDebug("NaviVoice", "NaviVoice stopByTTS RemoteException");
        }
    }


    /**
     * Speaks through the TTS service agent, creating it first if needed. The text is spoken only
     * when background noise could be paused; otherwise noise is resumed and the text is dropped.
     */
    public void speakByTTS(String txt) {
        try {

            if (mAgent != null) {
                Logger.logDebug("NaviVoice speakByTTS mAgent != null=={?}", txt);
                // Playback is only started when the pause succeeds, so the resume in
                // onPlayCompleted or onPlayInterrupted has a matching pause.
                if (BackgroundNoisesManager.getInstance().pauseBackgroundNoisesForTTS()) {
                    Logger.logDebug("NaviVoice speakByTTS mAgent != null=={?} pauseBackgroundNoisesForTTS", txt);
                    mAgent.startSpeak(txt);
                } else {
                    Logger.logDebug("NaviVoice speakByTTS mAgent != null=={?} resumeBackgroundNoisesForTTS", txt);
                    BackgroundNoisesManager.getInstance().resumeBackgroundNoisesForTTS();
                }

            } else {
                Logger.logDebug("NaviVoice speakByTTS mAgent == null=={?}", txt);
                // initTTSAgent assigns mAgent, so the startSpeak below uses the freshly created
                // agent.
                initTTSAgent();
                if (BackgroundNoisesManager.getInstance().pauseBackgroundNoisesForTTS()) {
                    Logger.logDebug("NaviVoice speakByTTS mAgent == null=={?} pauseBackgroundNoisesForTTS", txt);
                    mAgent.startSpeak(txt);
                } else {
                    Logger.logDebug("NaviVoice speakByTTS mAgent == null=={?} resumeBackgroundNoisesForTTS", txt);
                    BackgroundNoisesManager.getInstance().resumeBackgroundNoisesForTTS();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug("NaviVoice speakByTTS Exception = {?}", e.toString());
            BackgroundNoisesManager.getInstance().resumeBackgroundNoisesForTTS();
        }

    }

    /**
     * 设置Tts监听
     */
    public void setTTSListener(SystemTtsListener listener) {
        mTTSListener = listener;
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static AmapAutoAdapter getInstance() {
        if (sInstance == null) {
            sInstance = new AmapAutoAdapter();
        }

        return sInstance;
    }

    /** Sends the map to the background: its activity goes behind the others. */
    public void goBackground() {
        // Looks up the fragment container service; if it or its current activity is missing, the
        // call does nothing.
        com.autonavi.service.inter.IFragmentContainerManager manager = (com.autonavi.service.inter.IFragmentContainerManager)
                ((unnamed.ServiceRegistry) unnamed.AppContextHolder2.getApplication()).getService("fragment_manager_service");
        android.app.Activity activity = manager == null ? null : manager.getCurrentActivity();
        if (activity != null) {
            // With true, the whole task goes to the back even when this activity is not the task's
            // root.
            activity.moveTaskToBack(true);
        }
    }

    /**
     * Private so instances come only from getInstance.
     */
    private AmapAutoAdapter() {

    }

    /**
     * Installs the implementation before setting mIsRunning and calling startup(). Calls made back
     * into this adapter from inside startup() are therefore forwarded rather than answered with
     * defaults.
     */
    public void initAmapAutoAdapter(Context context, ProjectInteractionImpl impl) {
        mContext = context;
        ConfigManager.getInstance().setInteractionImpl(impl);
        mIsRunning = true;
        ConfigManager.getInstance().getProjectInteractionImpl().startup();
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * 设置地图的状态
     */
    public void setAutoStatusForAdapter(int autoStatus) {
        Logger.logDebug("AmapAutoAdapter", "setAutoStatusForAdapter autoStatus:{?} ", autoStatus);
        mAutoStatus = autoStatus;
        // Stores the status first, then passes it to the background-page listener so its page
        // index matches what isEnterMainMap and isEnterWarn report.
        IModuleMapService mapService = (IModuleMapService) ((ServiceRegistry) AppContextHolder2.getAppContext()).getService("module_service_basemap");
        //通知AppBackgroundPageListener刷新页面索引
        mapService.getAutoMapEvent(IAutoMapEvent.AppBackgroundPageListener.class).updatePageIndex(mAutoStatus);

    }

    /**
     * 是否进入主地图
     *
     * @return true：进入主地图
     * false：没有进入主地图
     */
    public boolean isEnterMainMap() {
        boolean ret = false;
        // Status values other than 2 and 1 report neither the main map nor the warning page.
        if (mAutoStatus == 2) {
            ret = true;
        }
        return ret;
    }

    /**
     * 是否进入警告页面
     *
     * @return true：进入警告页面
     * false：没有进入警告页面
     */
    public boolean isEnterWarn() {
        boolean ret = false;
        if (mAutoStatus == 1) {
            ret = true;
        }
        return ret;
    }

    /**
     * While stopped, the type is NO_MUTIL_SCREEN, without building a MulScreenInfo.
     */
    public MutilScreenType getMulScreenType() {
        if (mIsRunning) {
            return getMulScreenInfo().getScreenType();
        }
        return MutilScreenType.NO_MUTIL_SCREEN;
    }

    /**
     * The stopped branch returns a fresh default MulScreenInfo, so callers get an object there
     * rather than null.
     */
    public MulScreenInfo getMulScreenInfo() {
        MulScreenInfo mulScreenInfo = null;
        if (mIsRunning) {
            mulScreenInfo = ConfigManager.getInstance().getProjectInteractionImpl().getMulScreenInfo();
        } else {
            mulScreenInfo = new MulScreenInfo();
        }
        return mulScreenInfo;
    }


    /**
     * Has two cases. When stopped, a non-empty debug channel replaces channelId, and either the
     * "business" component is started or a TocInteractionImpl is built and installed. When already
     * running, only the context is refreshed. The channel override reaches only the
     * TocInteractionImpl path.
     */
    public void startup(Context context, String channelId) {
        Logger.logDebug("TAG_ADAPTER", "23461 [AmapAutoAdapter] startup : mIsRunning = {?},channelId = {?}", mIsRunning, channelId);
        if (!mIsRunning) {
            // For example, if the debug channel is non-empty, that value is set on
            // TocInteractionImpl instead of the channelId passed in.
            String tmpChannelId = DebugUtil.getDebugChannel();
            if (!TextUtils.isEmpty(tmpChannelId)) {
                channelId = tmpChannelId;
                Logger.logDebug("TAG_ADAPTER", "23461 [AmapAutoAdapter] startup : channelId = {?}", channelId);
            }


            mContext = context;
            // The component manager is fetched from the application context's service registry;
            // when the "business" component exists, it is started and only the running flag is set
            // here.
            ComponentManager manager = (ComponentManager) ((ServiceRegistry) AppContextHolder2.getAppContext().getApplicationContext()).getService("component_manager_service");
            if (manager.hasComponent("business")) {
                manager.startComponent("business", null);
                setIsRunning(true);
            } else {
                Logger.logDebug("TAG_ADAPTER", "23461 [AmapAutoAdapter] startup : no business cmp");
                // Without a business component, the built-in implementation is created and
                // receives the channel and context before initAmapAutoAdapter installs it and
                // calls its startup.
                ProjectInteractionImpl impl = new TocInteractionImpl(context);
                impl.setChannelId(channelId);
                impl.setContext(context);
                initAmapAutoAdapter(context, impl);
            }
        } else {
            // A repeated startup does not rebuild anything; it only hands the new context to the
            // existing implementation.
            mIsRunning = true;
            mContext = context;
            ConfigManager.getInstance().getProjectInteractionImpl().setContext(context);
        }
    }

    /**
     * Runs the implementation's cleanup only when running, then clears the flag and context.
     * Afterwards the forwarding methods fall back to defaults, and a second call does nothing.
     */
    public void shundown() {
        Logger.logDebug("TAG_ADAPTER", "23461 [AmapAutoAdapter] shundown : mIsRunning = {?}", mIsRunning);
        if (mIsRunning) {
            Logger.logDebug("TAG_ADAPTER", "set mIsRunning to false");
            ConfigManager.getInstance().getProjectInteractionImpl().cleanup();
            mIsRunning = false;
            mContext = null;
        }
    }

    /**
     * Forwards destroy to the implementation, but leaves mIsRunning and mContext as they are; only
     * shundown clears them.
     */
    public void doDestroy() {
        Logger.logDebug("TAG_ADAPTER", "23461 [AmapAutoAdapter] doDestroy : mIsRunning = {?}", mIsRunning);
        if (mIsRunning) {
            Logger.logDebug("TAG_ADAPTER", "set mIsRunning to false");
            ConfigManager.getInstance().getProjectInteractionImpl().doDestroy();
        }
    }

    /**
     * Returns an empty string, not null, when stopped or when no context is held.
     */
    public String getVersion() {
        String ret = "";
        if (mIsRunning && mContext != null) {
            ret = mContext.getString(R.string.adapter_version);
        }
        return ret;
    }

    /**
     * Delivers to three receivers: the module adapter's broadcast listener and BroadcastSender
     * always, and the project implementation only while running. The return value reflects only
     * the last of these.
     */
    public boolean sendBroadcast(BaseBroadcast broadcast) {
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.getAppContext()).getService("module_service_adapter");
        adapter.getAdapterAutoEvent(AdapterAutoEvents.BroadcastListener.class).onSendBroadcast(broadcast);

        if (broadcast != null) {
            Logger.logDebug("TAG_ADAPTER", "sendBroadcast model id  = {?} ", broadcast.getId());
        }
        BroadcastSender.getInstance().sendBroadcast(broadcast);
        if (mIsRunning) {
            ConfigManager.getInstance().getProjectInteractionImpl().sendBroadcast(broadcast);
            return true;
        }
        return false;
    }

    /**
     * The four typed getters below share one pattern: forward the id while running, else return
     * false, null, 0.0f or 0 respectively.
     */
    public boolean getBooleanValue(int id) {
        boolean ret = false;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getBooleanValue(id);
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter {?} return {?}", id, ret);
        } else {
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter getBooleanValue isRunning = NO");
        }
        return ret;
    }

    public String getStringValue(int id) {
        String ret = null;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getStringValue(id);
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter {?} return {?}", id, ret);
        }
        return ret;
    }

    public float getFloatValue(int id) {
        float ret = 0.0f;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getFloatValue(id);
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter {?} return {?}", id, ret);
        }
        return ret;
    }

    public int getIntValue(int id) {
        int ret = 0;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getIntValue(id);
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter {?} return {?}", id, ret);
        }
        return ret;
    }

    /**
     * Returns 0 while stopped, which equals AudioManager.AUDIOFOCUS_REQUEST_FAILED, so callers see
     * a refused request.
     */
    public int requestFocus(Context context, AudioManager.OnAudioFocusChangeListener listener, int focusDuration, int streamType) {
        int ret = 0;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().requestFocus(context, listener, focusDuration, streamType);
            Logger.logDebug("TAG_ADAPTER", "TTS AmapAutoAdapter requestFocus return {?}", ret);
        }
        return ret;
    }

    /**
     * Returns true once the request is forwarded; the implementation's own result is not checked.
     */
    public boolean abandomFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        boolean ret = false;
        if (mIsRunning) {
            Logger.logDebug("TAG_ADAPTER", "TTS AmapAutoAdapter abandomFocus ");
            ConfigManager.getInstance().getProjectInteractionImpl().abandomFocus(context, listener);
            ret = true;
        }
        return ret;
    }

    public ActivateInfo getActivateInfo() {
        ActivateInfo ret = null;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getActivateInfo();
        }
        return ret;
    }

    /**
     * While running, the implementation's array is returned as is, possibly null. While stopped, a
     * one-element array holding "amapauto" is returned.
     */
    public String[] getInDataPaths() {
        String[] ret = null;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getInDataPaths();
            if (ret != null && ret.length > 0) {
                for (int i = 0; i < ret.length; i++) {
                    Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter getInDataPaths return {?}", ret[i]);
                }
            }
        } else {
            ret = new String[]{
                    "amapauto"
            };
        }
        return ret;
    }

    /**
     * Null while stopped; when running, each returned path is logged with its index.
     */
    public List<String> getAvailableExternalRootPaths() {
        List<String> ret = null;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getAvailableExternalRootPaths();
            if (ret != null && ret.size() > 0) {
                for (int i = 0; i < ret.size(); i++) {
                    Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter getAvailableExternalRootPaths {?} {?}", i, ret.get(i));
                }
            }
        }
        return ret;
    }

    /**
     * While stopped, returns a new DefaultPosition with a fixed latitude and longitude, so callers
     * still get a position.
     */
    public DefaultPosition getDefaultPositioin() {
        DefaultPosition position = null;
        if (mIsRunning) {
            position = ConfigManager.getInstance().getProjectInteractionImpl().getDefaultPosition();
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter getDefaultPositioin {?} {?}", position.latitude, position.longitude);
        } else {
            position = new DefaultPosition();
            position.latitude = 39.988334;
            position.longitude = 116.475022;
        }
        return position;
    }

    public void notifyMapModeChange(MapMode mapMode) {
        if (mIsRunning) {
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter notifyMapModeChange,mapMode is {?}", mapMode);
            ConfigManager.getInstance().getProjectInteractionImpl().notifyMapModeChange(mapMode);
        }
    }

    public boolean notifyBitmapNotify(int chId, String bmpPath) {
        boolean ret = false;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().notifyBitmapNotify(chId, bmpPath);
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter notifyBitmapNotify,ret is {?}", ret);
        }
        return ret;
    }

    /**
     * While stopped, every prn maps to ChannelValueConstants.DEFAULT_SATELLITE_TYPE.
     */
    public int getSatelliteType(int prn) {
        int ret = ChannelValueConstants.DEFAULT_SATELLITE_TYPE;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getSatelliteType(prn);
        }
        return ret;
    }

    /**
     * While stopped, the number is returned unchanged; for example, 12 gives 12.
     */
    public int getSatellitePrnForShow(int prn) {
        int ret = prn;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getSatellitePrnForShow(prn);
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter getSatellitePrnForShow prn = {?} ret = {?}", prn, ret);
        }
        return ret;
    }

    /**
     * Forwards to isSpecialKeyWords; false while stopped.
     */
    public boolean isSpecicalKey(String poiName) {
        boolean ret = false;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().isSpecialKeyWords(poiName);
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter isSpecialKeyWords return {?}", ret);
        }
        return ret;
    }

    /**
     * Asks the package manager about this context's own package and returns its name. It returns
     * null when no context is held or the lookup throws NameNotFoundException.
     */
    public String getTargetPkgName() {
        String name = null;
        if (mContext != null) {
            try {
                PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                name = info.packageName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return name;
    }

    /**
     * Whether the device needs the input-method compatibility handling (adapter configuration
     * 12040, isCompatibleWithIME); false while the adapter is not running.
     */
    public boolean isCompatibleWithIME() {
        return getBooleanValue(12040);
    }

    /**
     * While stopped, returns a three-element array of zeros instead of null.
     */
    public int[] getInputMethodHeightArray() {
        int[] ret = null;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getInputMethodHeightArray();
        } else {
            ret = new int[3];
        }
        return ret;
    }

    /**
     * Null while stopped, so callers must handle a missing path list.
     */
    public ArrayList<PathInfo> getAllPaths(Context context, boolean cloneNormal, boolean cloneHidden) {
        ArrayList<PathInfo> ret = null;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getAllPaths(context, cloneNormal, cloneHidden);
        }
        return ret;
    }

    /**
     * Builds a broadcast with id 10063 and sends it through sendBroadcast, so it reaches all three
     * of that method's receivers; while stopped, nothing is sent.
     */
    public void notifyRestartNavi() {
        if (mIsRunning) {
            BroadcastIntent message = new BroadcastIntent();
            message.setId(10063);
            getInstance().sendBroadcast(message);
        }
    }

    public void sendCurrentAreaInfo() {
        if (mIsRunning) {
            ConfigManager.getInstance().getProjectInteractionImpl().sendCurrentAreaInfo();
        }
    }

    public void sendTtsVolume(int volume) {
        if (mIsRunning) {
            ConfigManager.getInstance().getProjectInteractionImpl().sendTtsVolume(volume);
        }
    }

    public void notifyOilReceiverState(GasOilShortageInfo state) {
        if (mIsRunning) {
            ConfigManager.getInstance().getProjectInteractionImpl().notifyOilReceiverState(state);
        }
    }

    /**
     * Forwards the state to the implementation's getGasOilShortage; while stopped, nothing
     * happens.
     */
    public void notifySendOil(int state) {
        if (mIsRunning) {
            ConfigManager.getInstance().getProjectInteractionImpl().getGasOilShortage(state);
        }
    }

    public BatteryShortageInfo getBatteryShortageInfo() {
        BatteryShortageInfo ret = null;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getBatteryShortageInfo();
        }
        return ret;
    }

    public void notifyUpdateBatteryWarningState(BatteryShortageInfo batteryStatus) {
        if (mIsRunning) {
            ConfigManager.getInstance().getProjectInteractionImpl().notifyUpdateBatteryWarningState(batteryStatus);
        }
    }

    public Rect getChangeAppRect() {
        Rect ret = null;
        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getChangeAppRect();
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter getChangeAppRect return {?}", ret);
        }
        return ret;
    }

    /**
     * Stored whether or not the adapter is running; notifyMessageResult and returnShareState use
     * it only while running.
     */
    public void setVoiceCallback(NaviVoiceAdapter callback) {
        Logger.logDebug("TAG_ADAPTER", "navivoice setVoiceCallback adapter = {?}", callback != null ? callback.toString() : "null");
        mAdapter = callback;
    }

    /**
     * 通知用户结果
     *
     * @param result 用户结果
     */
    public void notifyMessageResult(String result) {
        Logger.logDebug("TAG_ADAPTER", "navivoice notifyMessageResult mIsRunning = {?},mAdapter = {?}", mIsRunning, mAdapter != null ? mAdapter.toString() : "null");
        // Both conditions are needed: a stored callback gets nothing while stopped.
        if (mIsRunning && mAdapter != null) {
            mAdapter.notifyMessageResult(result);
        }
    }

    /**
     * 返回分享状态
     */
    public void returnShareState(int pointType, int resultCode) {
        Logger.logDebug("TAG_ADAPTER", "navivoice returnShareState requestCode = {?},resultCode = {?},mIsRunning = {?}", pointType, resultCode, mIsRunning);
        if (mIsRunning && mAdapter != null) {
            Logger.logDebug("TAG_ADAPTER", "navivoice returnShareState mIsRunning && mAdapter !=null");
            mAdapter.returnShareState(pointType, resultCode);
        }
    }

    /**
     * The background check comes first, so a backgrounded app never queries the configuration and
     * always gets false.
     */
    public boolean isOpenVoiceControlWhenNavigating() {
        if (AppState.isAppInBackground) {
            return false;
        }
        return getBooleanValue(15103);
    }


    /**
     * Sets up the iFly session only when adapter value 15103 is true, which requires the adapter
     * to be running. The context and init callback are placed on the manager before the session is
     * created and initService runs, so initialisation can reach the callback.
     */
    public void initIflyWakeup(VoiceCallback callback) {
        //初始化讯飞实例
        Logger.logDebug("CallIfly", "initIflyWakeup callback = " + (callback != null ? callback.toString() : "null"));
        if (getBooleanValue(15103)) {
            Logger.logDebug("CallIfly", "initIflyWakeup IS_OPEN_VOICE_CONTROL_WHEN_NAVIGATING");
            IflyWakeupManager manager = IflyWakeupManager.getInstance();
            Logger.logDebug("CallIfly", " registReceiver initFinishCallback = " + (callback != null ? callback.toString() : "null"));
            manager.context = mContext;
            IflyWakeupManager.MvwListener mvwListener = manager.mvwListener;
            Logger.logDebug("CallIfly", " callback setmIInitFinishCallback mIInitFinishCallback = " + (callback != null ? callback.toString() : "null"));
            mvwListener.initFinishCallback = callback;
            manager.mvwSession = CustomMvwSession.getInstance(manager.context, manager.mvwListener);
            manager.mvwSession.initService();
        }
    }

    /**
     * Also requires the app to be in the foreground; the listener and type are stored on the
     * manager before startWakeup reads them.
     */
    public void startWakeup(VoiceWakeupListener listener, int type) {
        Logger.logDebug("CallIfly", "startWakeup type = {?},isAppInBackground = {?}", type, AppState.isAppInBackground);
        if (getBooleanValue(15103) && !AppState.isAppInBackground) {
            Logger.logDebug("CallIfly", "startWakeup IS_OPEN_VOICE_CONTROL_WHEN_NAVIGATING && !isAppInBackground");
            IflyWakeupManager manager = IflyWakeupManager.getInstance();
            Logger.logDebug("CallIfly", " setCallback callback = " + (listener != null ? listener.toString() : "null") + " type = " + type);
            manager.wakeupListener = listener;
            manager.wakeupType = type;
            manager.startWakeup();
        }
    }

    /**
     * Sends a standard broadcast that carries the content as a toast string under a fixed type
     * code. It runs whether or not the adapter is running, and relies on mContext being set.
     */
    public void notifyAuto(String content) {
        Logger.logDebug("NaviVoice \u901a\u77e5\u7b2c\u4e09\u65b9\u5185\u5bb9{?}", content);
        Intent intent = new Intent("AUTONAVI_STANDARD_BROADCAST_SEND");
        intent.putExtra("KEY_TYPE", 10000);
        intent.putExtra("TYPE_TOAST_STRING", content);
        mContext.sendBroadcast(intent);
    }

    public void stopWakeup() {
        Logger.logDebug("CallIfly", "stopWakeup");
        // Uses the same 15103 gate as initIflyWakeup, so when that value is false (for example
        // while stopped) the wakeup manager is left untouched.
        if (getBooleanValue(15103)) {
            Logger.logDebug("CallIfly", "stopWakeup IS_OPEN_VOICE_CONTROL_WHEN_NAVIGATING");
            IflyWakeupManager.getInstance().stopWakeup();
        }
    }

    public void releaseWakeup() {
        Logger.logDebug("CallIfly", "releaseWakeup");
        if (getBooleanValue(15103)) {
            Logger.logDebug("CallIfly", "releaseWakeup IS_OPEN_VOICE_CONTROL_WHEN_NAVIGATING");
            IflyWakeupManager manager = IflyWakeupManager.getInstance();
            Logger.logDebug("CallIfly", " releaseWakeup");
            // Marks the manager as stopped before releasing, and releases only when a session was
            // created by initIflyWakeup.
            manager.isStarted = false;
            if (manager.mvwSession != null) {
                manager.mvwSession.release();
            }
        }
    }

    /**
     * SEARCH_TYPE_DEFAULT while stopped.
     */
    public SearchAlongTheWayType getSearchAlongTheWayType() {
        if (mIsRunning) {
            Logger.logDebug("TAG_ADAPTER", "getSearchAlongTheWayType");
            return ConfigManager.getInstance().getProjectInteractionImpl().getSearchAlongTheWayType();
        } else {
            return SearchAlongTheWayType.SEARCH_TYPE_DEFAULT;
        }
    }

    /**
     * Null while stopped; callers must handle a missing mount angle.
     */
    public LocMountAngle getMountAngleInfo() {
        if (mIsRunning) {
            Logger.logDebug("TAG_ADAPTER", "getMountAngleInfo");
            return ConfigManager.getInstance().getProjectInteractionImpl().getMountAngleInfo();
        } else {
            return null;
        }
    }

    /**
     * Returns FINISH's value when no context is held; otherwise returns the saved auto_state
     * preference, or 0 if it was never written. The preference helper is bound to the context
     * present on first use.
     */
    public int getAmapAutoState() {
        int state = AmapAutoState.FINISH.getStateValue();
        Context context = getContext();
        if (context == null) {
            return state;
        }

        if (mSharePreference == null) {
            mSharePreference = new SharePreferenceUtils(context, SharePreferenceUtils.SharePreferenceName.setting);
        }

        state = mSharePreference.getIntValue(SharePreferenceUtils.SharePreferenceKeyEnum.auto_state, 0);
        Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter getAmapAutoState {?}", state);
        return state;
    }

    /**
     * Null while stopped.
     */
    public String getSystemCarNumber() {
        String carNumber = null;

        if (mIsRunning) {
            carNumber = ConfigManager.getInstance().getProjectInteractionImpl().getSystemCarNumber();
        }
        return carNumber;
    }


    public Object customerHandle(CustomerHandleRequest request) {
        Object result = null;
        if (mIsRunning) {
            // request.tag is read only while running; when stopped, the request is not inspected
            // and null is returned.
            Logger.logDebug("TAG_ADAPTER", "customerHandle tag={?}", request.tag);
            result = ConfigManager.getInstance().getProjectInteractionImpl().customerHandle(request);
        }

        return result;
    }

    /**
     * Wraps the message in a JSON object with fixed focus "map" and operation "OPEN" and
     * broadcasts it as the "elf_json" extra. A JSONException is logged, and in that case no
     * broadcast is sent.
     */
    public void notifySystems(String data) {
        JSONObject object = new JSONObject();
        try {
            object.put("msg", data);
            object.put("focus", "map");
            object.put("operation", "OPEN");
            Intent intent = new Intent("com.coagent.ifly.elf");
            intent.setAction("com.coagent.ifly.elf");
            intent.putExtra("elf_json", object.toString());
            mContext.sendBroadcast(intent);
            Logger.logDebug("TAG_ADAPTER", "notifySystems intent={?}, elf_json = {?}, msg = {?}", intent.toString(), object.toString(), data);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logDebug("TAG_ADAPTER", "notifySystems e = {?}", e.toString());
        }
    }

    public void setSystemVolume(AudioManager am, int index, int flags) {
        if (mIsRunning) {
            ConfigManager.getInstance().getProjectInteractionImpl().setSystemVolume(am, index, flags);
            Logger.logDebug("TAG_ADAPTER", " AmapAutoAdapter setSystemVolume value = {?}", index);
        }
    }

    public int getSystemVolume(AudioManager am) {
        // -1 is returned while stopped, so callers can tell it apart from a real volume index such
        // as 0.
        int index = -1;
        if (mIsRunning) {
            index = ConfigManager.getInstance().getProjectInteractionImpl().getSystemVolume(am);
            Logger.logDebug("TAG_ADAPTER", " AmapAutoAdapter getSystemVolume {?}", index);
        }
        return index;
    }

    /**
     * Null while stopped; when running, the log shows either the list size or that the list is
     * null.
     */
    public List<UserPhone> getTravelSharePhoneAddress() {
        List<UserPhone> userArr = null;
        if (mIsRunning) {
            userArr = ConfigManager.getInstance().getProjectInteractionImpl().getTravelSharePhoneAddress();
            Logger.logDebug("TAG_ADAPTER", " AmapAutoAdapter getTravelSharePhoneAddress {?}", userArr == null ? " UserPhone array is null" : userArr.size());
        }
        return userArr;
    }

    /**
     * Null while stopped; the log text here reuses the mount-angle label.
     */
    public LocDrPos getLocationInfo(Location location) {
        if (mIsRunning) {
            Logger.logDebug("TAG_ADAPTER", "getMountAngleInfo");
            return ConfigManager.getInstance().getProjectInteractionImpl().getLocationInfo(location);
        } else {
            return null;
        }
    }

    /**
     * Null while stopped, so no feedback string is produced.
     */
    public String getMapMatchFeedbackInfo(LocMMFeedbackInfo sLocMMFeedBack) {
        if (mIsRunning) {
            Logger.logDebug("TAG_ADAPTER", "getMapMatchFeedbackInfo");
            return ConfigManager.getInstance().getProjectInteractionImpl().getMapMatchFeedbackInfo(sLocMMFeedBack);
        } else {
            return null;
        }
    }

    /**
     * Null while stopped.
     */
    public List<String> getUsbUpdataPath() {
        List<String> retArray = null;
        if (mIsRunning) {
            retArray = ConfigManager.getInstance().getProjectInteractionImpl().getUsbUpdataPath();
            Logger.logDebug("TAG_ADAPTER", " getUsbUpdataPath return {?}", retArray);
        }
        return retArray;
    }

    /**
     * Returns 0 while stopped; 0 is never a valid Android resource id, so callers can see that no
     * custom layout applies.
     */
    public int getCustomLayoutId(int resId) {
        int ret = 0;

        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().getCustomLayoutId(resId);
            Logger.logDebug("TAG_ADAPTER", " getCustomLayoutId return {?}", ret);
        }

        return ret;
    }

    /**
     * False means the event was not consumed, so normal key handling continues while stopped.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean ret = false;

        if (mIsRunning) {
            ret = ConfigManager.getInstance().getProjectInteractionImpl().dispatchKeyEvent(event);
            Logger.logDebug("cryc", "AmapAutoAdapter dispatchKeyEvent return = {?}, KeyCode = {?}, Action = {?}", String.valueOf(ret), event.getKeyCode(), event.getAction());
        }

        return ret;
    }

    /**
     * Null while stopped, so no last-kilometre callback is installed.
     */
    public LastOneKmInfo.Callback getLastOneKmCallback() {
        LastOneKmInfo.Callback callback = null;

        if (mIsRunning) {
            callback = ConfigManager.getInstance().getProjectInteractionImpl().getLastOneKmCallback();
            Logger.logDebug("AmapAutoAdapter getLastOneKmCallback return {?}", String.valueOf(callback));
        }

        return callback;
    }

    /**
     * Null while stopped.
     */
    public Map<String, String> getPermissionsMap() {
        Map<String, String> booleanValueMap = null;
        if (mIsRunning) {
            Logger.logDebug("chz" + ".d", "AmapAutoAdapter getPermissionsMap");
            booleanValueMap = ConfigManager.getInstance().getProjectInteractionImpl().getPermissionsMap();
        }
        return booleanValueMap;
    }

    /**
     * Unlike speakByTTS, this goes through the project implementation and does not pause or resume
     * background noise.
     */
    public void speakBySystemTTS(String txt) {
        if (mIsRunning) {
            ConfigManager.getInstance().getProjectInteractionImpl().speakBySystemTTS(txt);
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter speakByTTS txt = {?}", txt);
        } else {
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter speakByTTS mIsRunning false");
        }
    }

    public void stopBySystemTTS() {
        if (mIsRunning) {
            ConfigManager.getInstance().getProjectInteractionImpl().stopBySystemTTS();
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter stopBySystemTTS ");
        } else {
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter stopBySystemTTS mIsRunning false");
        }
    }


    /**
     * Unlike setTTSListener, the listener is not kept locally; while stopped, it is dropped.
     */
    public void setSystemTTSListener(SystemTtsListener listener) {
        if (mIsRunning) {
            ConfigManager.getInstance().getProjectInteractionImpl().setSystemTTSListener(listener);
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter setSystemTTSListener " + listener);
        } else {
            Logger.logDebug("TAG_ADAPTER", "AmapAutoAdapter stopBySystemTTS mIsRunning false");
        }
    }
}
