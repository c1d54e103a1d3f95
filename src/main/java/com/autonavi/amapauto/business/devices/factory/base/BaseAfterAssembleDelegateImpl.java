/*
 * Base delegate that answers configuration queries by key, mostly from the loaded adapter config
 * (mAdapterConfig), with fixed fallbacks when none is loaded. startup() loads the config and
 * registers this object for map events through the base map service. cleanup() unregisters it, so
 * the two calls belong together. Boolean and int keys not handled here go to the parent class.
 * customerHandle() serves screen-mode and immersive-mode requests and then still passes the
 * request on to the parent.
 */
package com.autonavi.amapauto.business.devices.factory.base;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import com.autonavi.amapauto.adapter.internal.factory.base.DefaultInteractionImpl;
import com.autonavi.amapauto.business.devices.adapterinfo.model.IGetApaterInfoPath;
import com.autonavi.amapauto.business.devices.constant.AfterDeviceScreenInfo;
import com.autonavi.core.utils.Logger;
import com.autonavi.function.external_screen.MutilScreenType;
import com.autonavi.service.api.IModuleMapService;
import com.autonavi.service.module.event.IAutoMapEvent;

import unnamed.AppContextHolder2;
import unnamed.AppState;
import unnamed.CustomerHandleRequest;
import unnamed.ProjectInteractionImpl;
import unnamed.ServiceRegistry;


public class BaseAfterAssembleDelegateImpl extends DefaultInteractionImpl implements IGetApaterInfoPath, IAutoMapEvent.ActivityLifecycleListener {
    /**
     * Returned by getAdapterInfoPath(); a subclass can override that method to point elsewhere.
     */
    public static final String ADAPTER_INFO_DEFAULT_PATH = "/system/etc/AutoAdapterInfo";

    /**
     * Created with the instance, so subclass constructors can set screen sizes on it before use.
     * Request type 4001 in customerHandle asks it for the screen mode.
     */
    public AfterDeviceScreenInfo deviceScreenInfo = new AfterDeviceScreenInfo();

    @Override
    public boolean startup() {
        // Config loading comes before the map event registration and the parent startup. The
        // getters below fall back to fixed values whenever mAdapterConfig is still null.
        initAdapterConfigInfo(false);
        ((IModuleMapService) ((ServiceRegistry) AppContextHolder2.getServiceRegistry()).getService("module_service_basemap")).registerMapEvents(new IAutoMapEvent[]{this});
        return super.startup();
    }

    /**
     * Undoes the map event registration made in startup(), using the same one-element array
     * holding this, before the parent cleanup runs.
     */
    @Override
    public boolean cleanup() {
        ((IModuleMapService) ((ServiceRegistry) AppContextHolder2.getServiceRegistry()).getService("module_service_basemap")).unregisterMapEvents(new IAutoMapEvent[]{this});
        return super.cleanup();
    }

    @Override
    public void setContext(Context context) {
        // Keeps the first context given. Once mContext is set, later calls return here and never
        // reach the parent setter.
        if (null != mContext) {
            return;
        }
        super.setContext(context);
    }

    @Override
    public String getAdapterInfoPath() {
        return ADAPTER_INFO_DEFAULT_PATH;
    }

    @Override
    public boolean getBooleanValue(int keyID) {
        // Starts false, so any key whose config value cannot be read because mAdapterConfig is
        // null answers false, unless its case sets another fallback.
        boolean ret = false;
        switch (keyID) {
            case 12030:
            case 12083:
                ret = true;
                break;
            case 18004:
                if (null != mAdapterConfig) {
                    ret = mAdapterConfig.isShowMuteToast();
                }
                break;
            case 18014:
                ret = false;
                break;
            case 18047:
                if (null != mAdapterConfig) {
                    ret = mAdapterConfig.isUpdateAllShowAlert();
                }
                break;
            case 16103:
                if (null != mAdapterConfig) {
                    ret = mAdapterConfig.isUseLocalService();
                }
                break;
            case 15103:
                // Navigation wins: while AppState.isNavigating is true this key is false, whatever
                // the config says.
                if (AppState.isNavigating) {
                    ret = false;
                } else if (null != mAdapterConfig) {
                    ret = mAdapterConfig.isOpenVoiceControlWhenNavigating();
                }
                break;
            // Keys 12055, 15124 and 11036 default to true when no config is loaded, unlike the
            // other config-backed keys, which stay false.
            case 12055:
                if (null != mAdapterConfig) {
                    ret = mAdapterConfig.isBackgroundCruiseVoiceGuide();
                } else {
                    ret = true;
                }
                break;
            case 11020:
                if (null != mAdapterConfig) {
                    ret = mAdapterConfig.isNeedPlayContinueNavi();
                }
                break;
            case 12047:
                if (null != mAdapterConfig) {
                    ret = mAdapterConfig.isOpenInputMethodSwitch();
                } else {
                    // With no config, this key takes the answer for key 12046 through a virtual
                    // call. 12046 has no case here, so it reaches the parent unless a subclass
                    // overrides getBooleanValue.
                    ret = getBooleanValue(12046);
                }
                break;
            case 15124:
                if (null != mAdapterConfig) {
                    ret = mAdapterConfig.isSupportBackgroundMapdog();
                } else {
                    ret = true;
                }
                break;
            case 11036: {
                if (null != mAdapterConfig) {
                    ret = mAdapterConfig.getIsNeedSendLastMile();
                } else {
                    ret = true;
                }
            }
            break;
            default:
                ret = super.getBooleanValue(keyID);
                break;
        }
        return ret;
    }

