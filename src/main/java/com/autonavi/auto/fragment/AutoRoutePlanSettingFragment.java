/*
 * Shows a route-preference dialog with four route toggles and a plate-limit toggle, and stores the
 * choices through PlateLimitManager when the user confirms or leaves with changes. onViewCreated
 * takes a snapshot of the stored values as "original" fields and sets the working toggle fields
 * either from that snapshot or from the saved instance bundle. The click handlers change only the
 * working fields and redraw their rows through the refresh methods. The one exception is the plate
 * editor button, which writes the plate-limit flag to the store before it opens the car info
 * editor. saveSettings writes everything back and sets an OK result that says whether anything
 * differs from the snapshot. confirmAndClose either saves or closes with CANCEL, depending on
 * hasSettingsChanged.
 */
package com.autonavi.auto.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.dhmi.titlebar.CustomTitleBarView;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.DialogFragment;
import com.autonavi.minimap.navigation.util.NavigationUtil;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.view.custom.CustomBarTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnimUtils;
import unnamed.AnimationCallback;
import unnamed.AppContextHolder2;
import unnamed.ClickThrottle;
import unnamed.ServiceRegistry;
import unnamed.PlateLimitManager;
import unnamed.RouteMethodCodec;
import unnamed.RoutePendingState;
import unnamed.SkinManager;
import unnamed.StatisticsLogger2;
import unnamed.ToastUtil;

public class AutoRoutePlanSettingFragment extends DialogFragment implements CustomTitleBarView.OnBackClickListener {
    /**
     * These keys are written in onSaveInstanceState and read back in onViewCreated when
     * savedInstanceState is non-null, so both places must use the same constants.
     */
    private static final String BUNDLE_IS_AVOID_JAM = "state_is_avoid_jam";
    private static final String BUNDLE_IS_AVOID_CHARGE = "state_is_avoid_charge";
    private static final String BUNDLE_IS_AVOID_HIGHWAY = "state_is_avoid_highway";
    private static final String BUNDLE_IS_HIGHWAY_FIRST = "state_is_highway_first";
    private static final String BUNDLE_IS_AVOID_LIMIT = "state_is_avoid_limit";
    private static final String BUNDLE_ORIGINAL_CAR_PLATE = "state_original_car_plate";
    /**
     * Every StatisticsLogger2.log call in this class uses this page id.
     */
    private static final String LOG_PAGE_ID = "P00028";

    /**
     * Working toggle values that the row click handlers edit. They reach PlateLimitManager only
     * through saveSettings, apart from the plate-limit flag, which the plate editor button also
     * writes.
     */
    boolean isAvoidJam = false;
    boolean isAvoidCharge = false;
    boolean isAvoidHighway = false;
    boolean isHighwayFirst = false;
    boolean isAvoidLimit = false;
    /**
     * Read from AppContextHolder2.isFeatureEnabled() on every view creation. When false, the jam
     * and limit rows draw as unselected and their clicks show a toast instead of toggling.
     */
    boolean isLimitEnabled;

    /**
     * Snapshot of the stored settings taken in onViewCreated. hasSettingsChanged and saveSettings
     * compare against it to decide whether anything differs.
     */
    private boolean originalAvoidJam;
    private boolean originalAvoidCharge;
    private boolean originalAvoidHighway;
    private boolean originalHighwayFirst;
    private boolean originalAvoidLimit;
    /**
     * The only snapshot value carried through the instance bundle. The other original fields are
     * re-read from the store each time the view is created.
     */
    private String originalCarPlate;
    private int originalNaviValue;
    private boolean pendingChange = false;

    private View avoidJamLayout;
    private View avoidChargeLayout;
    private View avoidHighwayLayout;
    private View highwayFirstLayout;
    private View avoidLimitLayout;
    private TextView avoidJamTextView;
    private TextView avoidLimitTextView;
    /**
     * Opens the car info editor; refreshCarPlate shows it only while a plate is stored.
     */
    TextView writeView;
    private TextView carPlateView;
    View rootView;
    View contentView;

    /**
     * 刷新回避拥堵
     */
    final void refreshAvoidJam() {
        // The row is selected only while the feature is enabled. A true isAvoidJam is kept but
        // drawn unselected while isLimitEnabled is false.
        this.avoidJamLayout.setSelected(this.isAvoidJam && this.isLimitEnabled);
    }

