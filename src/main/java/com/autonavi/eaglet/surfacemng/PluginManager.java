/*
 * Keeps the surface manager's plugins in two lists: a declared list filled once by the
 * constructor, and an attached list changed through attachPlugin and detachPlugin. Lifecycle, map,
 * UI and navigation callbacks arriving through PluginController each walk the attached list. The
 * callbacks tied to a startup stage (application created, activity created, view inflated,
 * foreground, first GFrame draw) first run tryAttachPlugin over the declared list. With both lists
 * empty, every callback returns without effect. getPluginsAttached hands out the live attached
 * list, which PluginUtils.findPlugin also searches through getPlugin.
 */
package com.autonavi.eaglet.surfacemng;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;

import com.autonavi.eaglet.surfacemng.cfg.Config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AbstractChannel;
import unnamed.AbstractDispatchBase;
import unnamed.AbstractNaviListener;
import unnamed.AbstractProtocolHandler;
import unnamed.AbstractSpeechBase;
import unnamed.AbstractSpeedSource;
import unnamed.BaseInterface;
import unnamed.BasePlugin;
import unnamed.BaseService;
import unnamed.ExceptionHelper;
import unnamed.MainPageStatus;
import unnamed.PluginController;
import unnamed.PerformanceMonitor;
import unnamed.PluginSpec;
import unnamed.PluginUtils;
import unnamed.TouchEventPlugin;

@Keep
public class PluginManager implements PluginController {
    private static final String TAG = "SurfaceViewManagerPlg";
    /**
     * Copy-on-write, so each iterating callback sees a snapshot and an attach or detach during
     * dispatch cannot raise ConcurrentModificationException; every write copies the backing array.
     */
    private final List<BaseInterface> mPluginsAttached = new CopyOnWriteArrayList<>();
    /**
     * A plain list, written only while the constructor runs.
     */
    private final List<BaseInterface> mPluginsDeclared = new ArrayList<>();

    private void debugLog(String debugLog) {
        Config.debugLog(TAG, debugLog);
    }

