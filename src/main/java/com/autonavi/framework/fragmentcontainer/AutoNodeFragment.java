/*
 * Base page for the app's map screens: it ties each page's life cycle to shared day/night,
 * language and screen-size listeners, and sends page opening through the fragment container
 * manager singleton. The listeners are built in onCreate. The locale listener is registered in
 * onViewCreated, the screen-size one in onStart and the night-mode one in onResume, and each is
 * removed again on the way down. The static open and start helpers cast whatever the manager
 * returns to this type. Map access goes through the host activity, which must be an AutoActivity,
 * and a screen-size snapshot lets refreshRootView rebuild only when the screen card really
 * changed.
 */
package com.autonavi.framework.fragmentcontainer;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentActivity;
import android.util.AndroidRuntimeException;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.service.module.basemap.mainmap.AutoMapCarPosition;
import com.autonavi.service.module.basemap.mainmap.AutoMapCenter;
import com.autonavi.service.module.drive.nightmode.NightModeManager;

import java.lang.ref.WeakReference;
import java.util.Locale;

import unnamed.AppConfig2;
import unnamed.AppContextHolder2;
import unnamed.AutoActivity;
import unnamed.CardData;
import unnamed.ColorUtils;
import unnamed.CustomerHandleRequest;
import unnamed.DriveViewUtil;
import unnamed.DysmorphismColorProvider;
import unnamed.FragmentContainerManager;
import unnamed.HiddenAware;
import unnamed.LanguageManager;
import unnamed.MapView;
import unnamed.ModuleServiceAdapter;
import unnamed.NightModeServiceEntry;
import unnamed.PageTracker;
import unnamed.ServiceRegistry;
import unnamed.SkinManager;
import unnamed.ThemeUtils;
import unnamed.ViewUtil;

public class AutoNodeFragment extends NodeFragment implements HiddenAware, DysmorphismColorProvider {
  /**
   * Id returned by PageTracker.start in onCreate, kept so onDestroy can stop the same tracking
   * entry.
   */
  private long fragmentId;
  private LocaleListener localeListener;
  /**
   * Registered in onStart and removed in onStop, so size changes reach the page only between those
   * two calls.
   */
  private AppConfig2.ScreenSizeListener screenSizeListener = new AppConfig2.ScreenSizeListener() {
    @Override
    public final void onScreenSizeChanging(CardData oldCard, CardData newCard) {
      // Before the change lands the root view is refreshed, which itself does nothing unless the
      // page is visible and the card differs from the snapshot.
      AutoNodeFragment.this.refreshRootView();
    }

    @Override
    public final void onScreenSizeChanged(CardData oldCard) {
      // Color and the onScreenChanged hook are applied only to a visible page, while the
      // dysmorphism refresh below runs for hidden pages too.
      if (AutoNodeFragment.this.isVisible()) {
        applyScreenColor();
      }

      ColorUtils.refreshDysmorphism(AutoNodeFragment.this);

      if (AutoNodeFragment.this.isVisible()) {
        onScreenChanged(oldCard);
      }
    }
  };
  /**
   * Card seen at the last refresh; set in onCreate and compared with the current card in
   * refreshRootView.
   */
  private CardData screenSize;
  private HiddenListener hiddenListener;

