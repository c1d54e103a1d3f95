/*
 * A map status bar view that inflates a top bar and, on demand, builds a details panel. The panel
 * is attached to this view's own parent as a full-size sibling rather than to this view. Top bar
 * events pass through a callback that first asks visibilityListener.canShow. showDetails and
 * hideDetails swap visibility between the top bar and the details, track the switch in
 * statusBarShown, and notify the listeners. The onAppear, onDisappear and onDestroy lifecycle
 * calls keep the shared AutoMapStatusBarHelp singleton in step with both views.
 */
package com.autonavi.common.view.statusbar;

import com.autonavi.common.utils.ToastHelper;

import unnamed.ModuleServiceAdapter;

import unnamed.StatisticsLogger2;

import unnamed.AppContextHolder2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.autonavi.amapauto.R;

import unnamed.AppContext;
import unnamed.SkinManager;
import unnamed.ModuleRegistry;
import unnamed.AnimationCallback;
import unnamed.PermissionUtils;
import unnamed.SkinUtils;
import unnamed.AnimUtils;
import unnamed.Logger;

public class AutoViewMapStatusBar extends RelativeLayout {
    /**
     * Created lazily by showDetails and kept after hideDetails, so later opens reuse the same
     * instance.
     */
    public AutoViewMapStatusBarDetails details;
    public OnStatusBarListener statusListener;
    public VisibilityListener visibilityListener;
    public OnCloseListener closeListener;
    public AutoViewMapStatusBarTopBar topBar;

    /**
     * Passed to the details when they are created and again on every setMode call.
     */
    public int displayMode = 15;
    /**
     * True from showDetails until hideDetails; the top bar reads it through isDetailsShown.
     */
    public boolean statusBarShown = false;
    /**
     * When false, showDetails does nothing, and refresh closes any details that are open.
     */
    public boolean enabled = true;
    /**
     * Guards the hide animation so only one runs at a time; it is cleared when a slide starts and
     * set again in its end callback.
     */
    public boolean canAnimate = true;
    AutoMapStatusBarHelp helper;

    public AutoViewMapStatusBar(Context context) {
        this(context, null);
    }