    // The instance is only checked; the declared list receives a null entry.
    private <T> void declarePlugin(Class<T> cls) {
        try {
            ExceptionHelper.check(cls.newInstance());
            this.mPluginsDeclared.add(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MainPageStatus getINavigationState() {
        return Adapter.getManager().getInputManager();
    }

    // Fails as soon as a declared plugin is found while no null entry is attached.
    private void tryAttachPlugin(PluginSpec.InitStage stage) {
        Iterator declarePlugin = this.mPluginsDeclared.iterator();
        while (declarePlugin.hasNext()) {
            Object plugin = declarePlugin.next();
            ExceptionHelper.check(plugin);
            if (!this.mPluginsAttached.contains(null)) {
                throw null;
            }
        }
    }

    @Override
    public void AUTO_MODE_DAY() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void AUTO_MODE_NIGHT() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void CHILD_PAGE() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void ENTER_WARN() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    /**
     * This callback, FIRST_DRAW and GUIDING_START only log; they do not visit the attached list.
     */
    @Override
    public void EXSCREEN_FIRST_DRAW() {
        debugLog("EXSCREEN_FIRST_DRAW");
    }

    @Override
    public void FIRST_DRAW() {
        debugLog("FIRST_DRAW");
    }

    @Override
    public void FOREGROUND(boolean foreground) {
        if (foreground) {
            tryAttachPlugin(PluginSpec.InitStage.OnIndexForeground);
        }
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void GFRAME_FIRST_DRAW() {
        tryAttachPlugin(PluginSpec.InitStage.OnGFrameFirstDraw);
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void GUIDING_START(int naviType) {
        debugLog("GUIDING_START");
    }

    @Override
    public void GUIDING_STOP(int naviType) {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void INFO_MAPRENDER_STATE(MainPageStatus.MapRenderStatus status) {
        // Only the Created and Swapped statuses reach the attached list; any other status returns
        // at once.
        if (MainPageStatus.MapRenderStatus.Created == status) {
            Iterator attached = this.mPluginsAttached.iterator();
            if (attached.hasNext()) {
                ExceptionHelper.check(attached.next());
                throw null;
            }
        } else if (MainPageStatus.MapRenderStatus.Swapped == status) {
            Iterator attached2 = this.mPluginsAttached.iterator();
            if (attached2.hasNext()) {
                ExceptionHelper.check(attached2.next());
                throw null;
            }
        }
    }

    @Override
    public void MAIN_PAGE() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void START_FINISH() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    /**
     * contains compares with equals, so attaching an equal plugin twice keeps a single entry and
     * logs once.
     */
    public void attachPlugin(BaseInterface plugin) {
        if (!this.mPluginsAttached.contains(plugin)) {
            this.mPluginsAttached.add(plugin);
            debugLog("attach " + plugin.getName());
        }
    }

    /**
     * Detaching a plugin that is not attached does nothing and logs nothing.
     */
    public void detachPlugin(BaseInterface plugin) {
        if (this.mPluginsAttached.contains(plugin)) {
            this.mPluginsAttached.remove(plugin);
            debugLog("detach " + plugin.getName());
        }
    }

    /**
     * Lookup is delegated to PluginUtils, which is given this manager to search.
     */
    public Object getPlugin(Class src) {
        return PluginUtils.findPlugin(this, src);
    }

    /**
     * The caller gets the live list itself, so additions made through it bypass the duplicate
     * check in attachPlugin.
     */
    @Override
    public List<BaseInterface> getPluginsAttached() {
        return this.mPluginsAttached;
    }

    /**
     * Declaration order here is the order in which tryAttachPlugin visits entries; AbstractChannel
     * is declared only on API 24 (N) and later.
     */
    public PluginManager() {
        declarePlugin(PerformanceMonitor.class);
        declarePlugin(AbstractSpeedSource.class);
        declarePlugin(TouchEventPlugin.class);
        declarePlugin(AbstractProtocolHandler.class);
        declarePlugin(AbstractNaviListener.class);
        declarePlugin(AbstractDispatchBase.class);
        declarePlugin(BaseService.class);
        declarePlugin(AbstractSpeechBase.class);
        declarePlugin(BasePlugin.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            declarePlugin(AbstractChannel.class);
        }
    }

    @Override
    public void onActivityCreated() {
        tryAttachPlugin(PluginSpec.InitStage.OnActivityCreated);
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onActivityDestroyed() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onActivityPaused() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onActivityResumed() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onActivityStarted() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onActivityStopped() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onApplicationCreated(Context context) {
        tryAttachPlugin(PluginSpec.InitStage.OnApplicationInitiated);
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    public void onCoverVisibleChange(boolean visible) {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onMapCreated() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onMapDestroyed() {
        // The map render status is set to Destroyed before the attached list is visited, so
        // anything reading it through the input manager already sees the destroyed state.
        getINavigationState().setMapRenderStatus(MainPageStatus.MapRenderStatus.Destroyed);
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onMapRedrawNeeded() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onMapSizeChanged(int width, int height) {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onUICreated() {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onUIDestroyed() {
        // Only logs when the index fragment is not in the foreground; the walk over the attached
        // list follows either way.
        if (!getINavigationState().isIndexFragmentForeground()) {
            debugLog("onUIDestroyed isIndexFragmentForeground=false");
        }
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onUISizeChanged(int width, int height) {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    public void onUiTouched(View v, MotionEvent event) {
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onViewInflated() {
        tryAttachPlugin(PluginSpec.InitStage.OnViewInflated);
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus, MainPageStatus.MapRenderStatus mapRenderStatus) {
        // The render status argument comes from ActivityStateManager's focus listener and is not
        // read here before the attached list is walked.
        debugLog("onWindowFocusChanged: " + hasFocus);
        Iterator attached = this.mPluginsAttached.iterator();
        if (attached.hasNext()) {
            ExceptionHelper.check(attached.next());
            throw null;
        }
    }
}
