/*
 * Manages image tinting for one ImageView. The setters store a tint list or mode in imageTint and
 * re-tint the current drawable at once. loadFromAttributes reads the src, tint and tint-mode
 * attributes from XML, and setImageResource swaps the drawable before tint is applied again.
 * applySupportImageTint picks its tint source in order: first the view's own tint read through
 * ImageViewTintCompat, when shouldApplyFrameworkTint allows it, then imageTint, then defaultTint.
 * tmpTint is scratch state used only on that first path.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTintHelper {
    /**
     * Fallback tint, used only when imageTint is unset. Above API 21 a non-null value is also what
     * enables the framework-tint path.
     */
    public TintInfo defaultTint;
    public TintInfo imageTint;
    public final ImageView imageView;
    /**
     * Scratch TintInfo, created on first use and then reused by applyTintToDrawable so that no new
     * object is allocated on each call.
     */
    public TintInfo tmpTint;

    public ImageViewTintHelper(ImageView view) {
        this.imageView = view;
    }

    /**
     * imageTint is created lazily. hasTintList marks the list as explicitly set, even when the
     * list passed in is null.
     */
    public void setSupportImageTintList(ColorStateList list) {
        if (this.imageTint == null) {
            this.imageTint = new TintInfo();
        }
        this.imageTint.tintList = list;
        this.imageTint.hasTintList = true;
        applySupportImageTint();
    }

    public ColorStateList getSupportImageTintList() {
        return this.imageTint != null ? this.imageTint.tintList : null;
    }

    public void setSupportImageTintMode(PorterDuff.Mode mode) {
        if (this.imageTint == null) {
            this.imageTint = new TintInfo();
        }
        this.imageTint.tintMode = mode;
        this.imageTint.hasTintMode = true;
        applySupportImageTint();
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        return this.imageTint != null ? this.imageTint.tintMode : null;
    }

    public void loadFromAttributes(AttributeSet set, int defStyle) {
        StyledAttributes a = StyledAttributes.obtain(this.imageView.getContext(), set, ResourceIds3.IMAGE_VIEW, defStyle, 0);
        ViewCompatUtil.saveAttributeData(this.imageView, this.imageView.getContext(), ResourceIds3.IMAGE_VIEW, set, a.getTypedArray(), defStyle, 0);
        // The try/finally recycles the styled attributes even if a drawable lookup or a tint parse
        // throws.
        try {
            Drawable originalDrawable = this.imageView.getDrawable();
            // src is read only when the view has no drawable yet, so a drawable that was set
            // earlier takes precedence over the XML attribute.
            if (originalDrawable == null) {
                int imageId = a.getResourceId(ResourceIds3.IMAGE_VIEW_SRC, -1);
                if (imageId != -1) {
                    originalDrawable = ColorStateListCache.getDrawable(this.imageView.getContext(), imageId);
                    if (originalDrawable != null) {
                        this.imageView.setImageDrawable(originalDrawable);
                    }
                }
            }
            if (originalDrawable != null) {
                TintModeUtils.fixDrawable(originalDrawable);
            }
            if (a.hasValue(ResourceIds3.IMAGE_VIEW_TINT)) {
                ImageViewTintCompat.setImageTintList(this.imageView, a.getColorStateList(ResourceIds3.IMAGE_VIEW_TINT));
            }
            // The raw int attribute is turned into a mode by parseTintMode, with null given as the
            // fallback mode.
            if (a.hasValue(ResourceIds3.IMAGE_VIEW_TINT_MODE)) {
                ImageViewTintCompat.setImageTintMode(this.imageView, TintModeUtils.parseTintMode(a.getInt(ResourceIds3.IMAGE_VIEW_TINT_MODE, -1), null));
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * A resId of 0 clears the image. Any other id loads and fixes the drawable before it is set,
     * and tint is applied again in both cases.
     */
    public void setImageResource(int resId) {
        if (resId != 0) {
            Drawable drawable = ColorStateListCache.getDrawable(this.imageView.getContext(), resId);
            if (drawable != null) {
                TintModeUtils.fixDrawable(drawable);
            }
            this.imageView.setImageDrawable(drawable);
        } else {
            this.imageView.setImageDrawable(null);
        }
        applySupportImageTint();
    }

    /**
     * Returns false only when the background is a RippleDrawable; a null background yields true.
     */
    public boolean isNotRipple() {
        Drawable backgroundDrawable = this.imageView.getBackground();
        if (backgroundDrawable instanceof RippleDrawable) {
            return false;
        }
        return true;
    }

    public void applySupportImageTint() {
        Drawable drawable = this.imageView.getDrawable();
        if (drawable != null) {
            TintModeUtils.fixDrawable(drawable);
        }
        if (drawable != null) {
            // Short-circuit order matters: applyTintToDrawable runs only when
            // shouldApplyFrameworkTint is true, so on other API levels the stored tints are
            // applied directly.
            if (!shouldApplyFrameworkTint() || !applyTintToDrawable(drawable)) {
                if (this.imageTint != null) {
                    DrawableTintManager.tintDrawable(drawable, this.imageTint, this.imageView.getDrawableState());
                } else if (this.defaultTint != null) {
                    DrawableTintManager.tintDrawable(drawable, this.defaultTint, this.imageView.getDrawableState());
                }
            }
        }
    }

    public final boolean applyTintToDrawable(Drawable drawable) {
        if (this.tmpTint == null) {
            this.tmpTint = new TintInfo();
        }
        TintInfo info = this.tmpTint;
        // The shared scratch object is cleared before it is refilled because it is reused across
        // calls.
        info.clear();
        ColorStateList tintList = ImageViewTintCompat.getImageTintList(this.imageView);
        if (tintList != null) {
            info.hasTintList = true;
            info.tintList = tintList;
        }
        PorterDuff.Mode tintMode = ImageViewTintCompat.getImageTintMode(this.imageView);
        if (tintMode != null) {
            info.hasTintMode = true;
            info.tintMode = tintMode;
        }
        // Returns false when the view reports neither a tint list nor a mode, so the caller falls
        // back to its stored tints.
        if (!info.hasTintList && !info.hasTintMode) {
            return false;
        }
        DrawableTintManager.tintDrawable(drawable, info, this.imageView.getDrawableState());
        return true;
    }

    /**
     * Worked cases: SDK 19 gives false and SDK 21 gives true; SDK 28 gives true only when
     * defaultTint is set.
     */
    public final boolean shouldApplyFrameworkTint() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt <= 21) {
            return sdkInt == 21;
        }
        return this.defaultTint != null;
    }
}
