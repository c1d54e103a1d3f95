/*
 * Base for building Typeface objects from font families, font file results, raw resources or
 * streams. Resource and stream sources are first written to a temporary file through
 * FontResourceUtil and loaded with Typeface.createFromFile. The file is deleted afterwards.
 * findBestMatch scores candidates against a requested style through the FontAttributes callbacks,
 * and findBestFont applies it to FontFileResult arrays.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TypefaceProvider {
    public ConcurrentHashMap typefaceCache;

    public abstract Typeface createFromFamily(Context context, FontFamilyEntry entry, Resources resources, int style);

    public abstract Typeface createFromFonts(Context context, CancellationSignal cancellationSignal, FontFileResult[] fonts, int style);

    // Picks the candidate whose weight and italic flag are closest to the requested style
    public static Object findBestMatch(Object[] objects, int targetStyle, FontAttributes attributes) {
        // Style bit 1 asks for weight 700 instead of 400, and bit 2 asks for italic. The score is
        // twice the weight distance plus 1 for an italic mismatch. For style 3, a 700 upright font
        // scores 1 and a 400 italic font scores 600, so the upright one wins.
        int targetWeight = (targetStyle & 1) == 0 ? 400 : 700;
        boolean targetItalic = (targetStyle & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object current : objects) {
            int currentScore = (Math.abs(attributes.getWeight(current) - targetWeight) * 2) + (attributes.isItalic(current) == targetItalic ? 0 : 1);
            // The strict comparison keeps the earliest candidate on ties; an empty array returns
            // null.
            if (best == null || bestScore > currentScore) {
                bestScore = currentScore;
                best = current;
            }
        }
        return best;
    }

    public TypefaceProvider() {
        this.typefaceCache = new ConcurrentHashMap();
    }

    public Typeface createFromResources(Context context, Resources resources, int resId, String path, int style) {
        File tmpFile = FontResourceUtil.createTempFontFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (FontResourceUtil.copyResourceToFile(tmpFile, resources, resId)) {
                Typeface typefaceFromFile = Typeface.createFromFile(tmpFile.getPath());
                return typefaceFromFile;
            }
            // A failed copy returns null, and the finally block still removes the temp file.
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    public Typeface createFromStream(Context context, InputStream is) {
        File tmpFile = FontResourceUtil.createTempFontFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            if (FontResourceUtil.writeStreamToFile(tmpFile, is)) {
                Typeface typefaceFromFile = Typeface.createFromFile(tmpFile.getPath());
                return typefaceFromFile;
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tmpFile.delete();
        }
    }

    public FontFileResult findBestFont(FontFileResult[] fonts, int style) {
        return (FontFileResult) findBestMatch(fonts, style, new FontAttributes() {
            @Override
            public boolean isItalic(Object a) {
                return ((FontFileResult) a).isItalic();
            }

            @Override
            public int getWeight(Object a) {
                return ((FontFileResult) a).getWeight();
            }
        });
    }

    public interface FontAttributes {
        int getWeight(Object font);

        boolean isItalic(Object font);
    }
}
