package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.auto.drive.navi.fragment.DriveNavigationFragment;
import com.autonavi.auto.drive.navi.presenter.DriveNavigationPresenter;
import com.autonavi.framework.fragmentcontainer.NodeAlertDialogFragment;
import com.autonavi.minimap.navigation.dialog.DriveDialogManager;
import com.autonavi.minimap.navigation.search.NavigationSearchController.SearchType;

/**
 * The setting panel of the guidance page: the route preferences (avoid jams, avoid tolls, avoid
 * highways, prefer highways), the voice style, what music does while the voice speaks, route
 * overview, auto zoom, the gas-station brands and the searches along the route. Route preferences
 * that change are stored and the route is planned again with them; the other settings are stored
 * at once.
 */
public class RoutePreferPanel {

    /** The guidance page is told what the user did in the panel. */
    public interface Callback {
        void onItemClick(String id);

        void onDismiss();

        void onSearch(SearchType searchType);

        void onSettingChanged(int tripCountResId);
    }

    /** A row of options of which one is chosen; each option stands for a stored value. */
    public static class ModeSwitch implements View.OnClickListener {
        public int mode;
        private final View[] options;
        private final int[] values;
        private Listener listener;

        public interface Listener {
            void onModeChanged(int mode);
        }

        public ModeSwitch(View[] options, int[] values) {
            this.options = options;
            this.values = values;
            for (View option : options) {
                if (option != null) {
                    option.setOnClickListener(this);
                }
            }
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        /** Chooses the option of the value; a value without an option chooses none. */
        public void setMode(int mode) {
            this.mode = mode;
            for (int i = 0; i < options.length; i++) {
                if (options[i] != null) {
                    options[i].setSelected(values[i] == mode);
                }
            }
        }

        @Override
        public void onClick(View view) {
            for (int i = 0; i < options.length; i++) {
                if (options[i] == view && values[i] != mode) {
                    setMode(values[i]);
                    if (listener != null) {
                        listener.onModeChanged(values[i]);
                    }
                    return;
                }
            }
        }
    }

    public static final String KEY_PREVIEW_MODE = "navi_preview_mode";

