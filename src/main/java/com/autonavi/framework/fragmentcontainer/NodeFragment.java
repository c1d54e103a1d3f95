/*
 * Base fragment for the node page container: it finds its host activity, which must implement
 * SearchContext, and forwards all navigation (open, replace, finish, clear) to that host's
 * fragment container manager. Pause, resume, start and stop steps run only while the fragment, or
 * its NodeFragment parent, is on top, and a bundle queued in pendingBundle is delivered on the
 * next gated resume. Results travel by setResult, which calls the weakly held resultTarget at
 * once. A NightModeObserver, registered in onResume and removed in onPause, re-skins the view and
 * refreshes the map layers and car overlay when day/night mode changes.
 */
package com.autonavi.framework.fragmentcontainer;

import com.autonavi.framework.NodeFragmentBundle;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.support.v4.app.ApiAdapterFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.autonavi.amapauto.R;
import com.autonavi.service.inter.IFragmentContainerManager;
import com.autonavi.framework.service.PushBroadcastReceiver;
import com.autonavi.amapauto.adapter.external.model.AmapAutoState;
import com.autonavi.minimap.drive.nightmode.NightModeManager;
import com.autonavi.minimap.mainmap.AutoMapCarPosition;
import com.autonavi.minimap.map.MapSurfaceView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import unnamed.SearchContext;
import unnamed.ServiceLocator;
import unnamed.AdapterModuleService;
import unnamed.AutoStateMessage;
import unnamed.BasemapService;
import unnamed.MapManager;
import unnamed.CarOverlay;
import unnamed.SkinManager;
import unnamed.PageStateListener;
import unnamed.AppHolder;
import unnamed.HiddenListenerHolder;
import unnamed.MapEngineProvider;
import unnamed.ScreenInfo;
import unnamed.DayNightUtils;
import unnamed.Logger;

