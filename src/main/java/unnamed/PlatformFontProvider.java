/*
 * Builds Typeface objects with the android.graphics.fonts API from three sources: font resource
 * family entries, a single font resource, or font files opened through a content provider. Each
 * path creates Font objects, collects them into one FontFamily and wraps that in a
 * CustomFallbackBuilder with a style. A font that fails with IOException is left out, and any
 * other exception makes the method return null. findBestFont is not supported here and always
 * throws.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class PlatformFontProvider extends TypefaceProvider {
    @Override // unnamed.TypefaceProvider
    public FontContract.FontFileResult findBestFont(FontContract.FontFileResult[] fontFileResultArr, int i) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override // unnamed.TypefaceProvider
    public Typeface createFromFamily(Context context, FontResourceParser.FontFamilyEntry familyEntry, Resources resources, int i) {
        try {
            FontResourceParser.FontFileEntry[] entries = familyEntry.getEntries();
            FontFamily.Builder builder = null;
            for (FontResourceParser.FontFileEntry entry : entries) {
                try {
                    Font build = new Font.Builder(resources, entry.getResourceId()).setWeight(entry.getWeight()).setSlant(entry.isItalic() ? 1 : 0).setTtcIndex(entry.getTtcIndex()).setFontVariationSettings(entry.getVariationSettings()).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(build);
                    } else {
                        builder.addFont(build);
                    }
                } catch (IOException ignored) {
                }
            }
            if (builder == null) {
                return null;
            }
            // Bit 1 of i selects weight 700 over 400 and bit 2 selects italic slant, so i = 3 asks
            // for bold italic.
            return new Typeface.CustomFallbackBuilder(builder.build()).setStyle(new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0)).build();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override // unnamed.TypefaceProvider
    public Typeface createFromResources(Context context, Resources resources, int i, String str, int style) {
        try {
            Font build = new Font.Builder(resources, i).build();
            return new Typeface.CustomFallbackBuilder(new FontFamily.Builder(build).build()).setStyle(build.getStyle()).build();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override // unnamed.TypefaceProvider
    public Typeface createFromFonts(Context context, CancellationSignal cancellationSignal, FontContract.FontFileResult[] fontFileResultArr, int i) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (FontContract.FontFileResult fontFileResult : fontFileResultArr) {
                try {
                    // Opened read-only with the cancellation signal; a cancelled request throws an
                    // unchecked exception, which ends the whole call with null.
                    ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(fontFileResult.getUri(), "r", cancellationSignal);
                    // A provider that returns no descriptor for the URI leaves that font out.
                    if (openFileDescriptor == null) {
                        if (openFileDescriptor != null) {
                            openFileDescriptor.close();
                        }
                    } else {
                        try {
                            Font build = new Font.Builder(openFileDescriptor).setWeight(fontFileResult.getWeight()).setSlant(fontFileResult.isItalic() ? 1 : 0).setTtcIndex(fontFileResult.getTtcIndex()).build();
                            if (builder == null) {
                                builder = new FontFamily.Builder(build);
                            } else {
                                builder.addFont(build);
                            }
                            if (openFileDescriptor != null) {
                                openFileDescriptor.close();
                            }
                        } catch (Throwable t) {
                            if (openFileDescriptor != null) {
                                try {
                                    openFileDescriptor.close();
                                } catch (Throwable closeError) {
                                    t.addSuppressed(closeError);
                                }
                            }
                            throw t;
                        }
                    }
                } catch (IOException ignored) {
                }
            }
            if (builder == null) {
                return null;
            }
            return new Typeface.CustomFallbackBuilder(builder.build()).setStyle(new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0)).build();
        } catch (Exception ignored) {
            return null;
        }
    }
}
