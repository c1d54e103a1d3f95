package com.autonavi.skin;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.autonavi.minimap.R;

import unnamed.DayNightListener;
import unnamed.SkinManager;
import unnamed.ThemeUtils;

/**
 * The day and night resources of one view (background, text colour, hint colour, image), kept
 * beside the view so that any view can be skinned and re-skinned when the mode changes.
 */
public class SkinAttrs {
    private static final Map<View, SkinAttrs> ATTRS = new WeakHashMap<>();

    public ResBean background;
    public ResBean textColor;
    public ResBean hintTextColor;
    public ResBean image;
    private List<DayNightListener> listeners;

    /** The attributes of the view, created on first use. */
    public static SkinAttrs of(View view) {
        SkinAttrs attrs = ATTRS.get(view);
        if (attrs == null) {
            attrs = new SkinAttrs();
            ATTRS.put(view, attrs);
        }
        return attrs;
    }

    /** Gives a view with pairs the app's mode (ThemeUtils, as the pages' night listener) each time it is put on the screen: a menu shown after a change. */
    private static final View.OnAttachStateChangeListener ON_SHOWN = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            of(view).apply(view, ThemeUtils.isNightMode());
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    };

    /**
     * Takes the pairs the layout gives the view: android:background with app:background4Night,
     * android:textColor with app:textColor4Night.
     */
    public static void read(View view, AttributeSet set) {
        TypedArray a = view.getContext().obtainStyledAttributes(set, R.styleable.SkinAttrs);
        int background = a.getResourceId(R.styleable.SkinAttrs_background4Night, 0);
        int textColor = a.getResourceId(R.styleable.SkinAttrs_textColor4Night, 0);
        if (background != 0) {
            of(view).setBackground(a.getResourceId(R.styleable.SkinAttrs_android_background, 0), background);
        }
        if (textColor != 0) {
            of(view).setTextColor(a.getResourceId(R.styleable.SkinAttrs_android_textColor, 0), textColor);
        }
        if (background != 0 || textColor != 0) {
            view.addOnAttachStateChangeListener(ON_SHOWN);
        }
        a.recycle();
    }

    /** The attributes of the view, or null when none were set. */
    public static SkinAttrs peek(View view) {
        return view == null ? null : ATTRS.get(view);
    }

    /** Forgets the attributes of the view. */
    public static void remove(View view) {
        ATTRS.remove(view);
    }

    public void setBackground(int day, int night) {
        background = new ResBean(day, night);
    }

    public void setTextColor(int day, int night) {
        textColor = new ResBean(day, night);
    }

    public void setHintTextColor(int day, int night) {
        hintTextColor = new ResBean(day, night);
    }

    public void setImageResource(int day, int night) {
        image = new ResBean(day, night);
    }

    /** Registers the view with the skin manager so that it follows mode changes. */
    public void registerView(View view) {
        SkinManager.getInstance().register(view);
    }

    /** Adds a listener told of each mode applied to the view. */
    public void addDayNightListener(DayNightListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Sets the resources of the given mode on the view and tells the listeners. */
    public void apply(View view, boolean nightMode) {
        applyBackground(view, nightMode);
        applyTextColor(view, nightMode);
        applyHintTextColor(view, nightMode);
        applyImage(view, nightMode);
        if (listeners != null) {
            for (DayNightListener listener : new ArrayList<>(listeners)) {
                listener.onDayNightChanged(nightMode);
            }
        }
    }

    public void applyBackground(View view, boolean nightMode) {
        if (background != null) {
            view.setBackgroundResource(background.get(nightMode));
        }
    }

    public void applyTextColor(View view, boolean nightMode) {
        if (textColor != null && view instanceof TextView) {
            ColorStateList colors = colorsOf(view, textColor.get(nightMode));
            if (colors != null) {
                ((TextView) view).setTextColor(colors);
            }
        }
    }

    public void applyHintTextColor(View view, boolean nightMode) {
        if (hintTextColor != null && view instanceof TextView) {
            ColorStateList colors = colorsOf(view, hintTextColor.get(nightMode));
            if (colors != null) {
                ((TextView) view).setHintTextColor(colors);
            }
        }
    }

    public void applyImage(View view, boolean nightMode) {
        if (image != null && view instanceof ImageView) {
            ((ImageView) view).setImageResource(image.get(nightMode));
        }
    }

    private static ColorStateList colorsOf(View view, int id) {
        if (id == 0) {
            return null;
        }
        return view.getResources().getColorStateList(id, view.getContext().getTheme());
    }
}
