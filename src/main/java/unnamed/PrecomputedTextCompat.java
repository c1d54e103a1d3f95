/*
 * Holds the settings used to lay out and precompute text: a paint, a text direction, a break
 * strategy and a hyphenation frequency. Params is built either through its Builder, whose defaults
 * depend on the API level, or from a platform PrecomputedText.Params. On API 29 and above it also
 * keeps a matching platform object. Equality, hashing and the string form come from the paint's
 * measurement attributes plus the three layout settings, with API-level checks around the
 * attributes the platform added later.
 */
package unnamed;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.Spannable;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class PrecomputedTextCompat implements Spannable {

    /**
     * The fields are final, but the TextPaint is stored by reference, so later changes to that
     * paint show up in comparisons and hashes.
     */
    public static final class Params {
        public final TextDirectionHeuristic textDirection;
        public final TextPaint textPaint;

        /**
         * Non-null only on API 29 and above, where it holds the platform params built with, or
         * copied alongside, the same settings.
         */
        public final PrecomputedText.Params precomputedParams;
        public final int breakStrategy;
        public final int hyphenationFrequency;

        // 使用 Builder 构造 Params 对象
        public static class Builder {

            public final TextPaint textPaint;

            public TextDirectionHeuristic textDirection;
            public int breakStrategy;
            public int hyphenationFrequency;

            public Builder(TextPaint textPaint) {
                this.textPaint = textPaint;
                // Both settings default to 1 on API 23 and above and to 0 below it, where the
                // platform has neither setting.
                if (Build.VERSION.SDK_INT >= 23) {
                    breakStrategy = 1;
                    hyphenationFrequency = 1;
                } else {
                    breakStrategy = 0;
                    hyphenationFrequency = 0;
                }
                // Direction defaults to first-strong with a left-to-right fallback until
                // setTextDirection2 changes it.
                textDirection = TextDirectionHeuristics.FIRSTSTRONG_LTR;
            }

            public PrecomputedTextCompat.Params.Builder setBreakStrategy2(int breakStrategy) {
                this.breakStrategy = breakStrategy;
                return this;
            }

            public PrecomputedTextCompat.Params.Builder setHyphenationFrequency2(int hyphenationFrequency) {
                this.hyphenationFrequency = hyphenationFrequency;
                return this;
            }

            public PrecomputedTextCompat.Params.Builder setTextDirection2(TextDirectionHeuristic textDir) {
                textDirection = textDir;
                return this;
            }

            /**
             * Passes the builder's current values to the four-argument constructor, so setter
             * calls made later do not affect a Params that is already built.
             */
            public PrecomputedTextCompat.Params build2() {
                return new PrecomputedTextCompat.Params(
                        this.textPaint, textDirection, breakStrategy, hyphenationFrequency);
            }
        }

        public Params(TextPaint paint, TextDirectionHeuristic textDir, int strategy, int frequency){
            // The platform builder receives the same four values, so both copies describe the same
            // layout.
            if (Build.VERSION.SDK_INT >= 29) {
                this.precomputedParams = PrecomputedTextApi29.newParamsBuilder(paint)
                        .setBreakStrategy(strategy)
                        .setHyphenationFrequency(frequency)
                        .setTextDirection(textDir)
                        .build();
            } else {
                this.precomputedParams = null;
            }

            this.textPaint = paint;
            this.textDirection = textDir;
            this.breakStrategy = strategy;
            this.hyphenationFrequency = frequency;
        }

        /**
         * Copies the settings out of a platform Params, and keeps the platform object itself only
         * on API 29 and above.
         */
        public Params(PrecomputedText.Params param){
            this.textPaint = param.getTextPaint();
            this.textDirection = param.getTextDirection();
            this.breakStrategy = param.getBreakStrategy();
            this.hyphenationFrequency = param.getHyphenationFrequency();
            this.precomputedParams = (Build.VERSION.SDK_INT < 29) ? null : param;
        }

        public int getBreakStrategy(){
            return breakStrategy;
        }

        public int getHyphenationFrequency() {
            return hyphenationFrequency;
        }

        public TextDirectionHeuristic getTextDirection() {
            return textDirection;
        }

        public TextPaint getTextPaint() {
            return this.textPaint;
        }

        /**
         * Two Params are equal when isSameParams holds and both refer to the same
         * TextDirectionHeuristic instance.
         */
        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            if (!(object instanceof Params)) {
                return false;
            }

            Params other = (Params) object;
            if (!isSameParams(other)) {
                return false;
            }

            // Identity comparison matches the shared constants in TextDirectionHeuristics, but a
            // separately built heuristic with the same behavior compares unequal.
            return textDirection == other.getTextDirection();
        }

        /**
         * Compares the paint attribute by attribute and stops at the first difference; break
         * strategy and hyphenation frequency count only on API 23 and above.
         */
        public boolean isSameParams(Params other) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (this.breakStrategy != other.getBreakStrategy()) {
                    return false;
                }

                if (this.hyphenationFrequency != other.getHyphenationFrequency()) {
                    return false;
                }
            }

            if (this.textPaint.getTextSize() != other.getTextPaint().getTextSize()) {
                return false;
            }

            if (this.textPaint.getTextScaleX() != other.getTextPaint().getTextScaleX()) {
                return false;
            }

            if (this.textPaint.getTextSkewX() != other.getTextPaint().getTextSkewX()) {
                return false;
            }

            if (this.textPaint.getLetterSpacing() != other.getTextPaint().getLetterSpacing()) {
                return false;
            }

            // TextUtils.equals treats two null feature-settings strings as equal.
            if (!TextUtils.equals(this.textPaint.getFontFeatureSettings(), other.getTextPaint().getFontFeatureSettings())) {
                return false;
            }

            if (this.textPaint.getFlags() != other.getTextPaint().getFlags()) {
                return false;
            }

            if (this.textPaint.isElegantTextHeight() != other.getTextPaint().isElegantTextHeight()) {
                return false;
            }

            // From API 24 the full locale list is compared, and below it only the single text
            // locale.
            if (Build.VERSION.SDK_INT >= 24) {
                if (!this.textPaint.getTextLocales().equals(other.getTextPaint().getTextLocales())) {
                    return false;
                }
            } else {
                if (!this.textPaint.getTextLocale().equals(other.getTextPaint().getTextLocale())) {
                    return false;
                }
            }

            // Two null typefaces match, while a null typeface against a non-null one does not.
            if (this.textPaint.getTypeface() == null) {
                if (other.getTextPaint().getTypeface() != null) {
                    return false;
                }
            } else if (!this.textPaint.getTypeface().equals(other.getTextPaint().getTypeface())) {
                return false;
            }

            return true;
        }

        /**
         * Hashes the same paint attributes as isSameParams except the font feature settings,
         * choosing the locale list or the single locale by API level as equals does.
         */
        @Override
        public int hashCode() {
            if (Build.VERSION.SDK_INT >= 24) {
                return ObjectUtils.hashAll(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocales(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
            } else {
                return ObjectUtils.hashAll(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocale(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
            }
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("{");
            builder.append("textSize=").append(this.textPaint.getTextSize());
            builder.append(", textScaleX=").append(this.textPaint.getTextScaleX());
            builder.append(", textSkewX=").append(this.textPaint.getTextSkewX());
            builder.append(", letterSpacing=").append(this.textPaint.getLetterSpacing());
            builder.append(", elegantTextHeight=").append(this.textPaint.isElegantTextHeight());
            if (Build.VERSION.SDK_INT >= 24) {
                builder.append(", textLocale=").append(this.textPaint.getTextLocales());
            } else {
                builder.append(", textLocale=").append(this.textPaint.getTextLocale());
            }
            builder.append(", typeface=").append(this.textPaint.getTypeface());
            // Font variation settings appear only on API 26 and above and only in this string,
            // since equals does not compare them.
            if (Build.VERSION.SDK_INT >= 26) {
                builder.append(", variationSettings=").append(this.textPaint.getFontVariationSettings());
            }
            builder.append(", textDir=").append(this.textDirection);
            builder.append(", breakStrategy=").append(this.breakStrategy);
            builder.append(", hyphenationFrequency=").append(this.hyphenationFrequency);
            builder.append("}");
            return builder.toString();
        }
    }
}
