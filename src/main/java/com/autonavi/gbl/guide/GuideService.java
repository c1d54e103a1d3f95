/*
 * Java facade of the native guidance service: public methods check their arguments, then hand them
 * to native methods bound to this instance. onCreate and onDestroy set up and tear down the native
 * observer links, and observers are registered with the Java holder fields. init needs a context,
 * work path and config, and it also picks the resource reader behind guideResReader.
 */
package com.autonavi.gbl.guide;

import android.content.Context;

import com.autonavi.auto.bl.puglin.annotations.JniField;
import com.autonavi.auto.bl.puglin.annotations.JniNativeMethod;
import com.autonavi.gbl.common.model.UserConfig;
import com.autonavi.gbl.common.model.WorkPath;
import com.autonavi.gbl.guide.model.AsyncInfo;
import com.autonavi.gbl.guide.model.NaviPath;
import com.autonavi.gbl.guide.model.guidecontrol.Param;
import com.autonavi.gbl.guide.observer.ICruiseObserver;
import com.autonavi.gbl.guide.observer.IGuideResReader;
import com.autonavi.gbl.guide.observer.INaviObserver;
import com.autonavi.gbl.guide.observer.ISoundPlayObserver;
import com.autonavi.gbl.guide.observer.impl.CruiseObserverHolder;
import com.autonavi.gbl.guide.observer.impl.GuideResReaderImpl;
import com.autonavi.gbl.guide.observer.impl.NaviObserverHolder;
import com.autonavi.gbl.guide.observer.impl.SoundPlayObserverHolder;
import com.autonavi.gbl.servicemanager.IService;

/**
 * GuideService 导航服务类
 */
public class GuideService implements IService {
    /**
     * Native handle, set only by the private constructor and zeroed by delete; isRecycled reports
     * whether it is zero.
     */
    @JniField private long ptr = 0;
    /**
     * No Java method here writes these four handles, so on the Java side they stay at their zero
     * initial values.
     */
    @JniField private long nativeCruiseObserverPtr = 0;
    @JniField private long nativeNavibserverPtr = 0;
    @JniField private long nativeSoundPlayerObserverPtr = 0;
    @JniField private long nativeGuideResReaderPtr = 0;
    /**
     * Holders are created once; the add, remove and set methods cast them to their concrete holder
     * classes, so assigning another implementation would cause ClassCastException.
     */
    @JniField private ICruiseObserver cruiseObserverHolder = new CruiseObserverHolder();
    @JniField private INaviObserver naviObserverHolder = new NaviObserverHolder();
    @JniField private ISoundPlayObserver soundPlayObserverHolder = new SoundPlayObserverHolder();
    /**
     * Delegates to the reader chosen in init; before init, or if none is set, it returns an empty
     * array rather than null.
     */
    @JniField private final IGuideResReader guideResReader = new IGuideResReader() {
        @Override
        public byte[] readByType(int type, int index) {
            return outGuideResReader != null ? outGuideResReader.readByType(type, index): new byte[0];
        }
    };
    /**
     * Set by init, either to the caller's reader or to a GuideResReaderImpl; unInit leaves it in
     * place.
     */
    private IGuideResReader outGuideResReader = null;

    /**
     * Private, so other classes cannot create instances with new.
     */
    private GuideService(long obj) {
        ptr = obj;
    }

    @Override
    public void delete() {
        // Only forgets the handle; no native teardown or unInit is called, and afterwards getPtr
        // returns 0 and isRecycled true.
        ptr = 0;
    }

    @Override
    public long getPtr() {
        return ptr;
    }

    /**
     * The boolean result of nativeInitObserver is discarded, so a failed setup is not reported to
     * the caller; onDestroy likewise ignores nativeUnInitObserver's result.
     */
    @Override
    public void onCreate() {
        // Observer初始化调用
        nativeInitObserver();
    }

    @Override
    public void onDestroy() {
        // Observer反初始化调用
        nativeUnInitObserver();
    }

    @Override
    public int isInit() {
        return nativeIsInit();
    }

    @Override
    public boolean isRecycled() {
        return ptr == 0;
    }

    public static String getEngineVersion() {
        return nativeGetEngineVersion();
    }

    /**
     * Returns 1 when context, jpath or jcfg is null, before the reader or native state is touched;
     * otherwise the native result is returned. Example: reader null with valid arguments uses a
     * GuideResReaderImpl on the application context, then nativeInit runs.
     */
    public int init(Context context, WorkPath jpath, UserConfig jcfg, IGuideResReader reader) {
        if (context == null || jpath == null || jcfg == null) {
            return 1;
        }
        outGuideResReader = reader != null ? reader : new GuideResReaderImpl(context.getApplicationContext());
        return nativeInit(jpath, jcfg);
    }

