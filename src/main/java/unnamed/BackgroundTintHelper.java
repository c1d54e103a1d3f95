/*
 * Tracks and applies the background tint of one View from two sources. One is an internal tint
 * list resolved from a background resource id through DrawableTintManager; the other is a tint
 * list or mode set explicitly by callers. Attribute loading, background changes and the tint
 * setters all update TintInfo fields and then call applySupportBackgroundTint, which tints the
 * view's current background drawable. That method prefers tint stored on the view through
 * ViewCompatUtil when compat tinting applies, then the explicit tint, and lastly the internal one.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Helper for applying background tint to a {@link android.view.View}
 */
public class BackgroundTintHelper {

    public final View view;
    public final DrawableTintManager tintManager;
    /**
     * Non-null only while a tint list resolved from backgroundResId exists; a null list drops the
     * whole object.
     */
    public TintInfo internalBackgroundTint;
    /**
     * Created lazily by the public setters; when compat tinting does not handle the drawable, it
     * takes priority over the internal tint.
     */
    public TintInfo backgroundTint;
    /**
     * Scratch object reused and cleared on every applyTintFromResources call, so no tint values
     * carry over between calls.
     */
    public TintInfo tmpTintInfo;

    /**
     * -1 means the background did not come from a resource id; onSetBackgroundDrawable resets it
     * to that.
     */
    public int backgroundResId = -1;

    public BackgroundTintHelper(View view) {
        this.view = view;
        this.tintManager = DrawableTintManager.getInstance();
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {

        final Context context = view.getContext();
        final int[] attributes = R.styleable.UserDrawableAttr;
        final StyledAttributes sa =
                StyledAttributes.obtainStyledAttributes(context, attrs, attributes, defStyleAttr, 0);

        // Save the styled attribute data on the view
        ViewCompatUtil.saveAttributes(view, view.getContext(), attributes, attrs, sa.getTypedArray(), defStyleAttr, 0);

        try {
            // Then read the background tint
            if (sa.hasValue(R.styleable.UserDrawableAttr_backgroundTintCustom)) {
                // The custom attribute's resource id is resolved through the tint manager, and a
                // null result leaves the internal tint as it was.
                backgroundResId = sa.getResourceId(R.styleable.UserDrawableAttr_backgroundTintCustom, -1);
                ColorStateList csl = tintManager.
                        getColorStateList(view.getContext(), backgroundResId);
                if (csl != null) {
                    setInternalBackgroundTint(csl);
                }
            }
            if (sa.hasValue(R.styleable.UserDrawableAttr_backgroundTint)) {
                // The standard tint list and mode are stored on the view, where
                // applyTintFromResources later reads them back.
                ViewCompatUtil.setBackgroundTintList(view, sa.getColorStateList(
                        R.styleable.UserDrawableAttr_backgroundTint));
            }
            if (sa.hasValue(R.styleable.UserDrawableAttr_backgroundTintMode)) {
                // The -1 default only matters if the value cannot be read as an int; null is the
                // fallback mode when the int does not map to one.
                ViewCompatUtil.setBackgroundTintMode(view, TintModeUtils.parseTintMode(
                        sa.getInt(R.styleable.UserDrawableAttr_backgroundTintMode, -1), null));
            }
        } finally {
            // Recycling in finally returns the typed attributes even if reading one of them
            // throws.
            sa.recycle();
        }

    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        // If the tint manager is missing, the list is null, which clears any internal tint.
        final ColorStateList tintList = tintManager != null
                ? tintManager.getColorStateList(view.getContext(), resId) : null;
        setInternalBackgroundTint(tintList);
        applySupportBackgroundTint();
    }

    public void onSetBackgroundDrawable(Drawable background) {
        backgroundResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    /**
     * A non-null list reuses the existing TintInfo. A null list discards the object, so
     * shouldUseCompatTint then sees no internal tint.
     */
    public void setInternalBackgroundTint(ColorStateList tint) {
        if (tint != null) {
            if (internalBackgroundTint == null) {
                internalBackgroundTint = new TintInfo();
            }
            internalBackgroundTint.tintList = tint;
            internalBackgroundTint.hasTintList = true;
        } else {
            internalBackgroundTint = null;
        }
        applySupportBackgroundTint();
    }

    public void setSupportBackgroundTintList(ColorStateList tint) {
        if (backgroundTint == null) {
            backgroundTint = new TintInfo();
        }
        backgroundTint.tintList = tint;
        backgroundTint.hasTintList = true;

        applySupportBackgroundTint();
    }

    public ColorStateList getSupportBackgroundTintList() {
        return backgroundTint != null ? backgroundTint.tintList : null;
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (backgroundTint == null) {
            backgroundTint = new TintInfo();
        }
        backgroundTint.tintMode = tintMode;
        backgroundTint.hasTintMode = true;

        applySupportBackgroundTint();
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return backgroundTint != null ? backgroundTint.tintMode : null;
    }

    public void applySupportBackgroundTint() {
        final Drawable background = view.getBackground();
        if (background != null) {
            // The first branch that applies wins. When compat tinting is on and the view carries
            // its own tint list or mode, the explicit and internal tints are not applied.
            if (shouldUseCompatTint() && applyTintFromResources(background)) {
                // cool its handled
            } else if (backgroundTint != null) {
                DrawableTintManager.tintDrawable(background, backgroundTint, view.getDrawableState());
            } else if (internalBackgroundTint != null) {
                DrawableTintManager.tintDrawable(background, internalBackgroundTint,
                        view.getDrawableState());
            }
        }
    }

    public final boolean shouldUseCompatTint() {
        // Above API 21, compat tinting applies only when an internal tint exists; at API 21 it
        // always applies; below it never does. For example, on API 23 with no internal tint,
        // applySupportBackgroundTint goes straight to the explicit tint.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return internalBackgroundTint != null;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return false;
    }

    public final boolean applyTintFromResources(Drawable d) {
        if (this.tmpTintInfo == null) {
            this.tmpTintInfo = new TintInfo();
        }
        final TintInfo info = this.tmpTintInfo;

        info.clear();

        // These values were stored on the view by ViewCompatUtil, for example during
        // loadFromAttributes.
        final ColorStateList tintList = ViewCompatUtil.getBackgroundTintList(view);
        if (tintList != null) {
            info.hasTintList = true;
            info.tintList = tintList;
        }

        final PorterDuff.Mode tintMode = ViewCompatUtil.getBackgroundTintMode(view);
        if (tintMode != null) {
            info.hasTintMode = true;
            info.tintMode = tintMode;
        }

        // If neither of tint list and tint mode were set on the view, we're
        // not handling it
        if (!info.hasTintList && !info.hasTintMode) {
            return false;
        }

        // Returning true tells applySupportBackgroundTint that the drawable is tinted, so the
        // explicit and internal tints are skipped.
        DrawableTintManager.tintDrawable(d, info, view.getDrawableState());
        return true;
    }

}
