/*
 * Builds a two-button zoom control: it inflates a layout holding a zoom-in and a zoom-out button
 * and gives each a state-dependent background, the top one rounded only on its upper corners and
 * the bottom one only on its lower corners. Four private builders each create the background for
 * one position and theme, store it in a field on the first call and return that same instance
 * afterwards. The constructor picks the day or night pair from the current theme, and
 * onDayNightChanged swaps the pair later from those cached builders. onMeasure ignores the
 * parent's constraints and always measures the control at fixed sizes taken from dimension
 * resources.
 */
package com.autonavi.dhmi.custom_button;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.framework.widget.LaterSkinFontTextButton;
import com.autonavi.skin.view.SkinLinearLayout;

import unnamed.ThemeUtils;
import unnamed.AppContextHolder;
import unnamed.SkinManager;
import unnamed.DayNightListener;

public class CustomZoomMapButton extends SkinLinearLayout implements DayNightListener  {

    /**
     * Cached backgrounds for the zoom-in button, null until the matching create method first runs.
     * After that the same StateListDrawable is returned, so day and night versions can both be
     * held at once and a theme switch builds nothing new.
     */
    private Drawable dayTopDrawable;
    private Drawable nightTopDrawable;

    /**
     * Cached backgrounds for the zoom-out button, filled lazily the same way as the top pair.
     */
    private Drawable dayBottomDrawable;
    private Drawable nightBottomDrawable;

    private LaterSkinFontTextButton zoomInButton;
    private LaterSkinFontTextButton zoomOutButton;

    /**
     * Cached exact measure specs, where 0 means not computed yet. A spec from dimenToExactSpec is
     * never 0, even for a size of 0, because the EXACTLY mode bits are set, so each is computed at
     * most once. A subclass that stores a nonzero spec first replaces the dimension resource.
     */
    protected int widthSpec = 0;
    protected int heightSpec = 0;

    public CustomZoomMapButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Draws this view and its children in software rather than through hardware acceleration.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        // With attachToRoot set to true, inflate returns the root, which is this layout, so the
        // lookups below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.zoom_map_layout, this, true);

        // Both casts throw if the ids resolve to another view type, and a missing id gives null,
        // which fails on the next lines.
        zoomInButton = (LaterSkinFontTextButton)view.findViewById(R.id.MapZoomIn);
        zoomOutButton = (LaterSkinFontTextButton)view.findViewById(R.id.MapZoomOut);

        // The starting background follows the theme at construction time, because
        // onDayNightChanged only applies later changes.
        zoomInButton.setBackgroundDrawable(!ThemeUtils.isNightMode() ? this.createDayTopBackground() : this.createNightTopBackground());
        zoomOutButton.setBackgroundDrawable(!ThemeUtils.isNightMode() ? this.createDayBottomBackground() : this.createNightBottomBackground());