  /**
   * Does nothing until the page is attached to an AutoActivity and the map reports ready;
   * otherwise it pushes the new mode to the map, the car marker and the map centre.
   */
  protected void onNightModeChanged(int param) {
    AutoActivity ac = getFragmentContainer();
    if (ac == null) {
      return;
    }

    if (!getDelegate().isMapReady()) {
      return;
    }

    MapView delegate = getDelegate();
    int day_night = getDelegate().getDayNightState();
    getServiceByName("module_service_user");

    delegate.updateDayNight(param, day_night, 0);
    AutoMapCarPosition carPosition = getDelegate().getCarPosition();
    // A disabled car-position marker is left untouched; for the rest, the stored mode and the
    // controller change only when the computed flag differs from it.
    if (!carPosition.disabled) {
      Logger.logDebug("[mainmap].AutoMapCarPosition", "updateDayNightMode time = {?}", param);
      boolean isNight = param == 0;
      if (isNight != carPosition.currentPosParam.nightMode) {
        carPosition.currentPosParam.nightMode = isNight;
        carPosition.mapController.setNightMode(!isNight);
      }
    }

    AutoMapCenter autoMapCenter = getDelegate().getMapCenter();
    boolean isNight = (param == 1);
    Logger.logDebug("[mainmap].AutoMapCenter", "updateDayNightMode time = {?} isNight={?} isNightMode={?}", param,
        isNight, autoMapCenter.isNightMode);
    // The centre marker is rebuilt only on an actual switch, so repeated calls with the same mode
    // cost nothing.
    if (autoMapCenter.isNightMode != isNight) {
      autoMapCenter.isNightMode = isNight;
      Logger.logDebug("[mainmap].AutoMapCenter", "updateDayNightMode isNightMode={?}", autoMapCenter.isNightMode);
      autoMapCenter.reInitMarker(autoMapCenter.mapView);
    }
  }

  protected void onLocaleChanged(Locale locale) {
    Logger.logDebug("NodeFragmentManager", "onLanguageChanged local = {?}", locale.getLanguage());
  }

  @Override
  public final NodeFragment startFragment(Class targetFragment) {
    // Opens with a null bundle and the manager's -1 request code, through the same path as
    // openFragment.
    return openFragment(targetFragment, (NodeFragmentBundle) null);
  }

  @Override
  public final NodeFragment startFragmentForResult(Class targetFragment) {
    // Always uses the fixed request code 1002, so results from pages opened here arrive under that
    // code.
    return openFragmentWithCode(targetFragment, null, 1002);
  }

  /**
   * Goes to the base class's startFragment rather than this class's override, and casts the page
   * it returns.
   */
  public final AutoNodeFragment findFragment(Class<? extends NodeFragment> targetFragment) {
    return (AutoNodeFragment) super.startFragment(targetFragment);
  }

  /**
   * Like findFragment, this calls the base class's startFragmentForResult and casts the result.
   */
  public final AutoNodeFragment getChildFragment(Class<? extends NodeFragment> targetFragment) {
    return (AutoNodeFragment) super.startFragmentForResult(targetFragment);
  }

  /** Closes every open page of the class on the page stack. */
  public final void closeFragment(Class<? extends NodeFragment> targetFragment) {
    // Loops over a copy of the stack, so the loop is not disturbed if finishing a page changes the
    // stack; every page whose class is exactly the target is finished, and subclasses are not
    // matched.
    for (NodeFragment page : new java.util.ArrayList<NodeFragment>(FragmentContainerManager.getInstance().fragmentStack)) {
      if (page.getClass() == targetFragment) {
        page.finishFragment();
      }
    }
  }