    public void unInit() {
        nativeUnInit();
    }

    /**
     * A null param returns false without a native call.
     */
    public boolean setParam(Param jparam) {
        if (jparam == null) {
            return false;
        }
        return nativeSetParam(jparam);
    }

    /**
     * Only value is checked; key is passed to native code as is.
     */
    public boolean control(int key, String value) {
        if (value == null) {
            return false;
        }
        return nativeControl(key, value);
    }

    public void setNaviPath(NaviPath jnaviPath, int mainIndex) {
        // Returns silently, with no error value, when the path, its paths or its point is null;
        // mainIndex is not range-checked here.
        if (jnaviPath == null || jnaviPath.paths == null || jnaviPath.point == null) {
            return;
        }
        nativeSetNaviPath(jnaviPath, mainIndex);
    }

    public void notifyRerouteFail(int rerouteType) {
        nativeNotifyRerouteFail(rerouteType);
    }

    public void selectMainPathID(long pathID) {
        nativeSelectMainPathID(pathID);
    }

    public void ignoreTmcSugguestNaviPath() {
        nativeIgnoreTmcSugguestNaviPath();
    }

    public boolean startNavi(int naviType) {
        return nativeStartNavi(naviType);
    }

    public boolean stopNavi() {
        return nativeStopNavi();
    }

    public boolean pauseNavi() {
        return nativePauseNavi();
    }

    public boolean resumeNavi() {
        return nativeResumeNavi();
    }

    public boolean playNaviManual() {
        return nativePlayNaviManual();
    }

    /**
     * distance is forwarded as the native dist argument without bounds checks.
     */
    public boolean playTRManual(int distance) {
        return nativePlayTRManual(distance);
    }

    public long obtainAsyncInfo(AsyncInfo jasyncMessage) {
        return nativeObtainAsyncInfo(jasyncMessage);
    }

    /**
     * Registration goes through the holder, not straight to native code.
     */
    public void addCruiseObserver(ICruiseObserver observer) {
        ((CruiseObserverHolder) cruiseObserverHolder).addImpl(observer);
    }

    public void removeCruiseObserver(ICruiseObserver observer) {
        ((CruiseObserverHolder) cruiseObserverHolder).removeImpl(observer);
    }

    public void addNaviObserver(INaviObserver observer) {
        ((NaviObserverHolder) naviObserverHolder).addImpl(observer);
    }

    public void removeNaviObserver(INaviObserver observer) {
        ((NaviObserverHolder) naviObserverHolder).removeImpl(observer);
    }

    /**
     * Unlike cruise and navi observers, sound play has a single set call rather than add and
     * remove.
     */
    public void setSoundPlayObserver(ISoundPlayObserver observer) {
        ((SoundPlayObserverHolder) soundPlayObserverHolder).setImpl(observer);
    }

    @JniNativeMethod(parameters = {})
    private static native String nativeGetEngineVersion();

    @JniNativeMethod(parameters = {"jpath", "jcfg"})
    private native int nativeInit(WorkPath jpath, UserConfig jcfg);

    @JniNativeMethod(parameters = {})
    private native void nativeUnInit();

    @JniNativeMethod(parameters = {})
    private native boolean nativeInitObserver();

    @JniNativeMethod(parameters = {})
    private native boolean nativeUnInitObserver();

    @JniNativeMethod(parameters = {})
    private native int nativeIsInit();

    @JniNativeMethod(parameters = "param")
    private native boolean nativeSetParam(Param param);

    @JniNativeMethod(parameters = {"key", "value"})
    private native boolean nativeControl(int key, String value);

    @JniNativeMethod(parameters = {"jnaviPath", "mainIndex"})
    private native void nativeSetNaviPath(NaviPath jnaviPath, int mainIndex);

    @JniNativeMethod(parameters = "rerouteType")
    private native void nativeNotifyRerouteFail(int rerouteType);

    @JniNativeMethod(parameters = "pathID")
    private native void nativeSelectMainPathID(long pathID);

    @JniNativeMethod(parameters = {})
    private native void nativeIgnoreTmcSugguestNaviPath();

    @JniNativeMethod(parameters = "type")
    private native boolean nativeStartNavi(int type);

    @JniNativeMethod(parameters = {})
    private native boolean nativeStopNavi();

    @JniNativeMethod(parameters = {})
    private native boolean nativePauseNavi();

    @JniNativeMethod(parameters = {})
    private native boolean nativeResumeNavi();

    @JniNativeMethod(parameters = {})
    private native boolean nativePlayNaviManual();

    @JniNativeMethod(parameters = "dist")
    private native boolean nativePlayTRManual(int dist);

    @JniNativeMethod(parameters = "jasyncMessage")
    private native long nativeObtainAsyncInfo(AsyncInfo jasyncMessage);
}