    /**
     * 刷新避开收费
     */
    final void refreshAvoidCharge() {
        this.avoidChargeLayout.setSelected(this.isAvoidCharge);
    }

    /**
     * 刷新回避高速
     */
    final void refreshAvoidHighway() {
        this.avoidHighwayLayout.setSelected(this.isAvoidHighway);
    }

    /**
     * 刷新高速优先
     */
    final void refreshHighwayFirst() {
        this.highwayFirstLayout.setSelected(this.isHighwayFirst);
    }

    /**
     * 刷新车辆限行
     */
    final void refreshAvoidLimit() {
        // As with the jam row, selection needs isLimitEnabled. The label, plate text and editor
        // button below are also disabled as a group when the feature is off.
        this.avoidLimitLayout.setSelected(this.isAvoidLimit && this.isLimitEnabled);
        this.avoidLimitTextView.setEnabled(this.isLimitEnabled);
        this.carPlateView.setEnabled(this.isLimitEnabled);
        this.writeView.setEnabled(this.isLimitEnabled);
    }

    final void refreshCarPlate() {
        // hasCarPlate reads the store on each call, so this reflects the current plate, including
        // one just set by the editor.
        if (hasCarPlate()) {
            this.writeView.setVisibility(View.VISIBLE);
        } else {
            this.writeView.setVisibility(View.GONE);
        }
        if (hasCarPlate()) {
            this.carPlateView.setText(PlateLimitManager.getCarPlate());
            this.carPlateView.setVisibility(View.VISIBLE);
        } else {
            this.carPlateView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断当前设置项是否与进入时的状态不同
     * （包括车牌号）。
     */
    private boolean hasSettingsChanged() {
        // 1. 检查限行总开关
        if (PlateLimitManager.isPlateLimit() != this.originalAvoidLimit) {
            // Compares the stored flag, not isAvoidLimit. The plate editor button may already have
            // written the flag, so a change can show up here before saveSettings runs.
            return true;
        }
        // 2. 检查车牌号
        String currentPlate = PlateLimitManager.getCarPlate();
        // Null and empty plates count as the same value. For example, an original null against a
        // current "" is no change, while an original plate against a current empty plate is a
        // change.
        if (!TextUtils.isEmpty(this.originalCarPlate)) {
            if (currentPlate == null || currentPlate.length() == 0) {
                return true;
            }
            if (!this.originalCarPlate.equals(currentPlate)) {
                return true;
            }
        } else {
            if (!TextUtils.isEmpty(currentPlate)) {
                return true;
            }
        }
        // Compares the local toggles, which are not yet stored, with the snapshot.
        if (this.originalAvoidJam != this.isAvoidJam || this.originalAvoidCharge != this.isAvoidCharge
                || this.originalAvoidHighway != this.isAvoidHighway || this.originalHighwayFirst != this.isHighwayFirst) {
            return true;
        }
        // Also compares the local limit toggle, separately from the stored flag checked first.
        if (this.originalAvoidLimit != this.isAvoidLimit) {
            return true;
        }
        // 3. 检查用户类型变化
        return this.originalNaviValue != NavigationUtil.getUserType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The same view is kept in contentView as the target of the
        // enter and exit animations.
        this.contentView = inflater.inflate(R.layout.fragment_autorouteplansetting, null);
        return this.contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.avoidJamLayout = view.findViewById(R.id.cbc_avoid_jan);
        this.avoidHighwayLayout = view.findViewById(R.id.cbc_avoid_highway);
        this.avoidChargeLayout = view.findViewById(R.id.cbc_avoid_charge);
        this.highwayFirstLayout = view.findViewById(R.id.cbc_using_highway);
        this.avoidLimitLayout = view.findViewById(R.id.cbc_ll_avoid_limit);
        this.avoidJamTextView = (TextView) view.findViewById(R.id.stv_text_avoid_jan);
        this.writeView  = (TextView) view.findViewById(R.id.sftv_write);
        this.carPlateView  = (TextView) view.findViewById(R.id.stv_text);
        this.avoidJamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                StatisticsLogger2.log(LOG_PAGE_ID, "B003");
                // While the feature is disabled, the click is logged but the toggle stays
                // unchanged and a toast is shown.
                if (!AutoRoutePlanSettingFragment.this.isLimitEnabled) {
                    ToastUtil.show(getResString(R.string.auto_toast_disable_jam));
                    return;
                }
                AutoRoutePlanSettingFragment.this.isAvoidJam = !AutoRoutePlanSettingFragment.this.isAvoidJam;
                JSONObject json = new JSONObject();
                try {
                    String key = "type";
                    String value = "1";
                    if (AutoRoutePlanSettingFragment.this.isAvoidJam) {
                        value = "0";
                    }
                    json.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AutoRoutePlanSettingFragment.this.refreshAvoidJam();
            }
        });
        this.avoidChargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoRoutePlanSettingFragment.this.isAvoidCharge = !AutoRoutePlanSettingFragment.this.isAvoidCharge;
                JSONObject json = new JSONObject();
                try {
                    json.put("type", AutoRoutePlanSettingFragment.this.isAvoidCharge ? "0" : "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AutoRoutePlanSettingFragment.this.refreshAvoidCharge();
                // Avoiding charges and preferring highways exclude each other. If highway-first is
                // on when avoid-charge becomes true, highway-first is cleared. Clearing
                // avoid-charge restores nothing.
                if (AutoRoutePlanSettingFragment.this.isAvoidCharge && AutoRoutePlanSettingFragment.this.isHighwayFirst) {
                    AutoRoutePlanSettingFragment.this.isHighwayFirst = false;
                    AutoRoutePlanSettingFragment.this.refreshHighwayFirst();
                }
                StatisticsLogger2.log(AutoRoutePlanSettingFragment.LOG_PAGE_ID, "B004");
            }
        });
        this.avoidHighwayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogger2.log(AutoRoutePlanSettingFragment.LOG_PAGE_ID, "B005");
                AutoRoutePlanSettingFragment.this.isAvoidHighway = !AutoRoutePlanSettingFragment.this.isAvoidHighway;
                JSONObject json = new JSONObject();
                try {
                    json.put("type", AutoRoutePlanSettingFragment.this.isAvoidHighway ? "0" : "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AutoRoutePlanSettingFragment.this.refreshAvoidHighway();
                // Avoiding highways also excludes highway-first, handled the same way as the
                // charge toggle above.
                if (AutoRoutePlanSettingFragment.this.isAvoidHighway && AutoRoutePlanSettingFragment.this.isHighwayFirst) {
                    AutoRoutePlanSettingFragment.this.isHighwayFirst = false;
                    AutoRoutePlanSettingFragment.this.refreshHighwayFirst();
                }
            }
        });
        this.highwayFirstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogger2.log(AutoRoutePlanSettingFragment.LOG_PAGE_ID, "B006");
                AutoRoutePlanSettingFragment.this.isHighwayFirst = !AutoRoutePlanSettingFragment.this.isHighwayFirst;
                // Turning highway-first on clears both avoid-charge and avoid-highway. Turning it
                // off leaves the other two unchanged.
                if (AutoRoutePlanSettingFragment.this.isHighwayFirst) {
                    if (AutoRoutePlanSettingFragment.this.isAvoidCharge) {
                        AutoRoutePlanSettingFragment.this.isAvoidCharge = false;
                        AutoRoutePlanSettingFragment.this.refreshAvoidCharge();
                    }
                    if (AutoRoutePlanSettingFragment.this.isAvoidHighway) {
                        AutoRoutePlanSettingFragment.this.isAvoidHighway = false;
                        AutoRoutePlanSettingFragment.this.refreshAvoidHighway();
                    }
                }
                AutoRoutePlanSettingFragment.this.refreshHighwayFirst();
            }
        });
        // Assigned before any refreshAvoidLimit call, which dereferences it, and before the limit
        // click listener can run.
        this.avoidLimitTextView = (TextView) view.findViewById(R.id.stv_text_ll_avoid_limit);
        this.avoidLimitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogger2.log(AutoRoutePlanSettingFragment.LOG_PAGE_ID, "B007");
                if (!AutoRoutePlanSettingFragment.this.isLimitEnabled) {
                    ToastUtil.show(getResString(R.string.auto_toast_disable_limit));
                    return;
                }
                AutoRoutePlanSettingFragment.this.isAvoidLimit = !AutoRoutePlanSettingFragment.this.isAvoidLimit;
                JSONObject json = new JSONObject();
                try {
                    json.put("type", AutoRoutePlanSettingFragment.this.isAvoidLimit ? "0" : "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //默认空车牌专门处理
                if(!hasCarPlate()){
                    AutoRoutePlanSettingFragment.this.isAvoidLimit = false;
                    AutoRoutePlanSettingFragment.this.writeView.performClick();
                }
                AutoRoutePlanSettingFragment.this.refreshAvoidLimit();
                AutoRoutePlanSettingFragment.this.refreshCarPlate();
            }
        });
        this.writeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Returns early when ClickThrottle.isFastClick(500L) reports true, so neither the
                // store write nor the editor launch happens.
                if (ClickThrottle.isFastClick(500L)) {
                    return;
                }
                // The store holds the current limit toggle before the editor opens, and onResult
                // reads the flag back from the store rather than from the returned bundle.
                PlateLimitManager.setPlateLimit(AutoRoutePlanSettingFragment.this.isAvoidLimit);
                IModuleUserService userService = (IModuleUserService) getServiceByName("module_service_user");
                // The request code 1001 is the one onResult matches. The host context is cast to
                // ServiceRegistry for this call.
                userService.openCarInfoEditForResult((ServiceRegistry) AutoRoutePlanSettingFragment.this.getHostContext(), PlateLimitManager.getCarPlate(), "路线偏好", "", 1001);
            }
        });
        // Returning true consumes every touch that reaches this container, so the touch goes no
        // further.
        view.findViewById(R.id.cl_autorouteplansetting).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        view.findViewById(R.id.cl_btn_update_route_plan_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save current settings to PlateLimitManager, then close
                AutoRoutePlanSettingFragment.this.saveSettings();
                // Settings are saved before the exit animation starts, so the result is set before
                // removal. Only the content animation's callback removes the fragment; the root
                // animation has no callback.
                AnimUtils.animateRootOut(AutoRoutePlanSettingFragment.this.rootView, null);
                AnimUtils.animateContentOut(AutoRoutePlanSettingFragment.this.contentView, new AnimationCallback() {
                    @Override
                    public final void onAnimationEnd() {
                        AutoRoutePlanSettingFragment.this.hideKeyboardAndRemove();
                    }
                });
                // Logged at click time, not when the animation ends.
                StatisticsLogger2.log(AutoRoutePlanSettingFragment.LOG_PAGE_ID, "B001");
            }
        });
        // Bind custom title bar back button to confirmAndClose
        CustomBarTitleView cbtBarTitle = (CustomBarTitleView) view.findViewById(R.id.cbt_bar_title);
        // The back button sits inside the custom title bar view and is looked up through it.
        View sftvBack = cbtBarTitle.findViewById(R.id.sftv_back);
        sftvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                confirmAndClose();
            }
        });
        // Each flag is a substring test on the stored route method string. For example, a string
        // containing "4" but not "2", "8" or "16" yields avoidCharge true and the other three
        // false.
        String currentRouteMethod = PlateLimitManager.getRouteMethod();
        this.originalAvoidJam = currentRouteMethod.contains("2");
        this.originalAvoidCharge = currentRouteMethod.contains("4");
        this.originalAvoidHighway = currentRouteMethod.contains("8");
        this.originalHighwayFirst = currentRouteMethod.contains("16");
        // The route and limit snapshot is read from the store even when restoring. After
        // recreation the snapshot therefore reflects the store at that moment, and the working
        // values come from the bundle.
        this.originalAvoidLimit = PlateLimitManager.isPlateLimit();
        if (savedInstanceState == null) {
            // 首次创建，从当前设置项初始化
            this.isAvoidJam = this.originalAvoidJam;
            this.isAvoidCharge = this.originalAvoidCharge;
            this.isAvoidHighway = this.originalAvoidHighway;
            this.isHighwayFirst = this.originalHighwayFirst;
            this.isAvoidLimit = this.originalAvoidLimit;
            // The plate snapshot is taken only on first creation, so a plate changed before
            // recreation still compares against the plate seen on entry.
            this.originalCarPlate = PlateLimitManager.getCarPlate();
        } else {
            // 从保存的状态恢复
            this.isAvoidJam = savedInstanceState.getBoolean(BUNDLE_IS_AVOID_JAM);
            this.isAvoidCharge = savedInstanceState.getBoolean(BUNDLE_IS_AVOID_CHARGE);
            this.isAvoidHighway = savedInstanceState.getBoolean(BUNDLE_IS_AVOID_HIGHWAY);
            this.isHighwayFirst = savedInstanceState.getBoolean(BUNDLE_IS_HIGHWAY_FIRST);
            this.isAvoidLimit = savedInstanceState.getBoolean(BUNDLE_IS_AVOID_LIMIT);
            this.originalCarPlate = savedInstanceState.getString(BUNDLE_ORIGINAL_CAR_PLATE);
        }

        // The feature flag and user type are not saved in the bundle. Both are read fresh each
        // time the view is created.
        this.isLimitEnabled = AppContextHolder2.isFeatureEnabled();
        this.originalNaviValue = NavigationUtil.getUserType();

        // Every view field used by these refresh calls was assigned above. Each call redraws one
        // row from the working fields.
        refreshCarPlate();
        refreshAvoidLimit();
        refreshAvoidJam();
        refreshHighwayFirst();
        refreshAvoidHighway();
        refreshAvoidCharge();

        this.avoidJamTextView.setEnabled(this.isLimitEnabled);

        this.rootView = view;
        // The one-shot listener plays the enter animation after the first layout, when rootView is
        // set.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    @Override
    public View performCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the wrapper from the superclass is a ViewGroup. If it has no children,
        // getChildAt returns null and the params are left as they are.
        View wrapperView = super.performCreateView(inflater, container, savedInstanceState);
        // The first child of the wrapper view is stretched to MATCH_PARENT in both directions.
        View view = ((ViewGroup) wrapperView).getChildAt(0);
        if (view != null) {
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return wrapperView;
    }

    @Override
    public void onDestroyView() {
        // Needed in case the view is destroyed before the listener's first layout pass removed it.
        // removeOnGlobalLayoutListener exists only from JELLY_BEAN; older versions use the
        // deprecated name.
        if (this.rootView != null && this.layoutListener != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            } else {
                this.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle bundle) {
        super.onResult(requestCode, resultType, bundle);
        // The skin is reapplied to the content view for every result, whatever the request code.
        SkinManager.getInstance().applySkin(this.contentView);
        switch (requestCode) {
            case 1001:
                // Only an OK result carrying the plate key refreshes the view. The limit toggle is
                // taken from the store, which the editor button wrote before opening the editor.
                if (resultType == NodeFragment.ResultType.OK && bundle != null && bundle.containsKey("bundle_key_car_plate_number")) {
                    this.isAvoidLimit = PlateLimitManager.isPlateLimit();
                    refreshAvoidLimit();
                    refreshCarPlate();
                    break;
                }
                break;
        }
    }

    /**
     * 是否已保存车牌(选择过车辆)
     */
    static boolean hasCarPlate() {
        // Treats a null or empty stored plate as no plate.
        return !TextUtils.isEmpty(PlateLimitManager.getCarPlate());
    }

    @Override
    public final void onBackClick() {
        confirmAndClose();
    }

    @Override
    public final boolean onKeyBack(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK closes through confirmAndClose. Other keys go to the default
        // handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyBack(keyCode, event);
        }
        confirmAndClose();
        return true;
    }

    /**
     * 保存设置，并在结果中用 bundle_key_config_change
     * 标记设置是否与进入时不同。
     */
    final void saveSettings() {
        // Remember the route method as it was before saving
        RoutePendingState.lastRouteMethod = PlateLimitManager.getRouteMethod();
        // Save routing policy (setRouteMethod)
        String routeMethod = RouteMethodCodec.encode(isAvoidJam, isAvoidCharge, isAvoidHighway, isHighwayFirst);
        // RouteMethodCodec combines the four route toggles into the stored route method string.
        // The old string was kept first in RoutePendingState.lastRouteMethod.
        PlateLimitManager.setRouteMethod(routeMethod);

        // Save plate limit state (setPlatelimit)
        PlateLimitManager.setPlateLimit(isAvoidLimit);

        // Check if anything changed
        NodeFragmentBundle result = new NodeFragmentBundle();
        // The store is re-read after the writes, so the comparison uses the stored and re-encoded
        // values, not the local toggles. For example, if only avoid-jam went from false to true,
        // contains("2") is true against originalAvoidJam false, so changed is true.
        boolean changed;
        String currentRouteMethod = PlateLimitManager.getRouteMethod();
        if (currentRouteMethod.contains("2") == originalAvoidJam
            && currentRouteMethod.contains("4") == originalAvoidCharge
            && currentRouteMethod.contains("8") == originalAvoidHighway
            && currentRouteMethod.contains("16") == originalHighwayFirst
            && PlateLimitManager.isPlateLimit() == originalAvoidLimit) {
            String currentPlate = PlateLimitManager.getCarPlate();
            // Uses the same rule as hasSettingsChanged: empty and null match each other, and a
            // non-empty original needs an equal non-empty current plate.
            if (TextUtils.isEmpty(originalCarPlate) ? TextUtils.isEmpty(currentPlate) : (currentPlate != null && currentPlate.length() != 0 && originalCarPlate.equals(currentPlate))) {
                if (originalNaviValue == NavigationUtil.getUserType()) {
                    changed = false;
                    result.putBoolean("bundle_key_config_change", changed);
                    // Both branches set an OK result. Only the bundle_key_config_change value
                    // tells the caller whether anything differs.
                    setResult(NodeFragment.ResultType.OK, result);
                    return;
                }
            }
        }
        changed = true;
        result.putBoolean("bundle_key_config_change", changed);
        setResult(NodeFragment.ResultType.OK, result);
    }

    /**
     * Shared by the title bar back button, onBackClick and the hardware back key.
     */
    final void confirmAndClose() {
        // Checks the stored plate limit, the plate, the local route and limit toggles and the user type. If
        // any differ, the settings are saved with an OK result. Otherwise the screen closes with a
        // CANCEL result.
        if (hasSettingsChanged()) {
            saveSettings();
            AnimUtils.animateRootOut(AutoRoutePlanSettingFragment.this.rootView, null);
            AnimUtils.animateContentOut(AutoRoutePlanSettingFragment.this.contentView, new AnimationCallback() {
                @Override
                public final void onAnimationEnd() {
                    // On the save path the removal has no fast-click check, and B008 is logged
                    // only once the animation ends.
                    StatisticsLogger2.log(LOG_PAGE_ID, "B008");
                    hideKeyboardAndRemove();
                }
            });
            return;
        }
        AnimUtils.animateRootOut(AutoRoutePlanSettingFragment.this.rootView, null);
        AnimUtils.animateContentOut(AutoRoutePlanSettingFragment.this.contentView, new AnimationCallback() {
            @Override
            public final void onAnimationEnd() {
                // When ClickThrottle.isFastClick(100L) reports true, this callback returns before
                // logging, setting CANCEL and removing the fragment.
                if (ClickThrottle.isFastClick(100L)) {
                    return;
                }
                StatisticsLogger2.log(LOG_PAGE_ID, "B008");
                // The cancel path sets only the result type and attaches no result bundle.
                AutoRoutePlanSettingFragment.this.setResultType(NodeFragment.ResultType.CANCEL);
                AutoRoutePlanSettingFragment.this.hideKeyboardAndRemove();
            }
        });
    }

    //布局完成后播放进入动画
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            // rootView and contentView are set before this listener is registered. It removes
            // itself after starting the animations, so later layout passes do not replay the
            // entrance.
            AnimUtils.animateRootIn(rootView, null);
            AnimUtils.animateContentIn(contentView, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }
    };

    @Override
    public final void onNightModeChanged(int mode) {
        // Only delegates to the superclass; no view in this dialog is updated here.
        super.onNightModeChanged(mode);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the working toggles and the plate snapshot are saved. The other snapshot fields,
        // the feature flag and the user type are read again in onViewCreated.
        super.onSaveInstanceState(outState);
        outState.putBoolean(BUNDLE_IS_AVOID_JAM, this.isAvoidJam);
        outState.putBoolean(BUNDLE_IS_AVOID_CHARGE, this.isAvoidCharge);
        outState.putBoolean(BUNDLE_IS_AVOID_HIGHWAY, this.isAvoidHighway);
        outState.putBoolean(BUNDLE_IS_HIGHWAY_FIRST, this.isHighwayFirst);
        outState.putBoolean(BUNDLE_IS_AVOID_LIMIT, this.isAvoidLimit);
        outState.putString(BUNDLE_ORIGINAL_CAR_PLATE, this.originalCarPlate);
    }
}
