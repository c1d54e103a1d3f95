package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.minimap.R;
import com.autonavi.skin.SkinAttrs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Applies the day or night skin to views. Each view keeps its day and night resources in its
 * {@link SkinAttrs}; registered views and listeners are re-skinned whenever the mode changes.
 * Views and listeners are held weakly, so a registration never keeps a page alive.
 */
public class SkinManager {

    /** Tells the current mode, for instance the night-mode manager of the map. */
    public interface NightModeProvider {
        boolean isNightMode();
    }

    private static final SkinManager INSTANCE = new SkinManager();

    /** Registered views; the value tells whether their child views follow too. */
    private final Map<View, Boolean> views = new WeakHashMap<>();
    private final Set<ThemeChangeListener> themeListeners =
            Collections.newSetFromMap(new WeakHashMap<ThemeChangeListener, Boolean>());
    private final Set<DayNightListener> dayNightListeners =
            Collections.newSetFromMap(new WeakHashMap<DayNightListener, Boolean>());
    private NightModeProvider nightModeProvider;
    private boolean nightMode;

    private SkinManager() {
    }

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void setNightModeProvider(NightModeProvider provider) {
        nightModeProvider = provider;
    }

    /** The provider's mode when one is set, else the mode applied last. */
    public boolean isNightMode() {
        return nightModeProvider != null ? nightModeProvider.isNightMode() : nightMode;
    }

    /** The skin views get when no mode is given: the current mode. */
    public boolean getDefaultSkin() {
        return isNightMode();
    }

    // ---- registration ----

    /** Registers the view so it follows mode changes, and gives it the current skin. */
    public void register(View view) {
        bind(view, false);
    }

    public void registerView(View view) {
        bind(view, false);
    }

    public void addSkinView(View view) {
        bind(view, true);
    }

    /** Applies the current skin to the view and, when followChanges is set, registers it. */
    public void addSkinView(View view, boolean followChanges) {
        if (view == null) {
            return;
        }
        if (followChanges) {
            views.put(view, Boolean.FALSE);
        }
        applySkin(view, isNightMode(), false);
    }

    public void addSkinTextView(TextView view) {
        addSkinView(view, true);
    }

    /** Registers the view, its children too when recursive, and applies the current skin. */
    public void bind(View view, boolean recursive) {
        if (view == null) {
            return;
        }
        views.put(view, recursive);
        applySkin(view, isNightMode(), recursive);
    }

    /** Stops re-skinning the view. */
    public void unbind(View view) {
        if (view == null) {
            return;
        }
        views.remove(view);
        if (view instanceof ThemeChangeListener) {
            themeListeners.remove(view);
        }
        if (view instanceof DayNightListener) {
            dayNightListeners.remove(view);
        }
    }

    /** Stops re-skinning the view and forgets its day and night resources. */
    public void release(View view) {
        unbind(view);
        SkinAttrs.remove(view);
    }

    public void addListener(ThemeChangeListener listener) {
        if (listener != null) {
            themeListeners.add(listener);
        }
    }

    public void addViewListener(ThemeChangeListener listener) {
        addListener(listener);
    }

    public void registerListener(DayNightListener listener) {
        if (listener != null) {
            dayNightListeners.add(listener);
        }
    }

    // ---- applying ----

    public void applySkin(View view) {
        applySkin(view, isNightMode(), true);
    }

    public void applySkin(View view, boolean recursive) {
        applySkin(view, isNightMode(), recursive);
    }

    /**
     * Gives the view the skin of the given mode: its own day/night resources, its theme callback,
     * and with recursive the same for every child view.
     */
    public void applySkin(View view, boolean nightMode, boolean recursive) {
        if (view == null) {
            return;
        }
        SkinAttrs attrs = SkinAttrs.peek(view);
        if (attrs != null) {
            attrs.apply(view, nightMode);
        }
        if (view instanceof ThemeChangeListener) {
            ((ThemeChangeListener) view).applyTheme(nightMode);
        }
        if (view instanceof DayNightListener) {
            ((DayNightListener) view).onDayNightChanged(nightMode);
        }
        if (recursive && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i), nightMode, true);
            }
        }
    }

    public void apply(View view) {
        applySkin(view, isNightMode(), true);
    }

    public void apply(View view, boolean nightMode, boolean recursive) {
        applySkin(view, nightMode, recursive);
    }

    /** Re-applies the current skin to the view and its children. */
    public void refreshSkin(View view) {
        applySkin(view, isNightMode(), true);
    }

    /** Re-applies the current skin to the view alone, after its resources changed. */
    public void refreshView(View view) {
        applySkin(view, isNightMode(), false);
    }

    /** Registers the view, and its children too when recursive, and applies the current skin. */
    public void register(View view, boolean recursive) {
        bind(view, recursive);
    }

    /** Re-applies the current skin to the view, and to its children when recursive. */
    public void updateSkin(View view, boolean recursive) {
        applySkin(view, isNightMode(), recursive);
    }

    public void updateSkin(View view, boolean nightMode, boolean recursive) {
        applySkin(view, nightMode, recursive);
    }

    public void updateView(View view) {
        refreshView(view);
    }

    public void applyTo(View view) {
        refreshView(view);
    }

    public void applyToTree(View view, boolean recursive) {
        applySkin(view, isNightMode(), recursive);
    }

    /** Switches the mode of the whole app and applies it to the given view. */
    public void applyDayNightMode(View view, boolean nightMode, boolean recursive) {
        setNightMode(nightMode);
        applySkin(view, nightMode, recursive);
    }

    public void applyNightSkin(View view, boolean nightMode, boolean recursive) {
        applyDayNightMode(view, nightMode, recursive);
    }

    /** Gives a divider line the day and night line colours. */
    public void setDividerSkin(View divider) {
        if (divider == null) {
            return;
        }
        SkinAttrs.of(divider).setBackground(R.color.line_s_day_bgcolor, R.color.line_s_night_bgcolor);
        applySkin(divider, isNightMode(), false);
    }

    /** On a change of mode, re-skins every registered view and tells the listeners. */
    private void setNightMode(boolean night) {
        if (nightMode == night) {
            return;
        }
        nightMode = night;
        SkinState.NIGHT_MODE = night;
        for (Map.Entry<View, Boolean> entry : new ArrayList<>(views.entrySet())) {
            applySkin(entry.getKey(), night, entry.getValue());
        }
        for (ThemeChangeListener listener : new ArrayList<>(themeListeners)) {
            listener.applyTheme(night);
        }
        for (DayNightListener listener : new ArrayList<>(dayNightListeners)) {
            listener.onDayNightChanged(night);
        }
    }
}