public class NodeFragment extends ApiAdapterFragment implements PageStateListener, HiddenListenerHolder {
    /**
     * Evaluated at construction, before attach, so getAppContext falls back to
     * AppHolder.appContext here.
     */
    private final int defaultPadding = getAppContext().getResources().getDimensionPixelOffset(R.dimen.auto_dimen_28);
    public boolean paused;
    public int requestCode = -1;
    public boolean multiTouchActive = false;
    public NodeFragmentBundle pendingBundle;
    /**
     * Set together with pendingBundle by callers; performResume delivers that bundle through
     * onNewBundle once and then clears the flag.
     */
    public boolean hasPendingBundle;
    public boolean created;
    /**
     * Held weakly so a finished requester can be collected; setResult skips notification once it
     * is gone.
     */
    public WeakReference<NodeFragment> resultTarget;
    protected FragmentActivity activity;
    protected ResultType resultType = ResultType.NONE;
    protected NodeFragmentBundle resultBundle;
    /**
     * A value of 0 or more is applied to the host in onResume and replaced by a density-based
     * orientation in onPause; -1 leaves orientation alone.
     */
    private int requestedOrientation = -1;
    private ProgressDialogFragment.Controller progressDialogHelper;
    private NightModeObserver nightModeObserver;
    private long lastClickTime;
    private HiddenListenerHolder.OnHiddenListener hiddenListener;
    private PushBroadcastReceiver pushReceiver;

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as a fallback for getHostActivity when the support-library getActivity() returns
        // null.
        this.activity = (FragmentActivity) activity;
    }

    public void onDetach() {
        super.onDetach();
        // Clears the private child fragment manager field by reflection after detach; any failure,
        // such as a renamed field, is only logged.
        try {
            Field declaredField = Fragment.class.getDeclaredField("mChildFragmentManager");
            declaredField.setAccessible(true);
            declaredField.set(this, null);
        } catch (Exception e) {
            Logger.log("NodeFragment onDetach Exception {?}", new Object[]{e.getMessage()});
        }
    }

    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Logger.logWithTag("NodeFragmentManager", "{?} onViewCreated {?}", getClass().getSimpleName(), bundle);
    }

    public void onDestroyView() {
        super.onDestroyView();
        Logger.logWithTag("NodeFragmentManager", "{?} onDestroyView {?}", getClass().getSimpleName());
    }

    /**
     * Hiding notifies the hidden listener before the gated pause; showing again goes through the
     * gated resume, which can also deliver a pending bundle.
     */
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        if (z) {
            if (this.hiddenListener != null) {
                this.hiddenListener.onHidden();
            }
            performPause();
            return;
        }
        performResume();
    }

    @Override
    public final void setOnHiddenListener(HiddenListenerHolder.OnHiddenListener listener) {
        this.hiddenListener = listener;
    }

    public boolean isAvailable() {
        return true;
    }

    public final MapManager getPageContext() {
        if (getHostActivity() != null) {
            return getContainerDelegate().getMapManager();
        }
        return null;
    }

    public final MapSurfaceView getMapSurfaceView() {
        if (getHostActivity() != null) {
            return getContainerDelegate().getSurfaceView();
        }
        return null;
    }

    /**
     * Prefers the live activity and falls back to the one captured in onAttach, so it can stay
     * non-null briefly after detach.
     */
    public final FragmentActivity getHostActivity() {
        if (super.getActivity() != null) {
            return super.getActivity();
        }
        return this.activity;
    }

    /**
     * Uses the Application context when a host exists and otherwise the global AppHolder context,
     * so resource lookups below work before attach.
     */
    public final Context getAppContext() {
        if (getHostActivity() == null) {
            return AppHolder.appContext;
        }
        return getHostActivity().getApplication();
    }

    public final ServiceLocator getAppInstance() {
        return (ServiceLocator) getAppContext();
    }

    public final Resources getResourcesSafe() {
        return getAppContext().getResources();
    }

    public final CharSequence getTextRes(@StringRes int resId) {
        return getAppContext().getResources().getText(resId);
    }

    public final String getStringRes(@StringRes int resId) {
        return getAppContext().getResources().getString(resId);
    }

    public final String getFormattedString(@StringRes int resId, Object... objArr) {
        return getAppContext().getResources().getString(resId, objArr);
    }

    public final Fragment getTopFragment() {
        return getContainerDelegate().getFragmentContainerManager().getCurrentFragment();
    }

    public final Object getService(String str) {
        return getContainerDelegate().findService(str);
    }

    /**
     * Never returns null: it throws if there is no host or the host does not implement
     * SearchContext, so every navigation method below needs an attached fragment in a
     * SearchContext activity.
     */
    public final SearchContext getContainerDelegate() {
        FragmentActivity hostActivity = getHostActivity();
        if (hostActivity == null) {
            throw new RuntimeException(AppHolder.appContext.getString(R.string.unattached_fragment));
        } else if (hostActivity instanceof SearchContext) {
            return (SearchContext) hostActivity;
        } else {
            throw new RuntimeException(AppHolder.appContext.getString(R.string.did_not_implement_fragmentcontainerdelegater));
        }
    }

    public final NodeFragment openFragment(Class<? extends NodeFragment> cls) {
        return openFragmentWithBundle(cls, null);
    }

    public final NodeFragment openFragmentWithBundle(Class<? extends NodeFragment> cls, NodeFragmentBundle nodeFragmentBundle) {
        return getContainerDelegate().getFragmentContainerManager().addFragment(cls, nodeFragmentBundle);
    }

    public final NodeFragment openFragmentForResult(Class<? extends NodeFragment> cls, int i) {
        return openFragmentForResultWithBundle(cls, null, i);
    }

    public final NodeFragment openFragmentForResultWithBundle(Class<? extends NodeFragment> cls, NodeFragmentBundle nodeFragmentBundle, int i) {
        return getContainerDelegate().getFragmentContainerManager().addFragmentForResult(cls, nodeFragmentBundle, i);
    }

    public final void openBundleForResult(NodeFragmentBundle nodeFragmentBundle, int i) {
        getContainerDelegate().getFragmentContainerManager().openForResult(nodeFragmentBundle, i);
    }

    /**
     * Passes the builder under the "builder" key and opens the dialog as an ordinary container
     * fragment.
     */
    public final NodeFragment showAlertDialog(NodeAlertDialogFragment.Builder builder) {
        NodeFragmentBundle nodeFragmentBundle = new NodeFragmentBundle();
        nodeFragmentBundle.putObject("builder", builder);
        return openFragmentWithBundle(NodeAlertDialogFragment.class, nodeFragmentBundle);
    }

    public final NodeFragment openChildFragment(Class<? extends NodeFragment> cls) {
        // Uses request code -1, meaning no result is expected.
        return startFragment(cls, null, -1);
    }

    public final NodeFragment pushFragment(Class<? extends NodeFragment> cls, NodeFragmentBundle nodeFragmentBundle, int i) {
        return getContainerDelegate().getFragmentContainerManager().addFragmentForResult(cls, nodeFragmentBundle, i);
    }

    @UiThread
    public final NodeFragment replaceCurrentFragment(NodeFragment nodeFragment, Class<? extends NodeFragment> cls, NodeFragmentBundle nodeFragmentBundle) throws IFragmentContainerManager.CalledFromWrongThreadException {
        // Fails fast with a NullPointerException before reaching the manager; the replacement is
        // opened with request code -1.
        if (nodeFragment == null) {
            throw new NullPointerException("currentFragment is null");
        }
        return getContainerDelegate().getFragmentContainerManager().replaceFragment(nodeFragment, cls, nodeFragmentBundle, -1);
    }

    @Deprecated
    public final NodeFragment startFragment(Class<? extends NodeFragment> cls, NodeFragmentBundle nodeFragmentBundle, int i) {
        return getContainerDelegate().getFragmentContainerManager().launchFragment(cls, nodeFragmentBundle, i);
    }

    public final void backWithBundle(NodeFragmentBundle nodeFragmentBundle) {
        getContainerDelegate().getFragmentContainerManager().finishWithBundle(nodeFragmentBundle);
    }

    public void exitFragment() {
        // Hides the soft keyboard of whatever view has focus before the manager finishes this
        // fragment.
        Activity hostActivity = getHostActivity();
        if (hostActivity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService("input_method");
            if (inputMethodManager != null) {
                View currentFocus = hostActivity.getCurrentFocus();
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        }
        getContainerDelegate().getFragmentContainerManager().finishFragment(this);
    }

    public void onNewBundle(NodeFragmentBundle nodeFragmentBundle) {
        Logger.logWithTag("NodeFragmentManager", "{?} onNewNodeFragmentBundle {?}", getClass().getSimpleName(), nodeFragmentBundle);
    }

    public final void clearFragmentStack() {
        getContainerDelegate().getFragmentContainerManager().clearFragments();
    }

    public final boolean isTopFragment() {
        // Also counts as top when its NodeFragment parent is on top, so child fragments follow
        // their parent's lifecycle gating; a non-NodeFragment parent is ignored.
        boolean b = getContainerDelegate().getFragmentContainerManager().isOnTop(this);
        if (b) {
            return b;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null || !(parentFragment instanceof NodeFragment)) {
            return b;
        }
        return getContainerDelegate().getFragmentContainerManager().isOnTop((NodeFragment) getParentFragment());
    }

    public ON_BACK_TYPE getOnBackType() {
        return ON_BACK_TYPE.TYPE_NORMAL;
    }

    public boolean handleKeyEvent(int i, KeyEvent keyEvent) {
        return false;
    }

    public void onFragmentResult(Class<? extends NodeFragment> cls, int i, ResultType resultType2, NodeFragmentBundle componentData) {
    }

    public static void resetStaticState() {
    }

    public static void clearStaticState() {
    }

    protected final void registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Registers only while added, which keeps getHostActivity non-null for the call.
        if (isAdded()) {
            getHostActivity().registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    protected final void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        if (getHostActivity() != null && broadcastReceiver != null) {
            getHostActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    public void onResume() {
        super.onResume();
        Logger.logWithTag("NodeFragmentManager", "{?} onResume", getClass().getSimpleName());
        // Clearing paused here lets the next gated performPause run again.
        this.paused = false;
        // Applies the orientation this page asked for each time it resumes.
        if (this.requestedOrientation >= 0) {
            Activity hostActivity = getHostActivity();
            if (hostActivity != null) {
                hostActivity.setRequestedOrientation(this.requestedOrientation);
            }
        }
        // Pairs with removeListener in onPause, so mode changes reach only resumed fragments.
        NightModeManager.getInstance().addListener(this.nightModeObserver);
        SkinManager.getInstance().applyDayNightMode(getView(), DayNightUtils.isNightMode(), true);
    }

    public void onStart() {
        super.onStart();
        Logger.logWithTag("NodeFragmentManager", "{?} onStart ", getClass().getSimpleName());
    }

    public void onStop() {
        super.onStop();
        Logger.logWithTag("NodeFragmentManager", "{?} onStop ", getClass().getSimpleName());
    }

    /**
     * Starts at 0 so that if the screen info has no context the density stays 0 and the portrait
     * branch below is taken.
     */
    public void onPause() {
        float density = 0.0F;
        super.onPause();
        Logger.logWithTag("NodeFragmentManager", "{?} onPause ", getClass().getSimpleName());
        this.paused = true;
        if (this.requestedOrientation >= 0) {
            Activity hostActivity = getHostActivity();
            if (hostActivity != null) {
                ScreenInfo screenInfo = ScreenInfo.getInstance(AppHolder.appContext);
                // Fills ScreenInfo from the display metrics on first use; a cached non-zero
                // density is reused. Orientation value 1 is portrait and 2 follows the user's
                // choice, e.g. density 1.5 gives 1 and 3.0 gives 2.
                if (screenInfo.density == 0.0F) {
                    if (screenInfo.context != null && screenInfo.context.getResources() != null) {
                        DisplayMetrics displayMetrics = screenInfo.context.getResources().getDisplayMetrics();
                        screenInfo.widthPixels = displayMetrics.widthPixels;
                        screenInfo.heightPixels = displayMetrics.heightPixels;
                        screenInfo.density = displayMetrics.density;
                        density = screenInfo.density;
                    }
                } else {
                    density = screenInfo.density;
                }
                // screens with a density below 2 are locked to portrait
                hostActivity.setRequestedOrientation(density < 2.0F ? 1 : 2);
            }
        }
        NightModeManager.getInstance().removeListener(this.nightModeObserver);
    }

    public void onPrepareEnter() {
    }

    @Override
    public void onPageVisible() {
    }

    public void registerNightModeObserver() {
        NightModeManager.getInstance().addListener(this.nightModeObserver);
    }

    @Override
    public void unregisterNightModeObserver() {
        NightModeManager.getInstance().removeListener(this.nightModeObserver);
    }

    public void onPageShown() {
    }

    public void onPageHidden() {
    }

    public final void performPause() {
        // Skips the pause when the fragment is not on top, already paused or not yet created, so
        // repeated hide events do not pause twice.
        if (isTopFragment() && !this.paused && this.created) {
            super.performPause();
        }
    }

    protected final void performResume() {
        if (isTopFragment()) {
            super.performResume();
            // The pending bundle is delivered after the real resume, only when on top, and only
            // once.
            if (this.hasPendingBundle) {
                onNewBundle(this.pendingBundle);
                this.hasPendingBundle = false;
            }
        }
    }

    protected final void performStart() {
        if (isTopFragment()) {
            super.performStart();
        }
    }

    protected final void performStop() {
        if (isTopFragment()) {
            super.performStop();
        }
    }

    protected final void performCreate(Bundle bundle) {
        super.performCreate(bundle);
        // Marks the fragment created for performPause; performDestroy clears the flag.
        this.created = true;
    }

    public View performCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.performCreateView(layoutInflater, viewGroup, bundle);
    }

    protected void performDestroyView() {
        super.performDestroyView();
    }

    protected void performDestroy() {
        super.performDestroy();
        this.created = false;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The observer is created here, so onResume must come after onCreate for registration to
        // pass a real listener.
        this.nightModeObserver = new NightModeObserver(this);
        Logger.logWithTag("NodeFragmentManager", "{?} onCreate {?}", getClass().getSimpleName(), bundle);
    }

    public void onDestroy() {
        // Dialog fragments skip the page-destroy notice to the map manager; other fragments send
        // it before the superclass destroy.
        if (!DialogFragment.class.isAssignableFrom(getClass())) {
            getPageContext().onPageDestroy();
        }
        super.onDestroy();
        Logger.logWithTag("NodeFragmentManager", "{?} onDestroy ", getClass().getSimpleName());
        // Dismisses any progress dialog this page owns and drops it, so it cannot outlive the
        // page.
        if (this.progressDialogHelper != null) {
            this.progressDialogHelper.dismiss();
            this.progressDialogHelper = null;
        }
        ((ServiceLocator) getAppContext()).unregisterPushReceiver(this.pushReceiver);
    }

    /** The same as runOnUi: runs the task on the host activity's UI thread. */
    public void runOnUiThread(Runnable runnable) {
        runOnUi(runnable);
    }

    /**
     * Silently does nothing when detached or given a null task.
     */
    public void runOnUi(Runnable runnable) {
        Activity hostActivity = getHostActivity();
        if (hostActivity != null && runnable != null) {
            hostActivity.runOnUiThread(runnable);
        }
    }

    public void onNightModeChanged(int i) {
        // Work runs only once the map surface is ready; mode 0 means day and 1 night, as the
        // checks below show.
        if (getContainerDelegate() != null && getMapSurfaceView().isSurfaceReady) {
            getPageContext().prepareNightModeChange();
            getPageContext().switchMapMode(i, getPageContext().getMapMode(), ((BasemapService) getService("automodule_service_basemap")).getMapStyle());
            AutoMapCarPosition carPosition = getPageContext().getCarPosition();
            if (carPosition.mapContainer.getMapView() != null) {
                boolean isDay = i == 0;
                // The car overlay is updated only when the day flag actually changes, e.g. going
                // from night (1) to day (0) flips isDay to true and sets the overlay to day mode.
                if (isDay != carPosition.modeState.isDay) {
                    Logger.logWithTag("[mainmap].AutoMapCarPosition", "onNightModeChange isDay = {?}", Boolean.valueOf(isDay));
                    carPosition.modeState.isDay = isDay;
                    CarOverlay carOverlay = MapEngineProvider.getInstance(carPosition.mapContainer.engineId).getCarOverlay();
                    if (carOverlay != null) {
                        carOverlay.setDayMode(isDay);
                    }
                }
            }
            // The main layout gets a full skin apply while each edge and float layer is only
            // refreshed; the scale line is then redrawn for the new mode.
            SkinManager.getInstance().applySkin(getContainerDelegate().getMapWidgets().mainLayout, true);
            SkinManager.getInstance().refreshSkin(getContainerDelegate().getMapWidgets().topLayer);
            SkinManager.getInstance().refreshSkin(getContainerDelegate().getMapWidgets().bottomLayer);
            SkinManager.getInstance().refreshSkin(getContainerDelegate().getMapWidgets().leftLayer);
            SkinManager.getInstance().refreshSkin(getContainerDelegate().getMapWidgets().rightLayer);
            SkinManager.getInstance().refreshSkin(getContainerDelegate().getMapWidgets().floatLayer);
            getContainerDelegate().getMapWidgets().scaleLineView.setNightMode(i == 1);
            getContainerDelegate().getMapWidgets().scaleLineView.postInvalidate();
        }
    }

    public final ResultType getResultType() {
        return this.resultType;
    }

    public final NodeFragmentBundle getResultBundle() {
        return this.resultBundle;
    }

    public final void setResultType(ResultType resultType2) {
        setResult(resultType2, null);
    }

    public final int getRequestCode() {
        return this.requestCode;
    }

    /**
     * Stores the result and, when the requester is still alive, calls its onFragmentResult right
     * away with this class and requestCode.
     */
    public final void setResult(ResultType resultType2, NodeFragmentBundle nodeFragmentBundle) {
        this.resultType = resultType2;
        this.resultBundle = nodeFragmentBundle;
        if (this.resultTarget != null && this.resultTarget.get() != null) {
            this.resultTarget.get().onFragmentResult(getClass(), this.requestCode, this.resultType, this.resultBundle);
        }
    }

    public final void clearResult() {
        this.resultType = ResultType.NONE;
        this.resultBundle = null;
    }

    public final boolean hasResult() {
        // A result exists when the type is not NONE or a bundle was set, so a bundle with NONE
        // still counts.
        if (this.resultType != ResultType.NONE || this.resultBundle != null) {
            return true;
        }
        return false;
    }

    public boolean isTouchBlocked() {
        return false;
    }

    /**
     * Action 1 is ACTION_UP and 6 is ACTION_POINTER_UP: a final up clears the flag, while a second
     * pointer or a pointer lifting sets it.
     */
    public void trackTouch(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() > 1) {
            this.multiTouchActive = true;
        }
        if (motionEvent.getAction() == 1) {
            this.multiTouchActive = false;
        } else if (motionEvent.getAction() == 6) {
            this.multiTouchActive = true;
        } else if (motionEvent.getActionMasked() == 6) {
            this.multiTouchActive = true;
        }
    }

    public final boolean isRapidRepeat() {
        // Rejects a click within 500 ms of the last accepted one; rejected clicks do not move the
        // window, e.g. clicks at 1000, 1300 and 1600 ms give false, true, false.
        long uptimeMillis = SystemClock.uptimeMillis();
        if (uptimeMillis - this.lastClickTime < 500) {
            return true;
        }
        this.lastClickTime = uptimeMillis;
        return false;
    }

    public enum ON_BACK_TYPE {
        TYPE_NORMAL,
        TYPE_FINISH,
        TYPE_IGNORE
    }

    public enum ResultType {
        NONE,
        OK,
        CANCEL
    }

    /**
     * Holds the fragment weakly so the night mode manager does not keep a destroyed page alive.
     */
    static final class NightModeObserver implements NightModeManager.OnNightModeChangedListener {
        private WeakReference<NodeFragment> fragmentRef = null;

        public NightModeObserver(NodeFragment nodeFragment) {
            this.fragmentRef = new WeakReference<>(nodeFragment);
        }

        @Override
        public final void onNightModeChanged(int i) {
            // Broadcasts the new day/night state to the adapter module, re-skins the fragment's
            // view, then runs the fragment's map-side handling; nothing happens once the fragment
            // has been collected.
            NodeFragment nodeFragment = (NodeFragment) this.fragmentRef.get();
            if (nodeFragment != null) {
                Logger.logWithTag("NodeFragment", "{?} onNightModeChanged currentDatNightMode = {?}, time = {?}", nodeFragment.getClass().getSimpleName(), Integer.valueOf(NightModeManager.getInstance().getDayNightMode()), Integer.valueOf(i));
                AutoStateMessage message = new AutoStateMessage();
                message.state = DayNightUtils.isNightMode() ? AmapAutoState.AUTO_MODE_NIGHT : AmapAutoState.AUTO_MODE_DAY;
                ((AdapterModuleService) ((ServiceLocator) AppHolder.appContext).getModuleService("module_service_adapter")).sendBroadcast(message);
                Logger.log("NodeFragment [onNightModeChanged] nightmode={?},time={?}", Boolean.valueOf(DayNightUtils.isNightMode()), Integer.valueOf(i));
                SkinManager.getInstance().applyDayNightMode(nodeFragment.getView(), DayNightUtils.isNightMode(), true);
                nodeFragment.onNightModeChanged(i);
            }
        }
    }
}
