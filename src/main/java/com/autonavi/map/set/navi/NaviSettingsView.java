/*
 * Builds the navigation settings panel: it inflates its layout, hides rows whose module service
 * adapter flags are off, and turns clicks into presenter calls. The four route-preference toggles
 * enforce an exclusion rule locally and then report all four states together. Map-mode and
 * auto-scale clicks update their own visuals before reporting. Limit-line and plate clicks leave
 * the view unchanged, so those states appear only through the contract setters. The public
 * presenter field must be assigned before the first click, since every click branch calls it.
 */
package com.autonavi.map.set.navi;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.core.utils.Logger;
import com.autonavi.skin.view.SkinImageView;
import com.autonavi.skin.view.SkinTextView;
import com.autonavi.view.custom.CustomBtnSwitchView;

import unnamed.ThemeUtils;
import unnamed.AppContextHolder;
import unnamed.ServiceRegistry;
import unnamed.NaviSettingsContract;
import unnamed.ModuleServiceAdapter;
import unnamed.AppContextHolder2;

public class NaviSettingsView extends LinearLayout implements View.OnClickListener, NaviSettingsContract.SettingsView {
    /**
     * Assigned from outside after construction and never null-checked here, so a click handled
     * before assignment throws a NullPointerException.
     */
    public NaviSettingsContract.Presenter presenter;
    /**
     * Route-preference toggles whose selected flag is the only record of their state;
     * reportPrinciples reads them back in the order first, second, third, fourth.
     */
    private View principleFirstView;
    private View principleSecondView;
    private View principleThirdView;
    private View principleFourthView;

    private SkinTextView textMap1;
    private SkinImageView map1BlueImage;
    private SkinImageView map1GrayImage;
    private SkinTextView textMap2;
    private SkinImageView map2BlueImage;
    private SkinImageView map2GrayImage;

    private View limitLineText;
    private CustomBtnSwitchView limitLineSwitch;
    private View plateNumberItem;
    private SkinTextView plateNumberText;
    private View trafficOverviewItem;

    private CustomBtnSwitchView autoScaleSwitch; // 自动比例尺开关
    private SkinTextView autoScaleHintText;

    public NaviSettingsView(Context context) {
        this(context, null);
    }

    public NaviSettingsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NaviSettingsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger.logDebug("NaviSettingsView", "inflate start");
        // Inflating with this as the parent attaches the layout to this view, so root is this view
        // and each findViewById below searches the inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_settings_navi_view_setting_main, this);
        Logger.logDebug("NaviSettingsView", "inflate end");

        {
            principleFirstView = root.findViewById(R.id.cbc_principle_first);
            principleSecondView = root.findViewById(R.id.cbc_principle_second);
            principleThirdView = root.findViewById(R.id.cbc_principle_third);
            principleFourthView = root.findViewById(R.id.cbc_principle_fouth);

            principleFirstView.setOnClickListener(this);
            principleThirdView.setOnClickListener(this);
            principleSecondView.setOnClickListener(this);
            principleFourthView.setOnClickListener(this);
        }

        {
            trafficOverviewItem = root.findViewById(R.id.gv_traffic_overview_item);
            textMap1 = root.findViewById(R.id.stv_text_map1);
            map1BlueImage = root.findViewById(R.id.siv_map1_blue);
            map1GrayImage = root.findViewById(R.id.siv_map1_gray);
            // Only the gray icons listen. selectMap shows the gray icon for the mode that is not
            // chosen, so tapping the visible gray icon selects that mode.
            map1GrayImage.setOnClickListener(this);
            // The traffic overview row stays visible only when the adapter returns true for key
            // 12035; selectMap checks this visibility before swapping the map icons.
            if (!((ModuleServiceAdapter) ((ServiceRegistry)
                    AppContextHolder2.application).getService("module_service_adapter")).getBooleanValue(12035)) {
                trafficOverviewItem.setVisibility(View.GONE);
            }

            textMap2 = root.findViewById(R.id.stv_text_map2);
            map2BlueImage = root.findViewById(R.id.siv_map2_blue);
            map2GrayImage = root.findViewById(R.id.siv_map2_gray);
            map2GrayImage.setOnClickListener(this);
        }

