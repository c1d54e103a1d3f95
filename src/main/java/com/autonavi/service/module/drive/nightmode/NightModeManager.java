/*
 * Decides whether the map shows day or night and which sky box mode it uses. The inputs are a
 * stored policy (automatic, forced day or forced night) and, in automatic mode, a rule value read
 * from the module service adapter that picks NightNotify's signal, the head-lamp state, or both.
 * Each result goes through applyNightMode, which persists the flag and sets the theme, and then
 * notifyNightChanged, which updates the cached state, calls registered ModeListeners and sends a
 * state broadcast. NightNotify and DayStatusNotify call back into onNight and onDayStatus, and
 * setPolicy and calculateDayNightMode start or stop those notifiers. The static stopListening
 * detaches whatever instance holds, so it only reaches the singleton once getInstance has created
 * it.
 */
package com.autonavi.service.module.drive.nightmode;

import android.view.View;

import com.autonavi.map.util.MapSharePreference;
import com.autonavi.core.utils.Logger;
import com.autonavi.gbl.map.daystatusnotify.DayStatusNotify;
import com.autonavi.gbl.map.daystatusnotify.IDayStatusListener;
import com.autonavi.gbl.map.nightnotify.INightListener;
import com.autonavi.gbl.map.nightnotify.NightNotify;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;

import java.util.HashSet;
import java.util.Set;

import unnamed.AutoStateBroadcast;
import unnamed.MapView;
import unnamed.ModuleServiceAdapter;
import unnamed.ServiceRegistry;
import unnamed.AppContextHolder2;
import unnamed.SkinManager;
import unnamed.ThemeUtils;
import unnamed.ThreadUtils;

public class NightModeManager implements SkinManager.NightModeProvider, IDayStatusListener, INightListener {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile NightModeManager instance;
    private final String tag = "NightModeManager";
    /**
     * Last sky box mode pushed to the map view. It starts at 0, which is neither 66049 nor 66561,
     * so the first onDayStatus that finds a map view always applies its mode.
     */
    private int lastSkyBoxMode;
    /**
     * Guarded by this: the add and remove methods are synchronized, and notifyNightChanged copies
     * the set under the same lock.
     */
    private Set<ModeListener> listeners = new HashSet<>();
    /**
     * -1 means not yet known. isNightMode seeds it from NightNotify, and notifyNightChanged later
     * overwrites it with the last mode sent to listeners, which may come from the head lamps
     * rather than NightNotify.
     */
    private int nightState = -1;
    /**
     * UNDEFINED marks a policy not yet loaded. getPolicy replaces it on first use and never
     * returns UNDEFINED itself.
     */
    private NightModePolicy policy = NightModePolicy.UNDEFINED;
    private MapSharePreference prefs = new MapSharePreference(MapSharePreference.SharePreferenceName.NightMode);
    private final boolean headLampsOn;
    private final int dayNightRule;

    private NightModeManager() {
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter");
        boolean lampsOn = adapter.getBooleanValue(14093);
        int rule = adapter.getIntValue(14095);
        // Both values are read once here. isNightMode, calculateDayNightMode, onNight,
        // onDayStatus and getCurrentMatchTime read the adapter again on every call.
        this.headLampsOn = lampsOn;
        this.dayNightRule = rule;
    }

    public static NightModeManager getInstance() {
        if (instance == null) {
            synchronized (NightModeManager.class) {
                if (instance == null) {
                    instance = new NightModeManager();
                }
            }
        }
        return instance;
    }

    public static void stopListening() {
        NightNotify.stop();
        NightNotify.removeListener(instance);
        NightNotify.releaseInstance();
        DayStatusNotify.stop();
        DayStatusNotify.removeListener(instance);
        DayStatusNotify.releaseInstance();
    }

