/*
 * Keeps the app's external screens in step with the system's displays. Each PresentationConfig
 * given to createExtScreen is matched to a display by name or by the rule deviceId = displayId +
 * 1000, turned into an ExternalScreen, given a ViewInfo and kept in extScreens. Configs without a
 * display wait in unmatchedConfigs; the display listener retries them when a display is added and
 * puts a config back when its display is removed. A non-negative virtualDisplayMockOffset shifts
 * offline configs' deviceIds to match displays, while ViewInfo ids and findExtScreen lookups stay
 * on the unshifted ids.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;

import com.autonavi.amapauto.adapter.internal.widget.AutoSimilarWidgetService;
import com.autonavi.amapauto.jni.ViewInfo;
import com.autonavi.amapauto.jni.config.AndroidAdapterConfiger;
import com.autonavi.extscreen.dto.PresentationConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiScreenManager {
    public Context context;
    /**
     * Copy-on-write, so findExtScreen can loop over it while the listener or stopRenderScreen
     * removes screens.
     */
    public List extScreens = new CopyOnWriteArrayList();
    /**
     * Replaced by initDisplays with a fixed-size list when displays are found; its indexes are
     * passed to createScreenForDisplay.
     */
    public List extDisplays = new ArrayList();
    /**
     * Configs still waiting for a display; onDisplayAdded scans them and onDisplayRemoved adds the
     * removed display's config back.
     */
    public List unmatchedConfigs = new ArrayList();
    /**
     * 被中断后仍需保留的分屏配置
     */
    public List interruptedConfigs = new ArrayList();
    public boolean hasInitMultiScreen = false;
    /**
     * -1 means the mock is off; initDisplays reloads it from global settings, so every display
     * addition re-reads it.
     */
    public int virtualDisplayMockOffset = -1;
    /**
     * Created on the first getScreenCache call.
     */
    public HashMap screenCache;

    /**
     * Maps a display id to the config whose screen was created on it, so onDisplayRemoved can give
     * that config back.
     */
    public HashMap displayConfigs = new HashMap();

    /**
     * Configs whose deviceId already carries the mock offset.
     */
    private final List mockShiftedConfigs = new ArrayList();

    public DisplayManager displayManager;

    public DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
            Logger2.l("MultiScreenManager", "onDisplayAdded displayId={?}", displayId);
            // Reloads the display list first so the new display can be found by id and name below.
            MultiScreenManager.this.initDisplays();
            if (MultiScreenManager.this.extDisplays == null || MultiScreenManager.this.extDisplays.isEmpty()) {
                return;
            }
            Iterator it = MultiScreenManager.this.unmatchedConfigs.iterator();
            while (true) {
                if (it.hasNext()) {
                    PresentationConfig presentationConfig = (PresentationConfig) it.next();
                    if (presentationConfig == null) {
                        continue;
                    } else {
                        // A name match wins; createExtScreen then matches the config against the
                        // whole display list again.
                        if (!TextUtils.isEmpty(presentationConfig.displayName)
                                && presentationConfig.displayName.equals(MultiScreenManager.this.getDisplayNameById(displayId))) {
                            MultiScreenManager.this.createExtScreen(presentationConfig);
                            return;
                        }

                        // Example: deviceId 1002 expects displayId 2; only the first matching
                        // config is created for each added display.
                        int configDisplayId = presentationConfig.deviceId - 1000;
                        Logger2.l("MultiScreenManager", "onDisplayAdded configDisplayId={?}", configDisplayId);
                        if (configDisplayId == displayId) {
                            MultiScreenManager.this.createExtScreen(presentationConfig);
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
        }

        @Override
        public void onDisplayChanged(int displayId) {
            Logger2.l("MultiScreenManager", "onDisplayChanged displayId={?}", displayId);
        }

        @Override
        public void onDisplayRemoved(int deviceId) {
            // The Integer key put by createScreenForDisplay matches this boxed id; config is null
            // when no screen was made on this display.
            PresentationConfig config = (PresentationConfig) MultiScreenManager.this.displayConfigs.remove(deviceId);
            // With the mock on, the display id carries the offset while ViewInfo.id does not.
            ExternalScreen extScreen = MultiScreenManager.this.findExtScreen(MultiScreenManager.this.isPresentationMockEnabled()
                    ? deviceId + 1000 - MultiScreenManager.this.virtualDisplayMockOffset : deviceId);
            // Only system presentation screens (type 1) are dropped here; other types stay listed.
            if (MultiScreenManager.this.extScreens != null && extScreen != null && extScreen.getViewInfo().type == 1) {
                ViewInfo info = extScreen.getViewInfo();
                MultiScreenManager.this.extScreens.remove(extScreen);
                Logger2.l("MultiScreenManager", "extScreens remove id={?}, name={?}", info.id, info.name);
            }
            Logger2.l("MultiScreenManager", "onDisplayRemoved displayId={?}, config = {?}", deviceId, config);
            // The config is requeued once, so the next matching display addition rebuilds its
            // screen.
            if (config != null && !MultiScreenManager.this.unmatchedConfigs.contains(config)) {
                MultiScreenManager.this.unmatchedConfigs.add(config);
            }
        }
    };

    public MultiScreenManager() {
        this.context = JNIContext.getInstance().getContext();
        this.displayManager = (DisplayManager) this.context.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
        Runnable registDisplayListenerRunnable = new Runnable() {
            @Override
            public void run() {
                // The Handler is created on the main thread, so display callbacks arrive there.
                MultiScreenManager.this.displayManager.registerDisplayListener(MultiScreenManager.this.displayListener, new Handler());
            }
        };
        ThreadUtils2.runOnMainThread(registDisplayListenerRunnable);
        // Runs at once on the constructing thread, without waiting for the listener registration
        // posted above.
        this.initDisplays();
        MultiScreenMotionHandler.getInstance().bindService(context);
    }

    /**
     * The first call builds the instance, which needs JNIContext to already hold a context.
     */
    public static MultiScreenManager getInstance() {
        return MultiScreenManager.MultiScreenManagerHolder.getInstance();
    }

    public void updateScreen(int deviceId, int windowId, boolean toFront) {
        // deviceId may also be a display id below 1000; findExtScreen converts it.
        ExternalScreen extScreen = this.findExtScreen(deviceId);
        if (extScreen != null) {
            extScreen.onStateChanged(windowId, toFront);
        }
    }

    public void createExtScreen(PresentationConfig presentationConfig) {
        Logger2.l("MultiScreenManager", "createExtScreen hasInitMultiScreen:{?}", this.hasInitMultiScreen);
        // Also returns early for a null config.
        if (presentationConfig == null || this.hasInitMultiScreen) {
            Logger2.l("MultiScreenManager", "createExtScreen return");
            return;
        }
        ChannelManager channelManager = ChannelManager.getInstance();
        // 0 continues; 2 stores the config in interruptedConfigs and then returns like every other
        // value, since its case falls through to default.
        int interruptType = channelManager.onInterruptMultiscreen(presentationConfig);
        Logger2.l("MultiScreenManager", "createExtScreen interruptType = {?}", interruptType);
        switch (interruptType) {
            case 0:
                break;
            case 2: {
                this.interruptedConfigs.add(presentationConfig);
            }
            default:
                return;
        }
        Logger2.l("MultiScreenManager", "createExtScreen presentationConfig:{?}", presentationConfig.toString());
        try {
            Rect rect = new Rect();
            Logger2.l("MultiScreenManager", "createExtScreen renderType:{?}", presentationConfig.renderType);
            boolean mockEnabled = this.isPresentationMockEnabled();
            Logger2.l("MultiScreenManager", "needPresentationMock:{?}, virtualDisplayMockOffset:{?}", mockEnabled, virtualDisplayMockOffset);
            boolean isOfflineMultiScreen = presentationConfig.renderType == 1;
            // Only offline configs (renderType 1) are shifted, only while the mock is on, and each
            // config object only once across repeated calls.
            if (isOfflineMultiScreen && mockEnabled && !this.mockShiftedConfigs.contains(presentationConfig)) {
                this.mockShiftedConfigs.add(presentationConfig);
                // The offset is added once to the config object itself, so matching, displayConfigs and
                // setScreenId all see the shifted id. For example, deviceId 1002 with offset 3
                // matches displayId 5.
                presentationConfig.deviceId += this.virtualDisplayMockOffset;
            }

            ExternalScreen extScreen = null;
            // Mocked offline configs always take the built-in path; other configs take it unless
            // the channel customizes them.
            if (isOfflineMultiScreen && mockEnabled || !channelManager.isCustomizeMultiScreen(presentationConfig)) {
                switch (presentationConfig.renderType) {
                    case 1: // SYSTEM_PRESENTATION
                        if (this.extDisplays != null) {
                            Logger2.l("MultiScreenManager", "createExtScreen SYSTEM_PRESENTATION, extDisplays.size={?}", this.extDisplays.size());
                            // 循环找到对应的的Display
                            boolean isConfigValid = false;
                            // Displays are tried in order; the first that matches by name, by id
                            // or by the 9999 wildcard wins.
                            for (int i = 0; i < this.extDisplays.size(); i++) {
                                Display display = (Display) this.extDisplays.get(i);
                                // 如果有名称，用名称匹配，否则用id规则匹配
                                if (!TextUtils.isEmpty(presentationConfig.displayName)
                                        && presentationConfig.displayName.equals(display.getName())) {

                                    extScreen = this.createScreenForDisplay(i, presentationConfig);
                                    break;
                                } else {
                                    // Example: deviceId 1002 with no name match pairs only with
                                    // display id 2, or with display id 5 once a mock offset of 3
                                    // has shifted it to 1005.
                                    int configDisplayId = presentationConfig.deviceId - 1000;
                                    isConfigValid = (null != display && configDisplayId == display.getDisplayId());
                                    if (isConfigValid) {
                                        extScreen = this.createScreenForDisplay(i, presentationConfig);
                                        break;
                                    } else if (presentationConfig.deviceId == 9999) {
                                        extScreen = this.createScreenForDisplay(i, presentationConfig);
                                        break;
                                    }
                                }
                            }
                            // No match, or a null display, parks the config until onDisplayAdded
                            // finds a display for it.
                            if (extScreen == null) {
                                this.unmatchedConfigs.add(presentationConfig);
                            }
                        }
                        break;
                    case 2: // AIDL widget
                        // renderType 2 builds a widget screen whose kind comes from a native
                        // config value.
                        extScreen = this.createAidlWidgetScreen();
                        break;
                    case 5: // VIDEO_STREAM
                        // Extra log only when StateFlags.active is set.
                        if (StateFlags.active) {
                            Logger2.l("MultiScreenManager.rzc", "VIDEO_STREAM initVideoScreen");
                        }
                        // For this video type a session is started before the screen is built.
                        if (VideoType.SGM_NGI_2P_VEDIO.ordinal() == ProtocolTypes.videoType) {
                            SessionManager.start();
                        }
                        extScreen = this.createVideoScreen(presentationConfig);
                        break;
                    case 6:
                        extScreen = this.createPresentationScreen(presentationConfig);
                        break;
                    default:
                        break;
                }
            } else {
                // Customized configs get a screen built by the channel; a null result stops below
                // like the built-in path.
                extScreen = channelManager.createCustomizeMultiScreen(presentationConfig);
            }
            if (extScreen == null) {
                Logger2.l("MultiScreenManager", "createExtScreen extScreen is null.");
                return;
            }
            // Passing the offset back keeps ViewInfo.id at the unshifted deviceId (1002 in the
            // example above), and that is the value findExtScreen compares.
            ViewInfo info = this.buildViewInfo(presentationConfig, isOfflineMultiScreen && mockEnabled ? virtualDisplayMockOffset : 0);
            extScreen.setViewInfo(info);
            // The screen id is the possibly shifted deviceId, while the ViewInfo id set above is
            // unshifted.
            extScreen.setScreenId(presentationConfig.deviceId);
            extScreen.resume();
            this.extScreens.add(extScreen);
            // Widget screens register with the widget service; other screens get createSurface
            // only when createSurfaceWhenInit is 1.
            if (presentationConfig.renderType == 2) {
                AutoSimilarWidgetService.setWidgetExtScreen(extScreen);
            } else if (presentationConfig.createSurfaceWhenInit == 1) {
                this.createSurface(extScreen);
            }
            Logger2.l("MultiScreenManager", "createExtScreen end id={?}", extScreen.getScreenId());

        } catch (Exception e) {
            e.printStackTrace();
            Logger2.m("MultiScreenManager", "initExtScreen error:" + Log.getStackTraceString(e), e);
        }
    }

    /**
     * Returns the name of the listed display with this id, or null when none matches or the list
     * is empty; null entries are logged and skipped.
     */
    public final String getDisplayNameById(int deviceId) {
        if (this.extDisplays != null && !this.extDisplays.isEmpty()) {
            Iterator it = this.extDisplays.iterator();

            while (it.hasNext()) {
                Display display = (Display) it.next();
                if (display == null) {
                    Logger2.m("MultiScreenManager", "displayt is null", null);
                } else if (deviceId == display.getDisplayId()) {
                    return display.getName();
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Matches on ViewInfo.id. createExtScreen sets a ViewInfo before adding a screen, so every
     * listed screen has one. Returns null when nothing matches.
     */
    public ExternalScreen findExtScreen(int id) {
        // id小于1000时视为displayId，换算成deviceId（displayId + 1000）
        if (id < 1000) {
            // Example: displayId 2 becomes deviceId 1002 before comparing.
            id += 1000;
        }
        if (this.extScreens != null && this.extScreens.size() > 0) {
            Iterator it = this.extScreens.iterator();

            while (it.hasNext()) {
                ExternalScreen extScreen = (ExternalScreen) it.next();
                if (extScreen.getViewInfo().id == id) {
                    return extScreen;
                }

            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Created on the first call and then reused.
     */
    public HashMap getScreenCache() {
        if (this.screenCache == null) {
            this.screenCache = new HashMap();
        }
        return this.screenCache;
    }

    /**
     * 由配置生成ViewInfo，id会减去idOffsetIfNeed
     */
    public final ViewInfo buildViewInfo(PresentationConfig presentationConfig, int idOffsetIfNeed) {
        ViewInfo info = new ViewInfo();

        info.name = presentationConfig.pluginName;
        info.pluginName = presentationConfig.pluginName;
        // Example: deviceId 1005 with offset 3 gives id 1002; an offset of 0 keeps the deviceId.
        info.id = presentationConfig.deviceId - idOffsetIfNeed;
        info.width = presentationConfig.width;
        info.height = presentationConfig.height;
        info.dpi = presentationConfig.dpi;
        info.type = presentationConfig.renderType;
        info.eglAlphaSize = presentationConfig.eglAlphaSize;
        info.removeSurface = presentationConfig.removeSurface;
        info.isMainScreenForegroundStopRender = presentationConfig.isMainScreenForegroundStopRender;
        info.createSurfaceWhenInit = presentationConfig.createSurfaceWhenInit;
        // ViewInfo carries this flag as 1 or 0.
        info.isSeparateRender = presentationConfig.isSeparateRender ? 1 : 0;
        info.isSynMultiScreenNotify = presentationConfig.isSynMultiScreenNotify;
        info.viewModeInfoList = presentationConfig.getViewModeInfoList();

        return info;
    }

    public final ExternalScreen createAidlWidgetScreen() {
        ExternalScreen screen = null;
        // widgetType 4 gives a MapWidgetView, 3 an AidlWidgetExternalScreen, any other value null,
        // which createExtScreen logs and stops on.
        int widgetType = AndroidAdapterConfiger.nativeGetIntValue(3006);
        Logger2.l("MultiScreenManager", "initAidlWidgetScreen, widgetType={?}", widgetType);
        if (widgetType == 4) {
            screen = new MapWidgetView(this.context);
        } else if (widgetType == 3) {
            screen = new AidlWidgetExternalScreen(this.context);
        }
        return screen;
    }

    public final ExternalScreen createPresentationScreen(PresentationConfig config) {
        // The config is only logged; the screen is built from the context alone.
        Logger2.l("MultiScreenManager", "initPresentationScreen(). config = {?}", config.toString());
        return new AuxiliaryNavigationScreen(this.context);
    }

    public final void initDisplays() {
        try {
            DisplayManager displayManager = (DisplayManager) this.context.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
            Display[] displays = new Display[0];
            if (displayManager != null) {
                // Real devices list every display; otherwise only presentation-category displays
                // are listed.
                String type = ChannelManager.getInstance().isRealDevices()
                        ? null : DisplayManager.DISPLAY_CATEGORY_PRESENTATION;
                displays = displayManager.getDisplays(type);
            }
            if (displays != null) {
                Logger2.l("MultiScreenManager", "initDisplays: size = {?}", displays.length);
                // extDisplays is replaced only when at least one display comes back, so an empty
                // result keeps the previous list.
                if (displays.length > 0) {
                    this.extDisplays = Arrays.asList(displays);
                    Iterator it = this.extDisplays.iterator();

                    while (it.hasNext()) {
                        Display display = (Display) it.next();
                        if (display == null) {
                            Logger2.m("MultiScreenManager", "displayt is null", null);
                        } else {
                            Logger2.l("MultiScreenManager", "initDisplays: id={?},name={?}", display.getDisplayId(), display.getName());
                        }
                    }
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            Logger2.m("MultiScreenManager", "exception in initDisplays", e);
        }
        this.virtualDisplayMockOffset = JNIContext.getInstance().getGlobalSettingInt("VIRTUAL_DISPLAY_MOCK_OFFSET", -1);
    }

    /**
     * Records display id to config in displayConfigs before creating the screen; an out-of-range
     * index or a null display returns null.
     */
    public final ExternalScreen createScreenForDisplay(int index, PresentationConfig config) {
        SystemPresentationScreen screen = null;
        if (this.extDisplays != null && index < this.extDisplays.size()) {
            Display cdisplay = (Display) this.extDisplays.get(index);
            if (cdisplay == null) {
                Logger2.m("MultiScreenManager", " display is null at index = " + index, null);
            } else {
                this.displayConfigs.put(cdisplay.getDisplayId(), config);
                Logger2.l("MultiScreenManager", "initPresentationScreen(). displayId = {?}", cdisplay.getDisplayId());
                screen = new SystemPresentationScreen(this.context, cdisplay);
            }
        } else {
            Logger2.l("MultiScreenManager", "initPresentationScreen index:{?} extDisplays.size:{?}", index, this.extDisplays != null ? this.extDisplays.size() : 0);
        }
        return screen;
    }

    public final ExternalScreen createVideoScreen(PresentationConfig config) {
        ExternalScreen screen = null;
        int videoType = ProtocolTypes.videoType;
        Logger2.l("MultiScreenManager", "initVideoScreen videoType:{?}", videoType);
        if (VideoType.SGM_NGI_2P_VEDIO.ordinal() == videoType) {
            screen = new DualViewVideoScreen(this.context, config);
        } else if (VideoType.HAMAN_VEDIO.ordinal() == videoType) {
            screen = new HarmanVideoScreen(this.context, config);
        } else {
            screen = new VideoPresentation(this.context, config);
        }
        return screen;
    }

    /**
     * True for any offset from 0 up; the default -1 turns the mock off.
     */
    public boolean isPresentationMockEnabled() {
        return this.virtualDisplayMockOffset >= 0;
    }

    public final void createSurface(ExternalScreen extScreen) {
        if (extScreen == null) {
            return;
        }
        // Surface setup here is a pause of the screen; a null screen is ignored.
        extScreen.pause();
    }

    public void stopRenderScreen(int id) {
        Logger2.l("MultiScreenManager", "stopRenderScreen deviceId={?}", id);
        // Accepts a deviceId or a display id below 1000, as findExtScreen does.
        ExternalScreen extScreen = this.findExtScreen(id);
        if (extScreen != null && this.extScreens != null) {
            Logger2.l("MultiScreenManager", "stopRenderScreen type={?}", extScreen.getViewInfo().type);
            // The screen is released, then initialized, then removed from the list, in that order.
            this.releaseScreen(extScreen);
            extScreen.initialize();
            this.extScreens.remove(extScreen);
        }

        // 从中断列表中移除该deviceId的配置
        for (int i = (this.interruptedConfigs.size() - 1); i >= 0; i--) {
            if (id == ((PresentationConfig) interruptedConfigs.get(i)).deviceId) {
                this.interruptedConfigs.remove(i);
                Logger2.l("MultiScreenManager", "stopRenderScreen deviceId={?} removed", id);
            }
        }
    }

    public void releaseScreen(ExternalScreen extScreen) {
        if (extScreen == null) {
            return;
        }
        Logger2.l("MultiScreenManager", "stopRenderScreen id={?}", extScreen.getScreenId());
        extScreen.release();
    }

    public abstract static class MultiScreenManagerHolder {
        /**
         * Built when the holder class is first used, so the constructor runs lazily and once.
         */
        public static final MultiScreenManager INSTANCE = new MultiScreenManager();

        public static MultiScreenManager getInstance() {
            return MultiScreenManager.MultiScreenManagerHolder.INSTANCE;
        }
    }
}