    public AutoViewMapStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoViewMapStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout's children here, which the
        // findViewById on the next line depends on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_status_bar, this);
        topBar = (AutoViewMapStatusBarTopBar) findViewById(R.id.status_top_bar);
        topBar.callback = new AutoViewMapStatusBarTopBar.TopBarCallback() {
            @Override
            public final void onClick() {
                // A null visibilityListener means top bar actions are always allowed.
                if (visibilityListener == null || visibilityListener.canShow()) {
                    ((ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getBooleanValue(15110);
                    StatisticsLogger2.logEvent("P00001", "B005");
                }
            }

            @Override
            public final void onButtonClick(int buttonId) {
                if (visibilityListener == null || visibilityListener.canShow()) {
                    // Only ids 2, 8 and 1 are handled; any other id passes the check and does
                    // nothing.
                    if (buttonId == 2) {
                        StatisticsLogger2.logEvent("P00001", "B057");
                        handleLocationClick();
                    } else if (buttonId == 8) {
                        StatisticsLogger2.logEvent("P00001", "B058");
                        showDetails();
                        // showDetails runs first so the panel is attached before it slides in; the
                        // null callback means nothing runs when the slide ends.
                        AnimUtils.slide(details, null, true);
                    } else if (buttonId == 1) {
                        StatisticsLogger2.logEvent("P00001", "B056");
                    }
                }
            }

            @Override
            public final boolean isDetailsShown() {
                return statusBarShown;
            }

            @Override
            public final void onClose() {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }

            @Override
            public final void onRefresh() {
                if (statusListener != null) {
                    statusListener.onRefresh();
                }
            }

            @Override
            public final void onExpand() {
                if (visibilityListener == null || visibilityListener.canShow()) {
                    showDetails();
                    if (statusListener != null) {
                        // On expand, statusListener.onHide is called after the details are built
                        // but before they slide in.
                        statusListener.onHide();
                    }
                    AnimUtils.slide(details, null, true);
                }
            }
        };
        this.helper = AutoMapStatusBarHelp.getInstance();

        // attrs is null when the view is built from code, so the top bar keeps its own defaults.
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.autostatusbar);
            // 191 is the default and acts as a sentinel, so setViewType runs only for another
            // value. For example, viewType 26 calls setViewType(26).
            int types = array.getInteger(R.styleable.autostatusbar_viewType, 191);
            if (types != 191) {
                topBar.setViewType(types);
            }

            boolean showBubble = array.getBoolean(R.styleable.autostatusbar_showBubble, true);
            topBar.showBubble = showBubble;
            // The TypedArray is recycled only after both attributes have been read.
            array.recycle();
        }
    }

    /**
     * Marks the top bar as having no GPS signal and skins its icon. A later showDetails copies
     * this flag into the details.
     */
    public final void setShowGpsNoSignalIntentsPlaceholder() {
        AutoViewMapStatusBarTopBar topBar = this.topBar;
        topBar.gpsNoSignal = true;
        SkinUtils.setImageResource(topBar.gpsIcon, R.drawable.auto_ic_status_bar_gps_no_signal, R.drawable.auto_ic_status_bar_gps_no_signal);
        SkinManager.getInstance().applyTo(topBar.gpsIcon);
        AutoMapStatusBarHelp.getInstance().onGpsNoSignal();
    }

    public final void onAppear() {
        Logger.debug("WH:StatusBar", "status bar will appear");
        if (this.topBar != null) {
            this.topBar.updateState();
        }
        // The details refresh and helper update run only once showDetails has created the details.
        if (this.details != null) {
            this.details.refresh();
            this.helper.update();
        }
    }

    public final void onDisappear() {
        Logger.debug("WH:StatusBar", "status bar will disappear");
        if (this.topBar != null) {
            AutoViewMapStatusBarTopBar topBar = this.topBar;
            // Only the top bar is unregistered from the helper here; the details stay registered
            // until onDestroy.
            AutoMapStatusBarHelp.getInstance().removeTopBar(topBar);
        }
    }

    public final void onDestroy() {
        Logger.debug("WH:StatusBar", "status bar will viewWillDestroy");
        if (this.topBar != null) {
            this.topBar.destroy();
            // Dropping the callback stops later top bar events from reaching this bar.
            this.topBar.callback = null;
        }

        if (this.details != null) {
            AutoViewMapStatusBarDetails details = this.details;
            if (details.controller != null) {
                // The controller's listener is cleared before stop, and the controller is released
                // only after the details leave the helper.
                details.controller.listener = null;
            }
            details.active = false;
            details.stop();
            AutoMapStatusBarHelp.getInstance().removeDetails(details);
            if (details.controller != null) {
                details.controller.release();
            }
        }
    }

    public void showDetails() {
        if (this.enabled) {
            if (this.details == null) {
                this.details = new AutoViewMapStatusBarDetails(getContext());
                this.details.setDisplayMode(this.displayMode);
                this.details.callback = new AutoViewMapStatusBarDetails.DetailsCallback() {
                    @Override
                    public final void onCloseClick() {
                        hideDetailsWithAnimation();
                        if (statusListener != null) {
                            statusListener.onDetailsShown();
                        }
                    }

                    @Override
                    public final void onSettingsClick() {
                        ((ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getBooleanValue(12045);
                        if (statusListener != null) {
                            statusListener.onDetailsClosed();
                        }
                    }

                    @Override
                    public final void onLocationClick() {
                        handleLocationClick();
                        if (statusListener != null) {
                            statusListener.onDetailsHidden();
                        }
                    }

                    @Override
                    public final void onStatusClick() {
                        AutoMapStatusBarHelp.getInstance().requestUpdate();
                        if (statusListener != null) {
                            OnStatusBarListener listener = statusListener;
                        }
                    }
                    @Override
                    public final void onMoreClick() {
                        if (statusListener != null) {
                            statusListener.onHideFinished();
                        }
                    }
                };
            }

            // onShow fires only on the change from hidden to shown, not on repeated calls.
            if (!this.statusBarShown && this.visibilityListener != null) {
                this.visibilityListener.onShow();
            }

            this.statusBarShown = true;
            AutoViewMapStatusBarDetails details = this.details;
            int viewType = this.topBar.viewType;
            // View types 122 and 26 leave the top bar INVISIBLE, so it keeps its layout space;
            // every other type makes it GONE.
            if (viewType != 122 && viewType != 26) {
                this.topBar.setVisibility(GONE);
            } else {
                this.topBar.setVisibility(INVISIBLE);
            }

            AutoViewMapStatusBarDetails details1 = this.details;
            // The details take the top bar's GPS state, and setGpsSignal gets its inverse.
            details1.gpsNoSignal = this.topBar.gpsNoSignal;
            details1.setGpsSignal(!details1.gpsNoSignal);
            if (this.details != null) {
                // Detaching from any old parent first is needed because ViewGroup.addView throws
                // if the child already has a parent. A repeated call therefore re-adds the details
                // at the end of the parent's children.
                ViewGroup parent = (ViewGroup) details.getParent();
                if (parent != null) {
                    parent.removeView(this.details);
                }

                parent = (ViewGroup) getParent();
                // If this bar has no parent yet, the details are not attached anywhere.
                if (parent != null) {
                    parent.addView(this.details, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                this.details.refresh();
            }
            this.helper.update();
            // The skin is applied to the whole details tree after it has been attached and
            // refreshed.
            SkinManager.getInstance().applyToTree(details, true);
        }
    }

    public final void hideDetailsWithAnimation() {
        // The details slide out only when animation is enabled and they are visible; otherwise
        // they are hidden at once. A call made while a slide is still running is ignored.
        if (this.details != null && AnimUtils.isAnimationEnabled() && this.details.getVisibility() == VISIBLE) {
            if (this.canAnimate) {
                this.canAnimate = false;
                AnimUtils.slide(this.details, new AnimationCallback() {
                    @Override
                    public final void onAnimationEnd() {
                        canAnimate = true;
                        hideDetails();
                    }
                },false);
            }
        } else {
            hideDetails();
        }
    }

    public final void hideDetails() {
        // The details are detached and told onRemoved, but the instance is kept for the next
        // showDetails.
        this.statusBarShown = false;
        this.topBar.setVisibility(VISIBLE);
        this.topBar.updateState();
        if (this.details != null) {
            ViewGroup parent = (ViewGroup) this.details.getParent();
            if (parent != null) {
                parent.removeView(this.details);
            }
            this.details.onRemoved();
        }
        if (this.visibilityListener != null) {
            // onHideRequest fires on every call, even when the details were already hidden.
            this.visibilityListener.onHideRequest();
        }
    }

    public final void setViewType(int viewType) {
        this.topBar.setViewType(viewType);
    }

    public final void disableTopBarButton() {
        AutoViewMapStatusBarTopBar topBar = this.topBar;
        // The top bar may have no action button, so the null check avoids a failure.
        if (topBar.actionButton != null) {
            topBar.actionButton.setEnabled(false);
        }
    }

    public final void setShowBubble(boolean showBubble) {
        // Only stores the flag; the top bar reads it when it decides whether to show its bubble.
        this.topBar.showBubble = showBubble;
    }

    /** Whether the bar is shown on its page; refresh applies it. */
    public boolean shown = true;

    /** The display mode (flags of what the details show); details made later take it too. */
    public final void setMode(int mode) {
        // A mode set before the details exist is applied when showDetails creates them.
        this.displayMode = mode;
        if (this.details != null) {
            this.details.setDisplayMode(mode);
        }
    }

    public final void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * Applies what was set: a bar not shown is gone, a disabled bar closes its open details, and
     * the top bar shows the current state.
     */
    public final void refresh() {
        setVisibility(this.shown ? VISIBLE : GONE);
        if (!this.enabled && this.statusBarShown) {
            hideDetails();
        }
        if (this.topBar != null) {
            this.topBar.updateState();
        }
    }

    /** Opens the location or app details settings when GPS or the location permission is missing, otherwise requests the location. */
    private void handleLocationClick() {
        // Location handling runs only when the module service returns true for key 17001.
        if (((ModuleServiceAdapter) ((ModuleRegistry) AppContextHolder2.instance).getService("module_service_adapter")).getBooleanValue(17001)) {
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsAvailable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // With the GPS provider off, the user is sent to the system location settings.
            if (!isGpsAvailable) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context, not from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder2.instance.getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    ToastHelper.showToast("应用无打开设置的权限");
                }
            } else {
                // Only the coarse location permission is checked before a location request.
                boolean permission = PermissionUtils.hasPermission(AppContextHolder2.instance.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permission) {
                    // The request passes the helper's locationEnabled flag to the shared location
                    // handler.
                    AutoMapStatusBarHelp.getInstance().locationHandler.requestLocation(helper.locationEnabled);
                }
                else {
                    try {
                        Intent intent = new Intent();
                        String packname = AppContextHolder2.instance.getApplicationContext().getPackageName();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The package URI points the app details settings screen at this
                        // application.
                        Uri uri = Uri.fromParts("package", packname, null);
                        intent.setData(uri);
                        AppContextHolder2.instance.getApplicationContext().startActivity(intent);
                    } catch (Exception e) {
                        ToastHelper.showToast("启动应该详情界面失败");
                    }
                }
            }
        }
    }

    /**
     * canShow gates top bar actions, onShow fires on the first showDetails, and onHideRequest
     * fires on every hideDetails.
     */
    public interface VisibilityListener {

        boolean canShow();

        void onHideRequest();

        void onShow();
    }

    /**
     * onRefresh and onHide come from the top bar callback; the other four come from the details
     * callback.
     */
    public interface OnStatusBarListener {

        void onDetailsHidden();

        void onDetailsShown();

        void onRefresh();

        void onHideFinished();

        void onHide();

        void onDetailsClosed();
    }

    /**
     * Receives the top bar's close event, forwarded only when a listener is set.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