    private void startNightModeCheck() {
        if (getPolicy() != NightModePolicy.AUTO_MODE) {
            return;
        }
        Logger.sequence("NightModeManager", "天空盒时序图", 2, "开启日夜模式自动检测", "RenderLifeCycle", "NightModeManager", "startNightModeCheck", "void");
        NightNotify.addListener(this);
        NightNotify.start();
        DayStatusNotify.addListener(this);
        Logger.sequence("NightModeManager", "天空盒时序图", 3, "开启天空模式自动检测", "NightModeManager", "DayStatusNotify", "start", "void");
        DayStatusNotify.start();
    }

    private static void stopDayStatusCheck() {
        Logger.sequence("NightModeManager", "天空盒时序图", 12, "停止天空模式自动检测", "NightModeManager", "DayStatusNotify", "stop", "void");
        DayStatusNotify.stop();
    }

    /**
     * The HashSet already ignores duplicates, so the contains check only skips a redundant add.
     * Null listeners are dropped.
     */
    public final synchronized void addModeListener(ModeListener modeListener) {
        if (modeListener != null) {
            if (!this.listeners.contains(modeListener)) {
                this.listeners.add(modeListener);
            }
        }
    }

    public final synchronized void removeModeListener(ModeListener modeListener) {
        if (modeListener != null) {
            this.listeners.remove(modeListener);
        }
    }

    /**
     * isOn is only logged. The lamp state is read again from the adapter inside
     * calculateDayNightMode.
     */
    public final void onCarLumpChanged(boolean isOn) {
        Logger.debug("devlog", "NightModeManager onCarLumpChanged isOn = {?}" + isOn);
        refreshNightMode();
    }

