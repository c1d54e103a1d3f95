/*
 * Holds one lazily created tint manager whose ResourceManager is given a TintHook carrying the
 * tint rules for built-in drawable resources. The hook sorts resource ids by array membership or
 * direct comparison and answers per id with one of: a ColorStateList, a color filter applied in
 * place, a blend mode, a composed LayerDrawable, or per-layer tints for seek and rating bars.
 * Colors come from theme attributes through ThemeColors, or from color resources through
 * ResourceLoader. The drawable and color lookups are synchronized on the instance and only forward
 * to the ResourceManager, so initInstance must have run first, which getInstance ensures.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class DrawableTintManager {
    /**
     * Default blend for tint filters; SRC_IN keeps the drawable's alpha shape and replaces its
     * color with the tint color.
     */
    public static final PorterDuff.Mode TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Set by initInstance and read by getInstance; both are static synchronized, so they lock on
     * the class and cannot race to build two instances.
     */
    public static DrawableTintManager sInstance;
    public ResourceManager resourceManager;

    public static PorterDuff.Mode getTintMode() {
        return TINT_MODE;
    }

    public synchronized Drawable getDrawable(Context context, int resId) {
        return resourceManager.getDrawable(context, resId);
    }

    public synchronized ColorStateList getColorStateList(Context context, int resId) {
        return resourceManager.getColorStateList(context, resId);
    }

    /**
     * Creates the instance on first use; later calls return the same object.
     */
    public static synchronized DrawableTintManager getInstance() {
        if (sInstance == null) {
            initInstance();
        }
        return sInstance;
    }

    /**
     * Static synchronized, so it locks on the class; ResourceManager turns the color and mode into
     * the PorterDuffColorFilter.
     */
    public static synchronized PorterDuffColorFilter getColorFilter(int color, PorterDuff.Mode mode) {
        return ResourceManager.getPorterDuffColorFilter(color, mode);
    }

    /**
     * Checks for null again because it is public and can be called directly; a second call keeps
     * the existing instance and its hook.
     */
    public static synchronized void initInstance() {
        if (sInstance == null) {
            sInstance = new DrawableTintManager();
            // The hook is installed right after create, inside the same class lock, so no caller
            // of getInstance sees a manager without its rules.
            sInstance.resourceManager = ResourceManager.create();
            // Tint rules for the built-in drawable resources
            sInstance.resourceManager.setHook(new ResourceManager.TintHook() {
                // Id groups, scanned linearly by contains. If an id appears in two groups, the
                // earlier branch in each method below decides.
                public final int[] controlNormalIds = {DrawableIds.textfieldSearchDefault, DrawableIds.textfieldDefault, DrawableIds.abSharePack};
                public final int[] colorBackgroundIds = {DrawableIds.icCommitSearch, DrawableIds.seekbarTickMark, DrawableIds.icMenuShare, DrawableIds.icMenuCopy, DrawableIds.icMenuCut, DrawableIds.icMenuSelectAll, DrawableIds.icMenuPaste};
                public final int[] controlActivatedIds = {DrawableIds.textfieldActivated, DrawableIds.textfieldSearchActivated, DrawableIds.cabBackgroundTopAlpha, DrawableIds.textCursor, DrawableIds.textSelectHandleLeftDark, DrawableIds.textSelectHandleMiddleDark, DrawableIds.textSelectHandleRightDark, DrawableIds.textSelectHandleLeftLight, DrawableIds.textSelectHandleMiddleLight, DrawableIds.textSelectHandleRightLight};
                public final int[] multiplyIds = {DrawableIds.popupBackground, DrawableIds.cabBackgroundInternal, DrawableIds.menuHardkeyPanel};
                public final int[] buttonIds = {DrawableIds.tabIndicator, DrawableIds.textfieldSearch};
                public final int[] tintableIds = {DrawableIds.btnCheck, DrawableIds.btnRadio, DrawableIds.btnCheckAnim, DrawableIds.btnRadioAnim};

                @Override
                public ColorStateList getTintList(Context context, int resId) {
                    // Single ids are compared first, then group membership; an id matching nothing
                    // yields null, meaning no tint list. For example, switchThumb gets the list
                    // built by createButtonColorStateList, and getTintMode below gives it
                    // MULTIPLY.
                    if (resId == DrawableIds.editText) {
                        return ResourceLoader.loadColorStateList(context, ColorIds.tintEdittext);
                    } else if (resId == DrawableIds.switchTrack) {
                        return ResourceLoader.loadColorStateList(context, ColorIds.tintSwitchTrack);
                    } else if (resId == DrawableIds.switchThumb) {
                        return createButtonColorStateList(context);
                    } else if (resId == DrawableIds.btnDefaultShape)
                        return createControlColors(context);
                    else if (resId == DrawableIds.btnBorderless) {
                        return createDefaultColorStateList(context);
                    } else if (resId == DrawableIds.btnColored) {
                        return createControlHighlightColors(context);
                    } else if (resId == DrawableIds.spinner || resId == DrawableIds.spinnerTextfieldBackground) {
                        return ResourceLoader.loadColorStateList(context, ColorIds.tintSpinner);
                    } else {
                        // Members of colorBackgroundIds resolve the colorControlNormal theme
                        // attribute as a list; buttonIds and tintableIds load fixed color
                        // resources instead.
                        if (contains(colorBackgroundIds, resId)) {
                            return ThemeColors.resolveColorStateList(context, ThemeAttrs.colorControlNormal);
                        } else if (contains(buttonIds, resId)) {
                            return ResourceLoader.loadColorStateList(context, ColorIds.tintDefault);
                        } else if (contains(tintableIds, resId)) {
                            return ResourceLoader.loadColorStateList(context, ColorIds.tintBtnCheckable);
                        } else if (resId == DrawableIds.seekbarThumb) {
                            return ResourceLoader.loadColorStateList(context, ColorIds.tintSeekThumb);
                        }
                        return null;
                    }
                }

                @Override
                public boolean tintDrawable(Context context, int resId, Drawable drawable) {
                    // Starts from SRC_IN; only the multiplyIds group switches to MULTIPLY.
                    // colorAttr stays 0 and alpha stays -1 unless a branch sets them, and -1 means
                    // the drawable's alpha is left unchanged.
                    PorterDuff.Mode mode = DrawableTintManager.getTintMode();
                    boolean tintDrawable = true;
                    int colorAttr = 0;
                    int alpha = -1;
                    if (contains(controlNormalIds, resId)) {
                        colorAttr = ThemeAttrs.colorControlNormal;
                    } else if (contains(controlActivatedIds, resId)) {
                        colorAttr = ThemeAttrs.colorControlActivated;
                    } else if (contains(multiplyIds, resId)) {
                        colorAttr = android.R.attr.colorBackground;
                        // MULTIPLY scales the drawable's own pixels by the background color
                        // instead of replacing them as SRC_IN would.
                        mode = PorterDuff.Mode.MULTIPLY;
                    } else if (resId == DrawableIds.listDivider) {
                        colorAttr = android.R.attr.colorForeground;
                        // Math.round(51 * 0.8f) is round(40.8), so the divider alpha is 41 out of
                        // 255.
                        alpha = Math.round(51 * 0.8f);
                    } else if (resId == DrawableIds.dialogBackground) {
                        colorAttr = android.R.attr.colorBackground;
                    } else {
                        // Any other id is left untouched and reported as not handled by returning
                        // false.
                        tintDrawable = false;
                    }
                    if (tintDrawable) {
                        // mutate gives the drawable its own state so the filter and alpha set next
                        // do not reach other drawables sharing its constant state; it is called
                        // only when DrawableHelper.shouldMutate says so.
                        if (DrawableHelper.shouldMutate(drawable)) {
                            drawable = drawable.mutate();
                        }
                        // The theme color for colorAttr is read at call time from the given
                        // context, so the filter reflects that context's theme.
                        drawable.setColorFilter(DrawableTintManager.getColorFilter(ThemeColors.getThemeColor(context, colorAttr), mode));
                        if (alpha != -1) {
                            drawable.setAlpha(alpha);
                        }
                        return true;
                    }
                    return false;
                }

                @Override
                public PorterDuff.Mode getTintMode(int resId) {
                    // Only switchThumb gets an explicit mode; every other id gets null.
                    if (resId == DrawableIds.switchThumb) {
                        return PorterDuff.Mode.MULTIPLY;
                    }
                    return null;
                }

                @Override
                public Drawable createDrawable(ResourceManager resourceManager, Context context, int resId) {
                    if (resId == DrawableIds.cabBackgroundTop) {
                        // cabBackgroundTop is composed from two resources fetched through the same
                        // ResourceManager; LayerDrawable draws its array in order, so
                        // cabBackgroundInternal is at the bottom and cabBackgroundTopAlpha on top.
                        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                                resourceManager.getDrawable(context, DrawableIds.cabBackgroundInternal),
                                resourceManager.getDrawable(context, DrawableIds.cabBackgroundTopAlpha)
                        });
                        return layerDrawable;
                    }
                    return null;
                }

                @Override
                public boolean tintLayerDrawable(Context context, int resId, Drawable drawable) {
                    if (resId == DrawableIds.seekbarTrack) {
                        // The cast assumes the resource is a LayerDrawable with background,
                        // secondaryProgress and progress layer ids. Seek bar tracks use the normal
                        // control color for the first two layers and the activated color for
                        // progress.
                        LayerDrawable layerDrawable = (LayerDrawable) drawable;
                        applyTint(layerDrawable.findDrawableByLayerId(android.R.id.background), ThemeColors.getThemeColor(context, ThemeAttrs.colorControlNormal), DrawableTintManager.getTintMode());
                        applyTint(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeColors.getThemeColor(context, ThemeAttrs.colorControlNormal), DrawableTintManager.getTintMode());
                        applyTint(layerDrawable.findDrawableByLayerId(android.R.id.progress), ThemeColors.getThemeColor(context, ThemeAttrs.colorControlActivated), DrawableTintManager.getTintMode());
                        return true;
                    } else if (resId == DrawableIds.ratingbar || resId == DrawableIds.ratingbarIndicator || resId == DrawableIds.ratingbarSmall) {
                        LayerDrawable layerDrawable = (LayerDrawable) drawable;
                        // Rating bars differ from the seek track: background gets the disabled
                        // variant of colorControlNormal, and both secondaryProgress and progress
                        // get colorControlActivated.
                        applyTint(layerDrawable.findDrawableByLayerId(android.R.id.background), ThemeColors.getDisabledColor(context, ThemeAttrs.colorControlNormal), DrawableTintManager.getTintMode());
                        applyTint(layerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress), ThemeColors.getThemeColor(context, ThemeAttrs.colorControlActivated), DrawableTintManager.getTintMode());
                        applyTint(layerDrawable.findDrawableByLayerId(android.R.id.progress), ThemeColors.getThemeColor(context, ThemeAttrs.colorControlActivated), DrawableTintManager.getTintMode());
                        return true;
                    }
                    return false;
                }

                public final boolean contains(int[] resIds, int resId) {
                    // Linear scan; an empty array gives false.
                    for (int id : resIds) {
                        if (id == resId) {
                            return true;
                        }
                    }
                    return false;
                }

                public final ColorStateList createDefaultColorStateList(Context context) {
                    // Base color 0 is fully transparent in ARGB, so the resting state of this list
                    // is transparent.
                    return createColorStateList(context, 0);
                }

                public final ColorStateList createColorStateList(Context context, int baseColor) {
                    // Builds four states in match order: disabled, pressed, focused, then
                    // emptyState. Order matters because ColorStateList returns the color of the
                    // first state set that matches, so disabled wins over pressed. Pressed and
                    // focused share one blend of colorControlHighlight with baseColor, and the
                    // last entry is baseColor itself.
                    int[][] states = new int[4][];
                    int[] colors = new int[4];
                    int themeColor = ThemeColors.getThemeColor(context, ThemeAttrs.colorControlHighlight);
                    int disabledColor = ThemeColors.getDisabledColor(context, ThemeAttrs.colorButtonNormal);
                    states[0] = ThemeColors.disabledState;
                    colors[0] = disabledColor;
                    states[1] = ThemeColors.pressedState;
                    colors[1] = ColorBlender.blendColors(themeColor, baseColor);
                    states[2] = ThemeColors.focusedState;
                    colors[2] = ColorBlender.blendColors(themeColor, baseColor);
                    states[3] = ThemeColors.emptyState;
                    colors[3] = baseColor;
                    return new ColorStateList(states, colors);
                }

                public final ColorStateList createControlHighlightColors(Context context) {
                    // Same four-state list with colorAccent as base, used for btnColored.
                    return createColorStateList(context, ThemeColors.getThemeColor(context, ThemeAttrs.colorAccent));
                }

                public final ColorStateList createControlColors(Context context) {
                    // Same four-state list with colorButtonNormal as base, used for
                    // btnDefaultShape.
                    return createColorStateList(context, ThemeColors.getThemeColor(context, ThemeAttrs.colorButtonNormal));
                }

                public final ColorStateList createButtonColorStateList(Context context) {
                    int[][] states = new int[3][];
                    int[] colors = new int[3];
                    ColorStateList colorStateList = ThemeColors.resolveColorStateList(context, ThemeAttrs.colorSwitchThumbNormal);
                    // With no stateful theme list, each color is read separately from theme
                    // attributes; otherwise the disabled and resting colors come from that list,
                    // using 0 if it has no disabled match. Checked always uses
                    // colorControlActivated.
                    if (colorStateList == null || !colorStateList.isStateful()) {
                        states[0] = ThemeColors.disabledState;
                        colors[0] = ThemeColors.getDisabledColor(context, ThemeAttrs.colorSwitchThumbNormal);
                        states[1] = ThemeColors.checkedState;
                        colors[1] = ThemeColors.getThemeColor(context, ThemeAttrs.colorControlActivated);
                        states[2] = ThemeColors.emptyState;
                        colors[2] = ThemeColors.getThemeColor(context, ThemeAttrs.colorSwitchThumbNormal);
                    } else {
                        states[0] = ThemeColors.disabledState;
                        colors[0] = colorStateList.getColorForState(states[0], 0);
                        states[1] = ThemeColors.checkedState;
                        colors[1] = ThemeColors.getThemeColor(context, ThemeAttrs.colorControlActivated);
                        states[2] = ThemeColors.emptyState;
                        colors[2] = colorStateList.getDefaultColor();
                    }
                    return new ColorStateList(states, colors);
                }

                public final void applyTint(Drawable drawable, int color, PorterDuff.Mode mode) {
                    if (DrawableHelper.shouldMutate(drawable)) {
                        drawable = drawable.mutate();
                    }
                    // A null mode falls back to SRC_IN.
                    drawable.setColorFilter(DrawableTintManager.getColorFilter(color, mode != null ? mode : DrawableTintManager.getTintMode()));
                }
            });
        }
    }

    public static void tintDrawable(Drawable drawable, TintInfo tintInfo, int[] stateSet) {
        // Tinting from a TintInfo for the given state set is done by ResourceManager.
        ResourceManager.tintDrawable(drawable, tintInfo, stateSet);
    }
}