        // Registers this object twice: with the adapter that zoomInButton.getAdpter returns, and
        // with the SkinManager singleton. Both receive the same instance, so either one can drive
        // onDayNightChanged.
        zoomInButton.getAdpter().addDayNightListener(this);
        SkinManager.getInstance().registerListener(this);
    }

    /**
     * Delegates with defStyle 0, so no default style attribute is applied.
     */
    public CustomZoomMapButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the zoom-in button's day background once and returns the cached instance on every
     * later call. It layers rounded GradientDrawables into five state entries and shortens each
     * shape at its bottom edge by pr pixels.
     */
    private Drawable createDayTopBackground() {
        if(dayTopDrawable != null) {
            return dayTopDrawable;
        } else {
            Resources resources = this.getContext().getResources();
            int lineWidth = resources.getDimensionPixelSize(R.dimen.btn_circular_line_height);
            float fillet = resources.getDimension(R.dimen.btn_circular3_filletxxxl);
            // setCornerRadii takes x and y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. The first four values round the two top corners, and the zeros keep the
            // bottom corners square.
            float[] radius = new float[]{fillet, fillet, fillet, fillet, 0.0F, 0.0F, 0.0F, 0.0F};
            StateListDrawable tempDayTopDrawable = new StateListDrawable();
            GradientDrawable backgroundGradientDrawable = new GradientDrawable();
            backgroundGradientDrawable.setColor(resources.getColor(R.color.btn_circular3_day_bgcolor));
            backgroundGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_day_linecolor));
            backgroundGradientDrawable.setCornerRadii(radius);
            GradientDrawable pressedGradientDrawable = new GradientDrawable();
            // The pressed overlay color comes from AppContextHolder.getColorWithAlpha, combining
            // btn_plusblack with the btn_alphaxs string resource. The same call is used in all
            // four builders.
            pressedGradientDrawable.setColor(AppContextHolder.getColorWithAlpha(this.getContext(), R.color.btn_plusblack, R.string.btn_alphaxs));
            pressedGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_day_linecolor));
            pressedGradientDrawable.setCornerRadii(radius);
            // Layer order matters: the background is drawn first and the pressed overlay is
            // painted over it.
            LayerDrawable pressedLayerBackgroundDrawable = new LayerDrawable(new GradientDrawable[]{backgroundGradientDrawable, pressedGradientDrawable});
            // The knob and pressed-knob shapes keep the same stroke and radii and change only the
            // fill. They are used for the focused states.
            GradientDrawable knobGradientDrawable = new GradientDrawable();
            knobGradientDrawable.setColor(resources.getColor(R.color.btn_circular3_day_bgcolor_knob));
            knobGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_day_linecolor));
            knobGradientDrawable.setCornerRadii(radius);
            GradientDrawable pressedKnobGradientDrawable = new GradientDrawable();
            pressedKnobGradientDrawable.setColor(resources.getColor(R.color.btn_circular3_day_bgcolor_knob_press));
            pressedKnobGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_day_linecolor));
            pressedKnobGradientDrawable.setCornerRadii(radius);
            // Inset size equals the auto_dimen2_1 pixel size minus the stroke width. For example,
            // 3 px minus a 1 px stroke gives pr = 2, so each shape stops 2 px above the button's
            // bottom edge. If the stroke is wider than that dimension, pr is negative.
            int pr = resources.getDimensionPixelSize(R.dimen.auto_dimen2_1) - lineWidth;
            LayerDrawable insetBackground = new LayerDrawable(new Drawable[]{backgroundGradientDrawable});
            // setLayerInset takes index, left, top, right and bottom. Only the bottom edge of the
            // top button is pulled in.
            insetBackground.setLayerInset(0, 0, 0, 0, pr);
            LayerDrawable insetPressed = new LayerDrawable(new Drawable[]{pressedLayerBackgroundDrawable});
            insetPressed.setLayerInset(0, 0, 0, 0, pr);
            LayerDrawable insetKnob = new LayerDrawable(new Drawable[]{knobGradientDrawable});
            insetKnob.setLayerInset(0, 0, 0, 0, pr);
            LayerDrawable insetPressedKnob = new LayerDrawable(new Drawable[]{pressedKnobGradientDrawable});
            insetPressedKnob.setLayerInset(0, 0, 0, 0, pr);
            // The disabled entry wraps the shared pressed stack without an inset of its own. Its
            // overlay layer therefore fills the full bounds, while the background layer beneath it
            // is inset through the shared layer.
            LayerDrawable disableLayerDrawable = new LayerDrawable(new Drawable[]{pressedLayerBackgroundDrawable});
            // The inset goes on layer 0 of the shared pressed layer. Both insetPressed and the
            // disabled entry wrap that object, so the change shows in both states.
            pressedLayerBackgroundDrawable.setLayerInset(0, 0, 0, 0, pr);
            // A StateListDrawable uses the first entry whose states match, so the disabled entry
            // must come first to win over pressed or focused.
            tempDayTopDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableLayerDrawable);
            // Focused and pressed must come before the single-state entries, otherwise the
            // focused-only entry would match first and the pressed knob would never show.
            tempDayTopDrawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_pressed}, insetPressedKnob);
            tempDayTopDrawable.addState(new int[]{android.R.attr.state_focused}, insetKnob);
            tempDayTopDrawable.addState(new int[]{android.R.attr.state_pressed}, insetPressed);
            // An empty state array matches every state, so this fallback must stay last or it
            // would hide every entry after it.
            tempDayTopDrawable.addState(new int[0], insetBackground);
            // Stored before returning so later calls, including from onDayNightChanged, reuse this
            // instance.
            dayTopDrawable = tempDayTopDrawable;
            return dayTopDrawable;
        }
    }

    /**
     * Night counterpart of createDayTopBackground. The structure, radii, insets and state order
     * are identical and only the night color resources differ, so a change to one builder usually
     * has to be mirrored in all four.
     */
    private Drawable createNightTopBackground() {
        if(nightTopDrawable != null) {
            return nightTopDrawable;
        } else {
            Resources resources = this.getContext().getResources();
            int lineWidth = resources.getDimensionPixelSize(R.dimen.btn_circular_line_height);
            float fillet = resources.getDimension(R.dimen.btn_circular3_filletxxxl);
            float[] radius = new float[]{fillet, fillet, fillet, fillet, 0.0F, 0.0F, 0.0F, 0.0F};
            StateListDrawable tempNightTopDrawable = new StateListDrawable();
            GradientDrawable backgroundGradientDrawable = new GradientDrawable();
            backgroundGradientDrawable.setColor(resources.getColor(R.color.btn_circular3_night_bgcolor));
            backgroundGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_night_linecolor));
            backgroundGradientDrawable.setCornerRadii(radius);
            GradientDrawable pressedGradientDrawable = new GradientDrawable();
            pressedGradientDrawable.setColor(AppContextHolder.getColorWithAlpha(this.getContext(), R.color.btn_plusblack, R.string.btn_alphaxs));
            pressedGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_night_linecolor));
            pressedGradientDrawable.setCornerRadii(radius);
            LayerDrawable pressedLayerBackgroundDrawable = new LayerDrawable(new GradientDrawable[]{backgroundGradientDrawable, pressedGradientDrawable});
            GradientDrawable knobGradientDrawable = new GradientDrawable();
            knobGradientDrawable.setColor(resources.getColor(R.color.btn_circular3_night_bgcolor_knob));
            knobGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_night_linecolor));
            knobGradientDrawable.setCornerRadii(radius);
            GradientDrawable pressedKnobGradientDrawable = new GradientDrawable();
            pressedKnobGradientDrawable.setColor(resources.getColor(R.color.btn_circular3_night_bgcolor_knob_press));
            pressedKnobGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_night_linecolor));
            pressedKnobGradientDrawable.setCornerRadii(radius);
            // Same inset arithmetic as the day builder, applied to the bottom edge.
            int pr = resources.getDimensionPixelSize(R.dimen.auto_dimen2_1) - lineWidth;
            LayerDrawable insetBackground = new LayerDrawable(new Drawable[]{backgroundGradientDrawable});
            insetBackground.setLayerInset(0, 0, 0, 0, pr);
            LayerDrawable insetPressed = new LayerDrawable(new Drawable[]{pressedLayerBackgroundDrawable});
            insetPressed.setLayerInset(0, 0, 0, 0, pr);
            LayerDrawable insetKnob = new LayerDrawable(new Drawable[]{knobGradientDrawable});
            insetKnob.setLayerInset(0, 0, 0, 0, pr);
            LayerDrawable insetPressedKnob = new LayerDrawable(new Drawable[]{pressedKnobGradientDrawable});
            insetPressedKnob.setLayerInset(0, 0, 0, 0, pr);
            LayerDrawable disableLayerDrawable = new LayerDrawable(new Drawable[]{pressedLayerBackgroundDrawable});
            pressedLayerBackgroundDrawable.setLayerInset(0, 0, 0, 0, pr);
            // Same first-match order as the day version: disabled, focused and pressed, focused,
            // pressed, then the default.
            tempNightTopDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableLayerDrawable);
            tempNightTopDrawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_pressed}, insetPressedKnob);
            tempNightTopDrawable.addState(new int[]{android.R.attr.state_focused}, insetKnob);
            tempNightTopDrawable.addState(new int[]{android.R.attr.state_pressed}, insetPressed);
            tempNightTopDrawable.addState(new int[0], insetBackground);
            nightTopDrawable = tempNightTopDrawable;
            return nightTopDrawable;
        }
    }

    /**
     * Builds the zoom-out button's day background. It mirrors the top builder, with the lower
     * corners rounded and the inset moved to the top edge so the shape is shortened where it meets
     * the zoom-in button.
     */
    private Drawable createDayBottomBackground() {
        if(dayBottomDrawable != null) {
            return dayBottomDrawable;
        } else {
            Resources resources = this.getContext().getResources();
            int lineWidth = resources.getDimensionPixelSize(R.dimen.btn_circular_line_height);
            float fillet = resources.getDimension(R.dimen.btn_circular3_filletxxxl);
            // The zeros square the top-left and top-right corners, and fillet rounds bottom-right
            // and bottom-left.
            float[] radius = new float[]{0.0F, 0.0F, 0.0F, 0.0F, fillet, fillet, fillet, fillet};
            StateListDrawable tempBottomDayDrawable = new StateListDrawable();
            GradientDrawable backgroundGradientDrawable = new GradientDrawable();
            backgroundGradientDrawable.setColor(resources.getColor(R.color.btn_circular3_day_bgcolor));
            backgroundGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_day_linecolor));
            backgroundGradientDrawable.setCornerRadii(radius);
            GradientDrawable pressedGradientDrawable = new GradientDrawable();
            pressedGradientDrawable.setColor(AppContextHolder.getColorWithAlpha(this.getContext(), R.color.btn_plusblack, R.string.btn_alphaxs));
            pressedGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_day_linecolor));
            pressedGradientDrawable.setCornerRadii(radius);
            LayerDrawable pressedLayerBackgroundDrawable = new LayerDrawable(new GradientDrawable[]{backgroundGradientDrawable, pressedGradientDrawable});
            GradientDrawable knobGradientDrawable = new GradientDrawable();
            knobGradientDrawable.setColor(resources.getColor(R.color.btn_circular3_day_bgcolor_knob));
            knobGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_day_linecolor));
            knobGradientDrawable.setCornerRadii(radius);
            GradientDrawable pressedKnobGradientDrawable = new GradientDrawable();
            pressedKnobGradientDrawable.setColor(resources.getColor(R.color.btn_circular3_day_bgcolor_knob_press));
            pressedKnobGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_day_linecolor));
            pressedKnobGradientDrawable.setCornerRadii(radius);
            int pr = resources.getDimensionPixelSize(R.dimen.auto_dimen2_1) - lineWidth;
            LayerDrawable insetBackground = new LayerDrawable(new Drawable[]{backgroundGradientDrawable});
            // The inset goes in the top argument here. For example, with pr = 2 the shape starts 2
            // px below the button's top edge.
            insetBackground.setLayerInset(0, 0, pr, 0, 0);
            LayerDrawable insetPressed = new LayerDrawable(new Drawable[]{pressedLayerBackgroundDrawable});
            insetPressed.setLayerInset(0, 0, pr, 0, 0);
            LayerDrawable insetKnob = new LayerDrawable(new Drawable[]{knobGradientDrawable});
            insetKnob.setLayerInset(0, 0, pr, 0, 0);
            LayerDrawable insetPressedKnob = new LayerDrawable(new Drawable[]{pressedKnobGradientDrawable});
            insetPressedKnob.setLayerInset(0, 0, pr, 0, 0);
            LayerDrawable disableLayerDrawable = new LayerDrawable(new Drawable[]{pressedLayerBackgroundDrawable});
            // Insets the shared pressed stack's background layer at the top edge, so both the
            // pressed and disabled entries that wrap it show the change.
            pressedLayerBackgroundDrawable.setLayerInset(0, 0, pr, 0, 0);
            tempBottomDayDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableLayerDrawable);
            tempBottomDayDrawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_pressed}, insetPressedKnob);
            tempBottomDayDrawable.addState(new int[]{android.R.attr.state_focused}, insetKnob);
            tempBottomDayDrawable.addState(new int[]{android.R.attr.state_pressed}, insetPressed);
            tempBottomDayDrawable.addState(new int[0], insetBackground);
            dayBottomDrawable = tempBottomDayDrawable;
            return dayBottomDrawable;
        }
    }

    /**
     * Night counterpart of createDayBottomBackground, with the same radii, top-edge insets and
     * state order, and only the night colors differ.
     */
    private Drawable createNightBottomBackground() {
        if(nightBottomDrawable != null) {
            return nightBottomDrawable;
        } else {
            Resources resources = this.getContext().getResources();
            int lineWidth = resources.getDimensionPixelSize(R.dimen.btn_circular_line_height);
            float fillet = resources.getDimension(R.dimen.btn_circular3_filletxxxl);
            float[] radius = new float[]{0.0F, 0.0F, 0.0F, 0.0F, fillet, fillet, fillet, fillet};
            StateListDrawable tempBottomNightDrawable = new StateListDrawable();
            GradientDrawable backgroundGradientDrawable = new GradientDrawable();
            backgroundGradientDrawable.setColor(resources.getColor(R.color.btn_circular3_night_bgcolor));
            backgroundGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_night_linecolor));
            backgroundGradientDrawable.setCornerRadii(radius);
            GradientDrawable pressedGradientDrawable = new GradientDrawable();
            pressedGradientDrawable.setColor(AppContextHolder.getColorWithAlpha(this.getContext(), R.color.btn_plusblack, R.string.btn_alphaxs));
            pressedGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_night_linecolor));
            pressedGradientDrawable.setCornerRadii(radius);
            LayerDrawable pressedLayerBackgroundDrawable = new LayerDrawable(new GradientDrawable[]{backgroundGradientDrawable, pressedGradientDrawable});
            GradientDrawable knobGradientDrawable = new GradientDrawable();
            knobGradientDrawable.setColor(resources.getColor(R.color.btn_circular3_night_bgcolor_knob));
            knobGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_night_linecolor));
            knobGradientDrawable.setCornerRadii(radius);
            GradientDrawable pressedKnobGradientDrawable = new GradientDrawable();
            pressedKnobGradientDrawable.setColor(resources.getColor(R.color.btn_circular3_night_bgcolor_knob_press));
            pressedKnobGradientDrawable.setStroke(lineWidth, resources.getColor(R.color.btn_circular3_night_linecolor));
            pressedKnobGradientDrawable.setCornerRadii(radius);
            // pr is again auto_dimen2_1 minus the stroke width, applied to the top edge.
            int pr = resources.getDimensionPixelSize(R.dimen.auto_dimen2_1) - lineWidth;
            LayerDrawable insetBackground = new LayerDrawable(new Drawable[]{backgroundGradientDrawable});
            insetBackground.setLayerInset(0, 0, pr, 0, 0);
            LayerDrawable insetPressed = new LayerDrawable(new Drawable[]{pressedLayerBackgroundDrawable});
            insetPressed.setLayerInset(0, 0, pr, 0, 0);
            LayerDrawable insetKnob = new LayerDrawable(new Drawable[]{knobGradientDrawable});
            insetKnob.setLayerInset(0, 0, pr, 0, 0);
            LayerDrawable insetPressedKnob = new LayerDrawable(new Drawable[]{pressedKnobGradientDrawable});
            insetPressedKnob.setLayerInset(0, 0, pr, 0, 0);
            LayerDrawable disableLayerDrawable = new LayerDrawable(new Drawable[]{pressedLayerBackgroundDrawable});
            pressedLayerBackgroundDrawable.setLayerInset(0, 0, pr, 0, 0);
            tempBottomNightDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableLayerDrawable);
            tempBottomNightDrawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_pressed}, insetPressedKnob);
            tempBottomNightDrawable.addState(new int[]{android.R.attr.state_focused}, insetKnob);
            tempBottomNightDrawable.addState(new int[]{android.R.attr.state_pressed}, insetPressed);
            tempBottomNightDrawable.addState(new int[0], insetBackground);
            nightBottomDrawable = tempBottomNightDrawable;
            return nightBottomDrawable;
        }
    }

    /**
     * Replaces whatever specs the parent passes with exact ones built from bd_circular3_width and
     * bd_circular3_height. The control therefore always asks for that fixed size, and LinearLayout
     * then measures the children inside it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(this.widthSpec == 0) {
            this.widthSpec = this.dimenToExactSpec(R.dimen.bd_circular3_width);
        }

        // The incoming spec is overwritten on every pass, not only on the first.
        widthMeasureSpec = this.widthSpec;
        if(this.heightSpec == 0) {
            this.heightSpec = this.dimenToExactSpec(R.dimen.bd_circular3_height);
        }

        heightMeasureSpec = this.heightSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Turns a dimension resource into an EXACTLY measure spec. getDimensionPixelSize converts the
     * value to whole pixels, so a resource resolving to 120 px gives a spec of EXACTLY mode with
     * size 120.
     */
    private int dimenToExactSpec(int dimesionId) {
        int dimension = this.getResources().getDimensionPixelSize(dimesionId);
        return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
    }

    /**
     * Final, so subclasses cannot change how the theme switch is applied. It picks the night or
     * day pair from the flag and sets it on both buttons. Because the builders cache their
     * results, switching back and forth reuses the same two pairs of drawables.
     */
    @Override
    public final void onDayNightChanged(boolean isNight) {
        zoomInButton.setBackgroundDrawable(isNight?this.createNightTopBackground():this.createDayTopBackground());
        zoomOutButton.setBackgroundDrawable(isNight?this.createNightBottomBackground():this.createDayBottomBackground());
    }
}