    /**
     * Reads the flag that applyNightMode persists. It returns 0 if nothing has been stored yet.
     */
    public final int isCurNightMode() {
        boolean savedNight = this.prefs.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.curNightMode, false);
        if (savedNight) {
            return 1;
        }
        return 0;
    }

    /**
     * In automatic mode this returns the raw status last stored by onDayStatus (before any policy
     * override), or -1 if none arrived. Manual policies map directly to 66049 for day and 66561
     * for night.
     */
    public final int getSkyBoxMode() {
        NightModePolicy policy = getPolicy();
        if (policy == NightModePolicy.AUTO_MODE) {
            return this.prefs.getIntValue(MapSharePreference.SharePreferenceKeyEnum.skyboxMode, -1);
        } else if (policy == NightModePolicy.DAY_MODE) {
            return 66049;
        } else {
            return 66561;
        }
    }

    /**
     * The user service is looked up on every call, but it is queried only while the cache is
     * UNDEFINED. A stored value of 0 or less falls back to AUTO_MODE, and forValue also maps
     * unknown positive values to AUTO_MODE.
     */
    public final NightModePolicy getPolicy() {
        IModuleUserService userService = (IModuleUserService) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_user");
        if (this.policy == NightModePolicy.UNDEFINED) {
            int storedPolicy = userService.getNightModePolicy();
            if (storedPolicy > 0) {
                this.policy = NightModePolicy.forValue(storedPolicy);
            } else {
                this.policy = NightModePolicy.AUTO_MODE;
            }
        }
        return this.policy;
    }

    public final void setPolicy(NightModePolicy nightModePolicy, boolean force) {
        if (this.prefs != null) {
            IModuleUserService userService = (IModuleUserService) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_user");
            NightModePolicy storedPolicy = NightModePolicy.forValue(userService.getNightModePolicy());
            // The comparison is against the stored value, not the cached field. Pass force as true to
            // reapply and renotify an unchanged policy.
            if (!force && storedPolicy == nightModePolicy) {
                return;
            }
            // The field must be updated before the switch, because onDayStatus re-reads getPolicy.
            // If the old AUTO_MODE were still cached, the 66561 or 66049 passed below could be
            // replaced by the rule-based result.
            this.policy = nightModePolicy;
            userService.setNightModePolicy(nightModePolicy.value());
        }
        switch (nightModePolicy) {
            case NIGHT_MODE:
                Logger.useCase("NightModeManager", "用户", "切换日夜模式为非自动模式", "天空盒用例", "setNightModePolicy");
                Logger.sequence("NightModeManager", "天空盒时序图", 10, "手动设置日夜模式", "MapSettingPresenter", "NightModeManager", "setNightModePolicy", "(" + NightModePolicy.NIGHT_MODE + ")");
                Logger.sequence("NightModeManager", "天空盒时序图", 11, "手动设置天空盒模式（重走流程4）", "NightModeManager", "NightModeManager", "onDayStatus", "void");
                // Pushes the night sky box, then the night theme, then notifies listeners.
                // NightNotify and DayStatusNotify are then stopped so automatic callbacks cannot
                // override the manual choice, although their listeners stay registered.
                onDayStatus(66561);
                applyNightMode(1);
                notifyNightChanged(1);
                NightNotify.stop();
                stopDayStatusCheck();
                return;
            case DAY_MODE:
                Logger.useCase("NightModeManager", "用户", "切换日夜模式为非自动模式", "天空盒用例", "setNightModePolicy");
                Logger.sequence("NightModeManager", "天空盒时序图", 10, "手动设置日夜模式", "MapSettingPresenter", "NightModeManager", "setNightModePolicy", "(" + NightModePolicy.DAY_MODE + ")");
                Logger.sequence("NightModeManager", "天空盒时序图", 11, "手动设置天空盒模式（重走流程4）", "NightModeManager", "NightModeManager", "onDayStatus", "void");
                onDayStatus(66049);
                applyNightMode(0);
                notifyNightChanged(0);
                NightNotify.stop();
                stopDayStatusCheck();
                return;
            case AUTO_MODE:
                Logger.useCase("NightModeManager", "用户", "切换日夜模式为自动模式", "天空盒用例", "setNightModePolicy");
                // Recomputes the mode, and through calculateDayNightMode restarts the notifiers
                // for rules 0 and 2.
                refreshNightMode();
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean isNightMode() {
        // Lazy first read. Afterwards nightState follows notifyNightChanged rather than a live
        // NightNotify query.
        if (this.nightState == -1) {
            Logger.debug(this.tag, "isNightMode BL::isNight = {?}", Boolean.valueOf(NightNotify.isNight()));
            this.nightState = NightNotify.isNight() ? 1 : 0;
        }
        NightModePolicy policy = getPolicy();
        if (policy == NightModePolicy.AUTO_MODE) {
            int state;
            ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter");
            boolean headLampsOn = adapter.getBooleanValue(14093);
            // Rule 0 uses the cached state, rule 1 the head lamps only, and rule 2 forces night
            // when the lamps are on and otherwise uses the cached state. Any other rule means day.
            // For example, rule 2 with lamps off and nightState 1 returns true.
            switch (adapter.getIntValue(14095)) {
                case 0:
                    state = this.nightState;
                    break;
                case 1:
                    state = headLampsOn ? 1 : 0;
                    break;
                case 2:
                    if (headLampsOn) {
                        state = 1;
                    } else {
                        state = this.nightState;
                    }
                    break;
                default:
                    state = 0;
                    break;
            }
            if (state == 1) {
                return true;
            }
        } else if (policy == NightModePolicy.NIGHT_MODE) {
            return true;
        }
        return false;
    }

    /**
     * Returns 1 for night and 0 for day, and also starts or stops the notifiers and pushes a sky
     * box mode as side effects. refreshNightMode relies on this before it applies and notifies.
     */
    public final int calculateDayNightMode() {
        int nightMode = 0;
        NightModePolicy policy = getPolicy();
        if (policy == NightModePolicy.AUTO_MODE) {
            ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter");
            int rule = adapter.getIntValue(14095);
            boolean lampsOn = adapter.getBooleanValue(14093);
            // Pre-sets the result from NightNotify for any rule other than 1 or 2, so an unknown
            // rule falls through to the default branch with NightNotify's answer.
            if (rule != 1 && rule != 2) {
                nightMode = NightNotify.isNight() ? 1 : 0;
            }
            Logger.debug("devlog", "[calculateDayNightMode] policy == NightModePolicy.AUTO_MODE rule = {?}", Integer.valueOf(rule));
            switch (rule) {
                case 0:
                    nightMode = NightNotify.isNight() ? 1 : 0;
                    // Rule 0 depends on NightNotify alone, so automatic detection is (re)started
                    // here.
                    startNightModeCheck();
                    return nightMode;
                case 1:
                    Logger.useCase("NightModeManager", "用户", lampsOn ? "开启" : "关闭大灯", "天空盒用例", "calculateDayNightMode");
                    Logger.debug("devlog", "[calculateDayNightMode] policy == NightModePolicy.AUTO_MODE isHeadLampsOn = {?}", Boolean.valueOf(lampsOn));
                    // Lamp-only rule: NightNotify is stopped and the sky box follows the lamps,
                    // 66561 when they are on and 66049 when off.
                    NightNotify.stop();
                    Logger.sequence("AutoMapView", "天空盒时序图", 17, "手动设置天空盒模式（执行流程6）", "AutoMapView", "AutoMapView", "setSkyBoxModeByMode", "[true," + getInstance().getSkyBoxMode() + "]");
                    onDayStatus(lampsOn ? 66561 : 66049);
                    return lampsOn ? 1 : 0;
                case 2:
                    if (lampsOn) {
                        NightNotify.stop();
                        Logger.sequence("AutoMapView", "天空盒时序图", 17, "手动设置天空盒模式（执行流程6）", "AutoMapView", "AutoMapView", "setSkyBoxModeByMode", "[true," + getInstance().getSkyBoxMode() + "]");
                        onDayStatus(66561);
                        return 1;
                    } else {
                        // Lamps off under rule 2: the current status from DayStatusNotify is
                        // passed through unchanged, and detection restarts because NightNotify
                        // decides again.
                        onDayStatus(DayStatusNotify.getDayStatus());
                        startNightModeCheck();
                        return NightNotify.isNight() ? 1 : 0;
                    }
                default:
                    return nightMode;
            }
        } else {
            // Manual policies need no notifiers. DAY_MODE gives 0, and NIGHT_MODE gives 1 because
            // getPolicy never yields UNDEFINED.
            if (policy == NightModePolicy.DAY_MODE) {
                nightMode = 0;
            } else {
                nightMode = 1;
            }
        }
        return nightMode;
    }

    public final void refreshNightMode() {
        int nightMode = calculateDayNightMode();
        applyNightMode(nightMode);
        notifyNightChanged(nightMode);
    }

    /**
     * Only the value 1 means night. Any other int, including -1, persists and applies day.
     */
    public final void applyNightMode(int nightMode) {
        if (this.prefs != null) {
            this.prefs.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.curNightMode, nightMode == 1);
        }
        ThemeUtils.setNightMode(nightMode == 1);
    }

    /**
     * The listeners are copied under the lock and called outside it, so a listener may add or
     * remove listeners during its callback without disturbing the loop. The broadcast is sent only
     * when at least one listener was registered. Its state comes from ThemeUtils.isNightMode(),
     * not from the nightMode argument.
     */
    private void notifyNightChanged(int nightMode) {
        AutoStateBroadcast autoStateBroadcast;
        this.nightState = nightMode;
        if (this.listeners != null && this.listeners.size() > 0) {
            ModeListener[] modeListenerArr = null;
            int listenerCount = 0;
            synchronized (this) {
                int size = this.listeners.size();
                if (size > 0) {
                    modeListenerArr = new ModeListener[size];
                    this.listeners.toArray(modeListenerArr);
                }
                listenerCount = size;
            }
            if (modeListenerArr != null) {
                for (int index = 0; index < listenerCount; index++) {
                    ModeListener modeListener = modeListenerArr[index];
                    if (modeListener != null) {
                        modeListener.onModeChanged(nightMode);
                    }
                }
                autoStateBroadcast = new AutoStateBroadcast();
                autoStateBroadcast.state = ThemeUtils.isNightMode() ? AmapAutoState.AUTO_MODE_NIGHT : AmapAutoState.AUTO_MODE_DAY;
                ((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter")).sendBroadcast(autoStateBroadcast);
            }
        }
    }

    /**
     * A null view is ignored.
     */
    public static void setViewNightMode(View view, boolean isNight) {
        if (view != null) {
            SkinManager.getInstance().applyNightSkin(view, isNight, true);
        }
    }

    /**
     * 17 and 18 match the DAY_MODE and NIGHT_MODE policy values. Other values resolve through the
     * automatic rule. The theme is applied, but the stored policy is left unchanged and no
     * listener is notified.
     */
    public final int resolveMode(int mode) {
        ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_drive");
        if (17 == mode) {
            applyNightMode(0);
            return 0;
        } else if (18 == mode) {
            applyNightMode(1);
            return 1;
        } else {
            Logger.debug("dev.sample", "getCurrentMapViewTime AUTO");
            int currentMatchTime = getCurrentMatchTime(0);
            applyNightMode(currentMatchTime);
            return currentMatchTime;
        }
    }

    /**
     * nightMode is returned unchanged for an unknown rule. resolveMode passes 0, so such a rule means day.
     */
    private static int getCurrentMatchTime(int nightMode) {
        ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter");
        switch (adapter.getIntValue(14095)) {
            case 0:
                nightMode = NightNotify.isNight() ? 1 : 0;
                Logger.debug("dev.sample", "TIME getCurrentMatchTime:{?}", Integer.valueOf(nightMode));
                break;
            case 1:
                nightMode = adapter.getBooleanValue(14093) ? 1 : 0;
                break;
            case 2:
                if (adapter.getBooleanValue(14093)) {
                    nightMode = 1;
                    break;
                }
                nightMode = NightNotify.isNight() ? 1 : 0;
                Logger.debug("dev.sample", "TIMEANDLAMP getCurrentMatchTime:{?}", Integer.valueOf(nightMode));
                break;
            default:
                break;
        }
        return nightMode;
    }

    @Override
    public void onNight(boolean isNight) {
        NightModePolicy policy = getPolicy();
        int time;
        if (policy == NightModePolicy.AUTO_MODE) {
            ModuleServiceAdapter adapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter");
            int rule = adapter.getIntValue(14095);
            boolean lampsOn = adapter.getBooleanValue(14093);
            // For rules 1 and 2 the switch below sets the result. For any other rule the value
            // from isNight stands, because the default case leaves it as is.
            if (rule == 1 || rule == 2) {
                time = 0;
            } else {
                time = isNight ? 1 : 0;
            }
            Logger.debug("devlog", "[calculateDayNightMode] policy == NightModePolicy.AUTO_MODE rule = {?},isNight ={?}, isHeadLampsOn={?}", Integer.valueOf(rule), Boolean.valueOf(isNight), Boolean.valueOf(lampsOn));
            switch (rule) {
                case 0:
                    time = isNight ? 1 : 0;
                    break;
                case 1:
                    time = lampsOn ? 1 : 0;
                    break;
                case 2:
                    if (!lampsOn) {
                        time = isNight ? 1 : 0;
                        break;
                    } else {
                        time = 1;
                        break;
                    }
                default:
                    break;
            }
        } else if (policy == NightModePolicy.DAY_MODE) {
            time = 0;
        } else {
            time = 1;
        }
        Logger.debug(this.tag, "OnNightModeNotify:time = {?} and isNight = {?}", Integer.valueOf(time), Boolean.valueOf(isNight));
        final int nightMode = time;
        ThreadUtils.post(new Runnable() {
            @Override
            public final void run() {
                // The policy is checked again when the task runs. If the user switched to a manual
                // policy between the callback and the run, the automatic result is dropped instead
                // of overriding it.
                if (NightModeManager.this.getPolicy() != NightModePolicy.AUTO_MODE) {
                    return;
                }
                NightModeManager.this.applyNightMode(nightMode);
                NightModeManager.this.notifyNightChanged(nightMode);
            }
        });
    }

    @Override
    public boolean onDayStatus(int status) {
        Logger.debug("DayStatusDemo", "DayStatusNotifyDemo:  status = " + Integer.toHexString(status));
        Logger.sequence("NightModeManager", "天空盒时序图", 4, "天空模式异步回调", "DayStatusNotify", "NightModeManager", "onDayStatus", Integer.toHexString(status));
        if (this.prefs != null) {
            this.prefs.putIntValue(MapSharePreference.SharePreferenceKeyEnum.skyboxMode, status);
        }
        IModuleMapService mapService = (IModuleMapService) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_basemap");
        MapView mapView = mapService != null ? mapService.getMapView() : null;
        if (mapView == null) {
            return false;
        }
        // 66049 is the day sky box mode, 66561 the night one
        NightModePolicy policy = getPolicy();
        if (policy == NightModePolicy.AUTO_MODE) {
            ModuleServiceAdapter moduleServiceAdapter = (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.instance).getService("module_service_adapter");
            int rule = moduleServiceAdapter.getIntValue(14095);
            boolean lampsOn = moduleServiceAdapter.getBooleanValue(14093);
            // Rule 1 replaces the status with the lamp-based mode. Rule 2 forces 66561 only when
            // the lamps are on. Rule 0, unknown rules, and rule 2 with the lamps off keep the
            // status they were given.
            switch (rule) {
                case 1:
                    status = lampsOn ? 66561 : 66049;
                    break;
                case 2:
                    if (lampsOn) {
                        status = 66561;
                        break;
                    }
                    break;
                default:
                    break;
            }
        } else if (policy == NightModePolicy.DAY_MODE) {
            status = 66049;
        } else {
            status = 66561;
        }
        Logger.sequence("NightModeManager", "天空盒时序图", 5, "设置天空盒模式", "NightModeManager", "AutoMapView", "setSkyBoxModeByMode", "(true," + Integer.toHexString(status) + ")");
        // Repeated statuses are skipped. For example, two 66561 calls in a row set the map view
        // once.
        if (lastSkyBoxMode != status) {
            lastSkyBoxMode = status;
            mapView.setSkyBoxMode(lastSkyBoxMode);
        } else {
            Logger.sequence("NightModeManager", "天空盒时序图", 6, "设置天空盒模式:<状态重复忽略设置>", "NightModeManager", "AutoMapView", "setSkyBoxModeByMode", "(true," + Integer.toHexString(status) + ")");
        }
        return false;
    }

    public enum NightModePolicy {
        UNDEFINED(0),
        AUTO_MODE(16),
        DAY_MODE(17),
        NIGHT_MODE(18);
        
        private int value;

        private NightModePolicy(int i) {
            this.value = i;
        }

        public final int value() {
            return this.value;
        }

        /**
         * Linear search over all constants. 0 gives UNDEFINED, and any value not listed gives
         * AUTO_MODE.
         */
        public static NightModePolicy forValue(int i) {
            for (NightModePolicy nightModePolicy : values()) {
                if (nightModePolicy != null && nightModePolicy.value == i) {
                    return nightModePolicy;
                }
            }
            return AUTO_MODE;
        }
    }

    /**
     * Callback shape for lamp changes. NightModeManager.onCarLumpChanged has this signature but
     * takes the lamp state from the adapter instead of the argument.
     */
    public interface CarLumpListener {
        void onCarLumpChanged(boolean isOn);
    }

    public interface ModeListener {
        /**
         * mode is 1 for night and 0 for day, the same values applyNightMode takes.
         */
        void onModeChanged(int mode);
    }
}