  @Override
  public int getDysmorphismColor() {
    final View rootView = getView();
    if (rootView != null) {
      return ColorUtils.getDysmorphismColor(rootView.findViewById(R.id.siv_mongolia));
    }

    // Integer.MAX_VALUE is returned while the page has no view, in place of a color read from
    // siv_mongolia.
    return Integer.MAX_VALUE;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    Logger.logDebug("NodeFragmentManager", "{?} onDetach", getClass().getSimpleName());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Logger.logDebug("NodeFragmentManager", "{?} onAttach", getClass().getSimpleName());
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The locale listener exists from onCreate; registering it here means language changes can
    // reach a view that already exists.
    LanguageManager.Holder.getInstance().addListener(this.localeListener);
    Logger.logDebug("NodeFragmentManager", "{?} onViewCreated {?}", getClass().getSimpleName(), savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Logger.logDebug("NodeFragmentManager", "{?} onDestroyView", getClass().getSimpleName());
    // The night-mode listener is also removed here, in addition to onPause and onStop; calling
    // removal more than once is part of the normal flow.
    NightModeManager.getInstance().removeModeListener(nightModeListener);
    LanguageManager.Holder.getInstance().removeListener(this.localeListener);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // When hidden, the listener hears about it before the pause runs; when shown again, only the
    // resume runs.
    if (hidden) {
      if (hiddenListener != null) {
        hiddenListener.onHidden();
      }

      performPause();
    } else {
      performResume();
    }
  }

  @Override
  public final void setHiddenListener(HiddenListener listener) {
    this.hiddenListener = listener;
  }

  public final MapView getDelegate() {
    FragmentActivity hostActivity = getHostActivity();
    // Null when there is no host activity; with a host that is not an AutoActivity,
    // getFragmentContainer throws instead.
    return hostActivity != null ? getFragmentContainer().getDelegate() : null;
  }

  /** The car's parking assist, which the guidance pages drive by speed. */
  public final unnamed.ParkingAssist getParkingAssist() {
    return unnamed.ParkingAssist.getInstance();
  }

  public final Object getServiceByName(String serviceName) {
    return getFragmentContainer().getService(serviceName);
  }

  public final AutoActivity getFragmentContainer() {
    final FragmentActivity hostActivity = this.getHostActivity();
    // Both failures throw a RuntimeException whose message is a localized string, so callers
    // before attach or in a foreign activity fail fast.
    if (hostActivity == null) {
      throw new RuntimeException(AppContextHolder2.appContext.getString(R.string.unattached_fragment));
    } else if (!(hostActivity instanceof AutoActivity)) {
      throw new RuntimeException(
          AppContextHolder2.appContext.getString(R.string.did_not_implement_fragmentcontainerdelegater));
    } else {
      return ((AutoActivity) hostActivity);
    }
  }

  public static AutoNodeFragment createAlertDialog(NodeAlertDialogFragment.Builder dialogBuilder) {
    NodeFragmentBundle bundle = new NodeFragmentBundle();
    bundle.putObject("builder", dialogBuilder);
    // The builder travels in the bundle under the key "builder" and is opened with no request
    // code.
    return openFragment(NodeAlertDialogFragment.class, bundle);
  }

  /** Opens the page and takes this page out of the stack. */
  public NodeFragment replaceFragment(Class<? extends NodeFragment> clazz) {
    // Passes this page, a null bundle and -1 to the manager, which returns the page it opened.
    return FragmentContainerManager.getInstance().replace(this, clazz, null, -1);
  }

  /** Opens the dialog that the builder describes on top of the page stack. */
  public NodeFragment showAlertDialog(NodeAlertDialogFragment.Builder dialogBuilder) {
    return createAlertDialog(dialogBuilder);
  }

  protected void onScreenChanged(CardData oldCard) {
  }

  public boolean isNightModeEnabled() {
    return true;
  }

  @Override
  public void onReceiveBundle(NodeFragmentBundle mNewFragmentBundle) {
    Logger.logDebug("NodeFragmentManager", "{?} onNewNodeFragmentBundle {?}", getClass().getSimpleName(),
        mNewFragmentBundle);
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.logDebug("NodeFragmentManager", "{?} onResume", getClass().getSimpleName());

    // Pushes the current mode at once, so a page resumed after missing mode changes while paused
    // still ends up in the right mode.
    if (nightModeListener != null) {
      nightModeListener.onModeChanged(ThemeUtils.isNightMode() ? 1 : 0);
    }

    // Registration happens on every resume and removal on every pause, so only a resumed page
    // hears mode changes.
    NightModeManager.getInstance().addModeListener(nightModeListener);
    // The root is refreshed before the skin, dysmorphism and color are applied, so those land on
    // the view that stays.
    this.refreshRootView();
    SkinManager.getInstance().apply(this.getView(), ThemeUtils.isNightMode(), true);
    ColorUtils.refreshDysmorphism(this);
    applyScreenColor();

    final ModuleServiceAdapter serviceAdapter =
        (ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.appContext).getService(
            "module_service_adapter");
    // When the adapter's flag 15134 is on, the activity window is handed to it in a
    // customer-handle request with code 4002.
    if (serviceAdapter.getBooleanValue(15134)) {
      final CustomerHandleRequest request = new CustomerHandleRequest(4002);
      request.object = getActivity().getWindow();
      serviceAdapter.customerHandle(request);
    }

  }

  @Override
  public void onStart() {
    super.onStart();
    Logger.logDebug("NodeFragmentManager", "{?} onStart ", getClass().getSimpleName());
    // Paired with removal in onStop.
    AppConfig2.ConfigHolder.getInstance().addScreenSizeListener(screenSizeListener);
  }

  @Override
  public void onStop() {
    super.onStop();
    if (((NightModeServiceEntry.Holder) null).service.isReady()) {
      NightModeManager.getInstance().removeModeListener(nightModeListener);
    }
    Logger.logDebug("NodeFragmentManager", "{?} onStop ", getClass().getSimpleName());
    AppConfig2.ConfigHolder.getInstance().removeScreenSizeListener(screenSizeListener);
  }

  @Override
  public void onPause() {
    super.onPause();
    Logger.logDebug("NodeFragmentManager", "{?} onPause ", getClass().getSimpleName());
    NightModeManager.getInstance().removeModeListener(this.nightModeListener);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The first snapshot for refreshRootView is taken here, so a size change between onCreate and
    // the first refresh still triggers a rebuild.
    this.screenSize = AppConfig2.ConfigHolder.getInstance().currentCard;
    nightModeListener = new NightModeListener(this);
    this.localeListener = new LocaleListener(this);
    PageTracker.reset(getHostContext());
    // PageTracker.start takes the simple class name, so every page of one class tracks under the
    // same name.
    fragmentId = PageTracker.start(getClass().getSimpleName());
    Logger.logDebug("NodeFragmentManager", "{?} onCreate {?}", this.getClass().getSimpleName(), savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // Dialog pages do not destroy the map delegate; every other page destroys it before the base
    // teardown.
    if (!DialogFragment.class.isAssignableFrom(getClass())) {
      getDelegate().destroy();
    }

    super.onDestroy();
    Logger.logDebug("NodeFragmentManager", "{?} onDestroy ", getClass().getSimpleName());
    PageTracker.reset(getHostContext());
    PageTracker.stop(fragmentId);
  }

  @Override
  public final void refreshRootView() {
    if (isVisible()) {
      // Snapshot example: with card A stored and card B current, the flag is true, the snapshot
      // becomes B and the root is rebuilt; a second call sees B against B and does nothing. While
      // invisible the snapshot is left unchanged, so the change is still caught once the page is
      // visible.
      boolean flag = AppConfig2.ConfigHolder.getInstance().sizeComparator.isDifferent(this.screenSize);
      this.screenSize = AppConfig2.ConfigHolder.getInstance().currentCard;
      if (flag) {
        super.refreshRootView();
      }
    }
  }

  /** Opens the page that the bundle names (its fragment name); null when no page has that name. */
  public static AutoNodeFragment startPage(NodeFragmentBundle bundle) {
    return (AutoNodeFragment) FragmentContainerManager.getInstance().startFragment(bundle);
  }

  /**
   * Opens the page that the bundle names; a page opened anew returns its result under the request
   * code. Null when no page has that name.
   */
  public static AutoNodeFragment startPage(NodeFragmentBundle bundle, int requestCode) {
    return (AutoNodeFragment) FragmentContainerManager.getInstance().startFragment(bundle, requestCode);
  }

  /**
   * Set by a page that shows this page inside its own layout (as a part of it) rather than as a
   * page of its own on the stack.
   */
  private boolean embedded;

  public final void setEmbedded(boolean embedded) {
    this.embedded = embedded;
  }

  public final boolean isEmbedded() {
    return embedded;
  }

  public static AutoNodeFragment openFragment(Class<? extends NodeFragment> clazz,
      NodeFragmentBundle arg) {
    // A request code of -1 is passed here, while openFragmentWithCode and openFragmentForResult
    // pass the caller's code to the same manager call.
    return (AutoNodeFragment) FragmentContainerManager.getInstance().open(clazz, arg, -1);
  }

  public static AutoNodeFragment openFragmentWithCode(Class<? extends NodeFragment> clazz, NodeFragmentBundle arg,
      int requestCode) {
    return (AutoNodeFragment) FragmentContainerManager.getInstance().open(clazz, arg, requestCode);
  }

  public static AutoNodeFragment openFragmentForResult(Class<? extends NodeFragment> clazz, NodeFragmentBundle arg,
      int requestCode) {
    return (AutoNodeFragment) FragmentContainerManager.getInstance().open(clazz, arg, requestCode);
  }

  @Override
  public void onResult(int requestCode, ResultType resultType, NodeFragmentBundle mResultBundle) {
    super.onResult(requestCode, resultType, mResultBundle);
  }

  @UiThread
  public static AutoNodeFragment openFragmentFrom(NodeFragment currentFragment, Class<? extends NodeFragment> clazz,
      NodeFragmentBundle arg)
      throws AndroidRuntimeException, NullPointerException {
    // A null source page fails at once with a NullPointerException instead of reaching the
    // manager.
    if (currentFragment == null) {
      throw new NullPointerException("currentFragment is null");
    }
    return (AutoNodeFragment) FragmentContainerManager.getInstance()
        .openFrom(currentFragment, clazz, arg);
  }

  @Deprecated
  public static AutoNodeFragment openFragmentLegacy(Class<? extends NodeFragment> clazz,
      NodeFragmentBundle arg) {
    return (AutoNodeFragment) FragmentContainerManager.getInstance().openLegacy(clazz, arg, -1);
  }

  public static AutoNodeFragment openFragmentSimple(Class<? extends NodeFragment> clazz) {
    // Uses the manager's legacy open path with a null bundle.
    return openFragmentLegacy(clazz, null);
  }

  public final void applyScreenColor() {
    DriveViewUtil.applyColor(getView(), AppConfig2.ConfigHolder.getInstance().currentCard.color);
  }

  private NightModeListener nightModeListener;

  static final class LocaleListener implements LanguageManager.LocaleChangeListener {
    /**
     * Holds the page weakly, so registration with the long-lived language manager does not by
     * itself keep a closed page reachable.
     */
    private WeakReference<AutoNodeFragment> fragmentRef = null;

    public LocaleListener(AutoNodeFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void onLocaleChanged(Locale locale) {
      if (this.fragmentRef == null) {
        return;
      }

      AutoNodeFragment fragment = this.fragmentRef.get();
      if (fragment == null) {
        return;
      }

      // Views get the new language first, then the map, then the page's own onLocaleChanged hook.
      ViewUtil.applyLanguage(fragment.getView(), locale);
      fragment.getDelegate().setLanguage(LanguageManager.toLanguage(locale));
      fragment.onLocaleChanged(locale);
    }
  }

  static final class NightModeListener implements NightModeManager.ModeListener {
    private WeakReference<AutoNodeFragment> fragmentRef = null;

    public NightModeListener(AutoNodeFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public final void onModeChanged(int param) {
      // Returns quietly once the page has been collected.
      AutoNodeFragment fragment = this.fragmentRef.get();
      if (fragment == null) {
        return;
      }

      int currentDatNightMode = NightModeManager.getInstance().isCurNightMode();
      final boolean nightMode = ThemeUtils.isNightMode();
      Logger.logDebug("AutoNodeFragmnet", "{?} onNightModeChanged currentDatNightMode = {?}, time = {?}, nightmode={?}",
          fragment.getClass().getSimpleName(), currentDatNightMode, param, nightMode);

      // The page's map updates run first, then the skin is reapplied to the page view using the
      // theme's current night flag.
      fragment.onNightModeChanged(param);
      SkinManager.getInstance().apply(fragment.getView(), ThemeUtils.isNightMode(), true);
    }
  }
}