    private final Context context;
    private final ViewGroup parent;
    public DriveNavigationFragment fragment;
    public Callback callback;
    public View panelView;
    public View prefer1View;
    public View prefer2View;
    public View prefer3View;
    public View prefer4View;
    public ModeSwitch reportModeSwitch;
    public ModeSwitch musicMicModeSwitch;
    public boolean isPreviewMode;
    public View previewModeView;
    public View autoScaleView;
    public TextView tripCountView;
    public DriveDialogManager dialogManager;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onViewClick(view);
        }
    };

    public RoutePreferPanel(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    public void initViews() {
        panelView = LayoutInflater.from(context).inflate(R.layout.layout_route_prefer_panel, parent, false);
        prefer1View = panelView.findViewById(R.id.rpp_prefer_avoid_jam);
        prefer2View = panelView.findViewById(R.id.rpp_prefer_avoid_charge);
        prefer3View = panelView.findViewById(R.id.rpp_prefer_avoid_highway);
        prefer4View = panelView.findViewById(R.id.rpp_prefer_using_highway);
        previewModeView = panelView.findViewById(R.id.rpp_preview_mode);
        autoScaleView = panelView.findViewById(R.id.rpp_auto_scale);
        tripCountView = (TextView) panelView.findViewById(R.id.rpp_trip_count);
        reportModeSwitch = new ModeSwitch(new View[]{panelView.findViewById(R.id.rpp_report_detailed),
                panelView.findViewById(R.id.rpp_report_brief)},
                new int[]{NavigationConfig.PLAY_STYLE_DETAIL, NavigationConfig.PLAY_STYLE_SIMPLE});
        reportModeSwitch.setListener(new ModeSwitch.Listener() {
            @Override
            public void onModeChanged(int mode) {
                NavigationConfig.setPlayStyle(mode);
                notifyItemClick("report_mode");
            }
        });
        musicMicModeSwitch = new ModeSwitch(new View[]{panelView.findViewById(R.id.rpp_music_mix),
                panelView.findViewById(R.id.rpp_music_pause), panelView.findViewById(R.id.rpp_music_lower)},
                new int[]{1, 2, 3});
        musicMicModeSwitch.setListener(new ModeSwitch.Listener() {
            @Override
            public void onModeChanged(int mode) {
                NavigationConfig.setMusicMode(mode);
                notifyItemClick("music_mode");
            }
        });
        int[] clickable = {R.id.rpp_close, R.id.rpp_prefer_avoid_jam, R.id.rpp_prefer_avoid_charge,
                R.id.rpp_prefer_avoid_highway, R.id.rpp_prefer_using_highway, R.id.rpp_preview_mode,
                R.id.rpp_auto_scale, R.id.rpp_gas_prefer, R.id.rpp_search_gas, R.id.rpp_search_atm,
                R.id.rpp_search_wc, R.id.rpp_search_garage};
        for (int id : clickable) {
            panelView.findViewById(id).setOnClickListener(clickListener);
        }
        if (fragment != null) {
            dialogManager = new DriveDialogManager(fragment);
        }
    }

    /** Shows the stored route preferences and the trip count. */
    public void updateViews() {
        if (panelView == null) {
            return;
        }
        String prefer = NaviSettings.getRoutePrefer();
        String[] parts = prefer != null ? prefer.split("\\|") : new String[0];
        prefer1View.setSelected(contains(parts, "2"));
        prefer2View.setSelected(contains(parts, "4"));
        prefer3View.setSelected(contains(parts, "8"));
        prefer4View.setSelected(contains(parts, "16"));
        refreshTripCount(tripCountView);
    }

    /** Shows the stored voice, music, overview and zoom settings. */
    public void updateSettings() {
        if (panelView == null) {
            return;
        }
        reportModeSwitch.setMode(NavigationConfig.getPlayStyle());
        musicMicModeSwitch.setMode(NavigationConfig.getMusicMode());
        isPreviewMode = NaviSettings.getBoolean(KEY_PREVIEW_MODE, false);
        previewModeView.setSelected(isPreviewMode);
        autoScaleView.setSelected(NaviSettings.isAutoLevelEnabled());
    }

    /** Shows again what may have changed while the panel was open (the settings and the count). */
    public void updateState() {
        updateViews();
        updateSettings();
    }

    public static void refreshTripCount(TextView view) {
        if (view != null) {
            int count = NaviSettings.getInt(DriveSession.KEY_TRIP_COUNT, 0);
            view.setText(view.getContext().getString(R.string.rpp_trip_count, count));
        }
    }

    public void setPreviewMode(boolean previewMode) {
        isPreviewMode = previewMode;
        if (previewModeView != null) {
            previewModeView.setSelected(previewMode);
        }
        NaviSettings.putBoolean(KEY_PREVIEW_MODE, previewMode);
    }

    public void setAutoScale(boolean autoScale) {
        if (autoScaleView != null) {
            autoScaleView.setSelected(autoScale);
        }
        NaviSettings.putBoolean(NaviSettings.KEY_AUTO_LEVEL, autoScale);
    }

    /** The gas-station brands; confirming stores the chosen ones. */
    public void showGasPreferDialog() {
        if (dialogManager == null) {
            return;
        }
        dialogManager.showDialog(DriveDialogManager.DialogType.DLG_GAS_PREFER,
                new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public void onClick(NodeAlertDialogFragment dialog) {
                        GasPreferDialog gasDialog = dialogManager.viewCreator;
                        boolean petrochina = gasDialog.petrochinaView != null && gasDialog.petrochinaView.isSelected();
                        boolean sinopec = gasDialog.sinopecView != null && gasDialog.sinopecView.isSelected();
                        NavigationConfig.setGasStationPreference(petrochina && sinopec ? 3
                                : petrochina ? 1 : sinopec ? 2 : -1);
                        notifyItemClick("gas_prefer");
                    }
                },
                new NodeAlertDialogFragment.ButtonListener() {
                    @Override
                    public void onClick(NodeAlertDialogFragment dialog) {
                    }
                });
    }

    public void onLanguageChanged() {
        if (panelView == null) {
            return;
        }
        ((TextView) panelView.findViewById(R.id.rpp_title)).setText(R.string.rpp_title);
        refreshTripCount(tripCountView);
    }

    public void onThemeChanged() {
        if (panelView != null) {
            SkinManager.getInstance().applySkin(panelView);
        }
    }

    /** Back closes the panel. */
    public boolean onBackPressed() {
        if (callback != null) {
            callback.onDismiss();
        }
        return true;
    }

    public void onHide() {
        if (dialogManager != null) {
            dialogManager.dismissDialog(DriveDialogManager.DialogType.DLG_ALL);
        }
    }

    public void destroy() {
        if (dialogManager != null) {
            dialogManager.release();
            dialogManager = null;
        }
        callback = null;
        fragment = null;
    }

    public int getDysmorphismColor() {
        return ColorUtils.getDysmorphismColor(panelView);
    }

    private void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.rpp_close) {
            if (callback != null) {
                callback.onDismiss();
            }
        } else if (id == R.id.rpp_prefer_avoid_jam || id == R.id.rpp_prefer_avoid_charge
                || id == R.id.rpp_prefer_avoid_highway || id == R.id.rpp_prefer_using_highway) {
            view.setSelected(!view.isSelected());
            applyRoutePreference(view);
        } else if (id == R.id.rpp_preview_mode) {
            setPreviewMode(!isPreviewMode);
            notifyItemClick("preview_mode");
        } else if (id == R.id.rpp_auto_scale) {
            setAutoScale(!autoScaleView.isSelected());
            notifyItemClick("auto_scale");
        } else if (id == R.id.rpp_gas_prefer) {
            showGasPreferDialog();
        } else if (id == R.id.rpp_search_gas) {
            search(SearchType.GAS_STATION);
        } else if (id == R.id.rpp_search_atm) {
            search(SearchType.ATM);
        } else if (id == R.id.rpp_search_wc) {
            search(SearchType.WC);
        } else if (id == R.id.rpp_search_garage) {
            search(SearchType.GARAGE);
        }
    }

    /**
     * Prefer highways excludes avoid tolls and avoid highways (and the other way round). A changed
     * preference is stored and the route is planned again with it.
     */
    private void applyRoutePreference(View changed) {
        if (changed == prefer4View && prefer4View.isSelected()) {
            prefer2View.setSelected(false);
            prefer3View.setSelected(false);
        } else if ((changed == prefer2View || changed == prefer3View) && changed.isSelected()) {
            prefer4View.setSelected(false);
        }
        String prefer = RouteMethodCodec.encode(prefer1View.isSelected(), prefer2View.isSelected(),
                prefer3View.isSelected(), prefer4View.isSelected());
        if (!prefer.equals(NaviSettings.getRoutePrefer())) {
            NaviSettings.setRoutePrefer(prefer);
            if (fragment != null && fragment.getPresenter() instanceof DriveNavigationPresenter) {
                ((DriveNavigationPresenter) fragment.getPresenter()).changeRoutePreference(prefer);
            }
            if (callback != null) {
                callback.onSettingChanged(R.string.rpp_trip_count);
            }
        }
        notifyItemClick("route_prefer");
    }

    /** The search's results show on the map behind the panel: the panel closes. */
    private void search(SearchType type) {
        if (callback != null) {
            callback.onSearch(type);
            callback.onDismiss();
        }
    }

    private void notifyItemClick(String id) {
        if (callback != null) {
            callback.onItemClick(id);
        }
    }

    private static boolean contains(String[] parts, String value) {
        for (String part : parts) {
            if (value.equals(part)) {
                return true;
            }
        }
        return false;
    }
}
