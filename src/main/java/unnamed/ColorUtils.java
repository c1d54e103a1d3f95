package unnamed;

import android.graphics.Color;

public abstract class ColorUtils {
    public static final ThreadLocal threadLocalCache = new ThreadLocal<>();

    /**
     * Per-channel blend weighted by both alphas and divided by the result alpha; 0 result alpha
     * returns 0 to avoid dividing by zero. E.g. red 255 at alpha 128 over red 0 at alpha 255 gives
     * 255*255*128 / (255*255) = 128.
     */
    public static int blendChannel(int foreground, int foregroundAlpha, int background, int backgroundAlpha, int alpha) {
        return alpha == 0 ? 0 : (foreground * 255 * foregroundAlpha + background * (255 - foregroundAlpha) * backgroundAlpha) / (alpha * 255);
    }

    /**
     * E.g. foreground alpha 128 over background alpha 0 gives 255 - 255*127/255 = 128.
     */
    public static int screenAlpha(int foregroundAlpha, int backgroundAlpha) {
        return 255 - (255 - backgroundAlpha) * (255 - foregroundAlpha) / 255;
    }

    public static int blendColors(int foreground, int background) {
        int backgroundAlpha = Color.alpha(background);
        int foregroundAlpha = Color.alpha(foreground);
        int alpha = screenAlpha(foregroundAlpha, backgroundAlpha);
        return Color.argb(alpha, blendChannel(Color.red(foreground), foregroundAlpha, Color.red(background), backgroundAlpha, alpha), blendChannel(Color.green(foreground), foregroundAlpha, Color.green(background), backgroundAlpha, alpha), blendChannel(Color.blue(foreground), foregroundAlpha, Color.blue(background), backgroundAlpha, alpha));
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            // 16777215 keeps the low 24 color bits and alpha fills the top byte; e.g. 0xFF112233
            // with 0x80 gives 0x80112233. Alpha outside 0–255 throws.
            return 16777215 & color | alpha << 24;
        } else {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
    }
}
