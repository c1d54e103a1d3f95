package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

/**
 * Helper for accessing features in {@link Typeface}.
 */
public abstract class TypefaceCompat {
    public static TypefaceProvider IMPL;
    public static final LruCache typefaceCache;

    static {
        // The provider is chosen once, at class load, from the newest API level down. The API 24
        // variant is used only if it reports itself available; otherwise the base provider is
        // used.
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new PlatformFontProvider();
        } else if (Build.VERSION.SDK_INT >= 28) {
            IMPL = new Api28FontProvider();
        } else if (Build.VERSION.SDK_INT >= 26) {
            IMPL = new Api26FontProvider();
        } else if (Build.VERSION.SDK_INT >= 24 && Api24FontProvider.isAvailable()) {
            IMPL = new Api24FontProvider();
        } else {
            IMPL = new BaseFontProvider();
        }

        // Shared by every caller and keyed by createResourceCacheKey, with a capacity of 16
        // entries.
        typefaceCache = new LruCache(16);
    }


    /**
     * Create a Typeface with the specified font family and the
     * {@link Typeface}.
     *
     * @param context Context for the operation.
     * @param family  The family for the Typeface.
     * @param weight  The style passed to Typeface.create.
     * @return The Typeface.
     */
    public static Typeface create(Context context, Typeface family,
            int weight) {
        // The context is only checked for null; the typeface comes from family and weight alone.
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }

        return Typeface.create(family, weight);
    }

    /**
     * Create a typeface object given a font entry.
     */
    public static Typeface createFromFontInfo(Context context,
            CancellationSignal cancellationSignal,
            FontQueryResult.FontFileResult[] fonts, int style) {
        return IMPL.createFromFonts(context, cancellationSignal, fonts, style);
    }


    /**
     * Create a typeface object given a font entry; a matching system font family is used first.
     *
     * @return reference to the typeface
     */
    public static Typeface createFromFontFamilyResult(Context context,
            FontResolution.FontEntry family, Resources resources, int id, int style,
            FontResourcesCompat.FontCallback fontCallback, Handler handler,
            boolean isRequestFetch) {
        Typeface typeface;
        // A system family named by the entry wins and is returned straight away, so it is never
        // put in typefaceCache under this resource id.
        if (family instanceof FontResolution.ProviderFontEntry) {
            FontResolution.ProviderFontEntry providerEntry =
                    (FontResolution.ProviderFontEntry) family;
            Typeface systemTypeface =
                    createFromSystemFontFamilyName(providerEntry.getSystemFontFamilyName());
            if (systemTypeface != null) {
                if (fontCallback != null) {
                    fontCallback.notifySuccess(systemTypeface, handler);
                }
                return systemTypeface;
            }
            // For a requested fetch, the call blocks only when the entry's status code is 0.
            // Otherwise it blocks exactly when there is no callback. The TTC index is passed only
            // for requested fetches, and -1 otherwise.
            final boolean isBlockingFetch = isRequestFetch ? providerEntry.getStatusCode() == 0
                    : fontCallback == null;
            typeface = FontQueryResult.query(
                    context, providerEntry.getRequest(), style, isBlockingFetch,
                    isRequestFetch ? providerEntry.getTtcIndex() : -1,
                    FontResourcesCompat.FontCallback.resolveHandler(handler),
                    new FontCallbackAdapter(fontCallback));
        } else {
            // Any entry that is not a provider entry is cast to FileFontEntry, so any other
            // subtype throws ClassCastException.
            typeface = IMPL.createFromFamily(context,
                    (FontResolution.FileFontEntry) family, resources, style);
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.notifySuccess(typeface, handler);
                } else {
                    fontCallback.notifyFailure(
                            -3, handler);
                }
            }
        }
        // Only non-null results are cached, so a failed load is retried on the next request.
        if (typeface != null) {
            typefaceCache.put(createResourceCacheKey(resources, id, style), typeface);
        }
        return typeface;
    }

    /**
     * Create a typeface object given a resources and a id.
     *
     * @param context   Context for the operation.
     * @param resources the resources to load from
     * @param id        the resource id
     * @param path      the font path
     * @param style     the desired typeface style
     * @return reference to the typeface with the desired properties
     */
    public static Typeface createFromResourcesFontFile(
            Context context, Resources resources, int id,
            String path, int style) {
        final Typeface typeface = IMPL.createFromResources(context, resources, id, path, style);
        if (typeface != null) {
            final String key = createResourceCacheKey(resources, id, style);
            typefaceCache.put(key, typeface);
        }
        return typeface;
    }


    public static String createResourceCacheKey(Resources resources, int id, int style) {
        // Example: package "app", id 2131296256 and style 1 give "app-2131296256-1".
        // getResourcePackageName throws for an id that the resources don't know.
        return resources.getResourcePackageName(id) + "-" + id + "-" + style;
    }

    /**
     * Get a cached Typeface for the given id. Returns null if it's not cached.
     *
     * @param resources to create the typeface
     * @param id        to create the typeface
     * @param style     to create the typeface
     * @return A cached typeface.
     */
    public static Typeface getCachedTypeface(Resources resources, int id, int style) {
        final String key = createResourceCacheKey(resources, id, style);
        return (Typeface) typefaceCache.get(key);
    }

    public static Typeface createFromSystemFontFamilyName(
            String systemFontFamilyName) {
        if (systemFontFamilyName == null || systemFontFamilyName.isEmpty()) {
            return null;
        }
        // Typeface.create falls back to the default for an unknown name. A result equal to the
        // default is therefore treated as "not found", so naming the default family itself also
        // returns null.
        final Typeface typeface = Typeface.create(systemFontFamilyName, Typeface.NORMAL);
        final Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        return (typeface != null && !typeface.equals(defaultTypeface)) ? typeface : null;
    }

    public static class FontCallbackAdapter extends FontQueryResult.FontRequestCallback {
        public FontResourcesCompat.FontCallback mCallback;

        public FontCallbackAdapter(FontResourcesCompat.FontCallback callback) {
            mCallback = callback;
        }

        /**
         * Both callbacks do nothing when no FontCallback was given.
         */
        @Override
        public void onTypefaceRetrieved(Typeface typeface) {
            if (mCallback != null) {
                mCallback.onFontRetrieved(typeface);
            }
        }

        @Override
        public void onTypefaceRequestFailed(int reason) {
            if (mCallback != null) {
                mCallback.onFailure(reason);
            }
        }
    }
}