    @Override
    public int getIntValue(int keyID) {
        int ret = 0;
        switch (keyID) {
            // With no config, the multi-screen type falls back to the ordinal of NO_MUTIL_SCREEN,
            // and key 13084 below falls back to 0.
            case 18053:
                if (null != mAdapterConfig) {
                    ret = mAdapterConfig.getMulyiType();
                } else {
                    ret = MutilScreenType.NO_MUTIL_SCREEN.ordinal();
                }
                break;
            case 13084:
                if (null != mAdapterConfig) {
                    ret = mAdapterConfig.getActivateType();
                } else {
                    ret = 0;
                }
                break;
            default:
                ret = super.getIntValue(keyID);
                break;
        }
        return ret;
    }

    /**
     * Calls the parent's getStringValue for key 15111 directly, so any override of getStringValue
     * in this class or its subclasses is bypassed.
     */
    public String getSuperCustomID() {
        String ret, customId = super.getStringValue(15111);
        ret = customId;
        return ret;
    }

    /**
     * Returns this object as the channel implementation; subclasses can override it to return
     * their own.
     */
    public ProjectInteractionImpl createRealChannelImpl() {
        return this;
    }

    @Override
    public Object customerHandle(CustomerHandleRequest adapterConfig) {
        // A null request skips the switch and still goes to the parent's customerHandle.
        if (null != adapterConfig) {
            switch (adapterConfig.type) {
                case 4001:
                    if (null != deviceScreenInfo) {
                        // Type 4001 returns the screen mode for arg1 and arg2 straight away, so
                        // the parent never sees this request. It gives 0 only if deviceScreenInfo
                        // is null.
                        return deviceScreenInfo.getScreenMode(adapterConfig.arg1, adapterConfig.arg2);
                    }
                    return 0;
                case 4002:
                    // Type 4002 needs a Window in object; with anything else it only logs. Either
                    // way the break falls through to the parent's customerHandle, whose result is
                    // returned.
                    if (adapterConfig.object instanceof Window) {
                        Logger.logDebug(TAG, "ENTER_IMMERSIVE_MODE adapterConfig.arg1 = {?}", adapterConfig.arg1);
                        enterImmersiveMode((Window) adapterConfig.object);
                    } else {
                        Logger.logDebug(TAG, new Exception("adapterConfig.object must be a Window").toString());
                    }
                    break;
                default:
                    break;
            }
        }
        return super.customerHandle(adapterConfig);
    }

    /**
     * All six lifecycle callbacks are empty here, so registering for map events has no effect in
     * this class unless a subclass overrides them.
     */
    @Override
    public void onActivityCreate(Activity activity) {

    }

    @Override
    public void onActivityStart(Activity activity) {

    }

    @Override
    public void onActivityResume(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {

    }

    @Override
    public void onActivityStop(Activity activity) {

    }

    @Override
    public void onActivityDestroy(Activity activity) {

    }

    /**
     * Reports no portrait support here; subclasses override it to change that.
     */
    protected boolean isSupportPortrait() {
        return false;
    }

    /**
     * Reached from customerHandle request 4002. The flags are applied to the window's decor view.
     */
    public void enterImmersiveMode(Window window) {
        // immersive sticky, fullscreen, hidden navigation, stable layout
        window.getDecorView().setSystemUiVisibility(5894);
    }

    /**
     * Empty here, so flags set by enterImmersiveMode stay in place unless a subclass overrides
     * this method.
     */
    public void exitImmersiveMode(Window window) {
    }
}