        {
            limitLineSwitch = root.findViewById(R.id.cbs_limit_line);
            limitLineSwitch.setOnClickListener(this);

            plateNumberItem = root.findViewById(R.id.gv_plate_number);
            plateNumberItem.setOnClickListener(this);
            plateNumberText = root.findViewById(R.id.stv_plate_number);

            limitLineText = root.findViewById(R.id.sftv_limit_line);
        }

        {
            autoScaleSwitch = root.findViewById(R.id.cbs_auto_scale);
            autoScaleHintText = root.findViewById(R.id.stv_text_auto_scale_hint);
            autoScaleSwitch.setOnClickListener(this);

            // When key 11006 is false the auto-scale row is set GONE, so its switch keeps its
            // listener but cannot receive taps.
            if (!((ModuleServiceAdapter) ((ServiceRegistry) AppContextHolder2.application).getService("module_service_adapter")).
                    getBooleanValue(11006)) {
                root.findViewById(R.id.gv_auto_scale_item).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dispatches by identity against the cached views. Selecting second or third clears fourth,
     * selecting fourth clears second and third, and first toggles alone. For example, with only
     * fourth selected, tapping second reports (false, true, false, false). The limit-line branch
     * passes the inverted selected flag without touching the switch, which changes only through
     * setLimitLineOpen or updateLimitLineSwitch.
     */
    @Override
    public void onClick(View view) {
        if (view == principleFirstView) {
            principleFirstView.setSelected(!principleFirstView.isSelected());
            reportPrinciples();
        } else if (view == principleThirdView) {
            boolean selected = !principleThirdView.isSelected();
            principleThirdView.setSelected(selected);
            if (selected) principleFourthView.setSelected(false);
            reportPrinciples();
        } else if (view == principleSecondView) {
            boolean selected = !principleSecondView.isSelected();
            principleSecondView.setSelected(selected);
            if (selected) principleFourthView.setSelected(false);
            reportPrinciples();
        } else if (view == principleFourthView) {
            boolean selected = !principleFourthView.isSelected();
            principleFourthView.setSelected(selected);
            if (selected) {
                principleSecondView.setSelected(false);
                principleThirdView.setSelected(false);
            }
            reportPrinciples();
        } else if (view == limitLineSwitch) {
            // 限速线设置
            presenter.onLimitLineChanged(!limitLineSwitch.isSelected());
        } else if (view == plateNumberItem) {
            presenter.onPlateNumberClick(); // 使用车牌
        } else if (view == map1GrayImage) {
            selectMap(true);
        } else if (view == map2GrayImage) {
            selectMap(false);
        } else if (view == autoScaleSwitch) {
            // Unlike the limit line, auto scale flips its switch and hint text here before
            // reporting, so the new state shows at once.
            boolean selected = !autoScaleSwitch.isSelected();
            autoScaleSwitch.setSwitchState(selected);
            if (selected) {
                autoScaleHintText.setText(R.string.auto_navi_ns_auto_scale_open_info);
            } else {
                autoScaleHintText.setText(R.string.auto_navi_ns_auto_scale_close_info);
            }
            presenter.onAutoScaleChanged(selected);
        }
    }

    /**
     * Icons are swapped only while the traffic overview row is visible; with that row gone, only
     * the label colours change. The chosen label gets the white colour resource and the other gets
     * a gray that differs between night and day themes. The method ends by reporting the mode, so
     * a call through showMapMode also reaches onMapModeChanged.
     */
    private void selectMap(boolean is3D) {
        if (trafficOverviewItem.getVisibility() == View.VISIBLE) {
            if (is3D) {
                map1BlueImage.setVisibility(View.VISIBLE);
                map1GrayImage.setVisibility(View.INVISIBLE);
                map2BlueImage.setVisibility(View.INVISIBLE);
                map2GrayImage.setVisibility(View.VISIBLE);
            } else {
                map1BlueImage.setVisibility(View.INVISIBLE);
                map1GrayImage.setVisibility(View.VISIBLE);
                map2BlueImage.setVisibility(View.VISIBLE);
                map2GrayImage.setVisibility(View.INVISIBLE);
            }
        }

        if (ThemeUtils.isNightMode()) {
            textMap1.setTextColor(is3D ? AppContextHolder.getContext().getColor(R.color.auto_color_ffffff) : AppContextHolder.getContext().getColor(R.color.auto_ui_81868a));
            textMap2.setTextColor(!is3D ? AppContextHolder.getContext().getColor(R.color.auto_color_ffffff) : AppContextHolder.getContext().getColor(R.color.auto_ui_81868a));
        } else {
            textMap1.setTextColor(is3D ? AppContextHolder.getContext().getColor(R.color.auto_color_ffffff) : AppContextHolder.getContext().getColor(R.color.auto_ui_90969a));
            textMap2.setTextColor(!is3D ? AppContextHolder.getContext().getColor(R.color.auto_color_ffffff) : AppContextHolder.getContext().getColor(R.color.auto_ui_90969a));
        }

        presenter.onMapModeChanged(is3D);
    }

    /**
     * Callers change the selection first and report afterwards, so the presenter receives the
     * post-click state in fixed positional order.
     */
    private void reportPrinciples() {
        presenter.onPrinciplesChanged(principleFirstView.isSelected(), principleSecondView.isSelected(),
                principleThirdView.isSelected(), principleFourthView.isSelected());
    }

    @Override
    public final void disablePrincipleFirst() {
        principleFirstView.setEnabled(false);
    }

    @Override
    public final void refreshPrinciples() {
        // Re-applies each toggle's current flag through its own setter, leaving the selection
        // itself unchanged.
        setPrincipleFirstSelected(principleFirstView.isSelected());
        setPrincipleSecondSelected(principleSecondView.isSelected());
        setPrincipleThirdSelected(principleThirdView.isSelected());
        setPrincipleFourthSelected(principleFourthView.isSelected());
    }

    @Override
    public final void setPrincipleFirstSelected(boolean selected) {
        principleFirstView.setSelected(selected);
    }

    @Override
    public final void setPrincipleSecondSelected(boolean selected) {
        principleSecondView.setSelected(selected);
    }

    @Override
    public final void setPrincipleThirdSelected(boolean selected) {
        principleThirdView.setSelected(selected);
    }

    @Override
    public final void setPrincipleFourthSelected(boolean selected) {
        principleFourthView.setSelected(selected);
    }

    @Override
    public final void setLimitLineOpen(boolean open) {
        // Sets both the selected flag that onClick inverts and the drawn switch state;
        // updateLimitLineSwitch does exactly the same.
        limitLineSwitch.setSelected(open);
        limitLineSwitch.setSwitchState(open);
    }

    @Override
    public final void updateLimitLineSwitch(boolean open) {
        limitLineSwitch.setSelected(open);
        limitLineSwitch.setSwitchState(open);
    }

    @Override
    public final void setPlateNumber(String plateNumber) {
        // TextUtils.isEmpty treats null and an empty string alike. Either way the row becomes
        // INVISIBLE and keeps its layout space, while the previous text remains in the view.
        if (!TextUtils.isEmpty(plateNumber)) {
            plateNumberText.setText(plateNumber);
            plateNumberItem.setVisibility(VISIBLE);
        } else {
            plateNumberItem.setVisibility(INVISIBLE);
        }
    }

    @Override
    public final void showMapMode(boolean is3D) {
        selectMap(is3D);
    }

    @Override
    public final void setAutoScaleOpen(boolean open) {
        // Only the selected flag read by onClick and the hint text are set here; the drawn switch
        // state is not.
        autoScaleSwitch.setSelected(open);
        if (open) {
            autoScaleHintText.setText(R.string.auto_navi_ns_auto_scale_open_info);
        } else {
            autoScaleHintText.setText(R.string.auto_navi_ns_auto_scale_close_info);
        }
    }
}
