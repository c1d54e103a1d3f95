/*
 * Loads a ColorStateList for a resource id. Below API level 23 it inflates the list from XML
 * itself and caches it per Context. The cache maps each weakly held Context to a SparseArray from
 * id to entry, and each entry keeps the Configuration it was inflated under. A lookup under a
 * different configuration drops the entry and misses. All cache reads and writes happen under
 * cacheLock. When the id is a plain color, or inflation fails, loading falls back to ContextCompat
 * and caches nothing.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public abstract class ColorStateListCache {

    /**
     * Guards colorStateListCache and the SparseArrays inside it, neither of which is thread-safe
     * on its own.
     */
    public static final Object cacheLock = new Object();
    /**
     * Keeps one TypedValue per thread, so isColorResource can reuse it without sharing it across
     * threads.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();
    /**
     * Weak keys let a Context's entries be dropped once that Context is otherwise unreachable.
     */
    public static final WeakHashMap colorStateListCache = new WeakHashMap(0);

    public ColorStateListCache() {
    }

    public static void addCachedColorStateList(Context context, int id, ColorStateList colorStateList) {
        synchronized (cacheLock) {
            SparseArray entries = (SparseArray) colorStateListCache.get(context);
            if (entries == null) {
                entries = new SparseArray();
                colorStateListCache.put(context, entries);
            }

            // The entry records the configuration current at insert time, which
            // getCachedColorStateList compares against on later lookups.
            entries.append(id, new ColorStateListCache.CachedColorStateList(colorStateList, context.getResources().getConfiguration()));
        }
    }

    public static ColorStateList getCachedColorStateList(Context context, int id) {
        synchronized (cacheLock) {
            SparseArray entries = (SparseArray) colorStateListCache.get(context);
            if (entries != null && entries.size() > 0) {
                ColorStateListCache.CachedColorStateList entry = (ColorStateListCache.CachedColorStateList) entries.get(id);
                if (entry != null) {
                    // A changed configuration, such as a new orientation, makes the cached list
                    // stale, so it is removed and null returned, and the caller inflates it again.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }

                    entries.remove(id);
                }
            }

            return null;
        }
    }

    public static ColorStateList loadColorStateList(Context context, int id) {
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 23 the framework resolves the list with the context theme itself, so the cache
        // is bypassed.
        if (sdkInt >= 23) {
            return context.getColorStateList(id);
        } else {
            ColorStateList colorStateList = getCachedColorStateList(context, id);
            if (colorStateList != null) {
                return colorStateList;
            } else {
                colorStateList = inflateColorStateList(context, id);
                if (colorStateList != null) {
                    addCachedColorStateList(context, id, colorStateList);
                    return colorStateList;
                } else {
                    // Reached when the id is a plain color or XML inflation failed; nothing is
                    // cached, so this path repeats on every call for that id.
                    return ContextCompat.getColorStateList(context, id);
                }
            }
        }
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static TypedValue getTypedValue() {
        TypedValue cached = (TypedValue) typedValueCache.get();
        TypedValue value = cached;
        if (cached == null) {
            value = new TypedValue();
            typedValueCache.set(value);
        }

        return value;
    }

    public static ColorStateList inflateColorStateList(Context context, int id) {
        if (isColorResource(context, id)) {
            // Null here sends loadColorStateList to the ContextCompat path.
            return null;
        } else {
            Resources resources = context.getResources();
            XmlResourceParser parser = resources.getXml(id);

            try {
                // Passing the context theme lets theme attributes referenced in the XML resolve.
                return ColorStateList.createFromXml(resources, parser, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
                return null;
            } finally {
                // The parser is closed on every path, including the failing one.
                parser.close();
            }
        }
    }

    // Resource types 28..31 are plain color ints, not XML color state lists
    public static boolean isColorResource(Context context, int id) {
        Resources resources = context.getResources();
        TypedValue value = getTypedValue();
        // resolveRefs true follows references, so an id that aliases a color is judged by its
        // final type.
        resources.getValue(id, value, true);
        if (value.type >= 28 && value.type <= 31) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pairs an inflated list with the Configuration it was inflated under.
     */
    public static class CachedColorStateList {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public CachedColorStateList(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
