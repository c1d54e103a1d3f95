package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Route summaries ("25 分钟  8.4 公里") with the numbers set larger than the units.
 */
public final class RouteTextFormatter {
    private static final float NUMBER_SIZE = 1.4f;

    private RouteTextFormatter() {
    }

    public static CharSequence format(String text) {
        if (text == null) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        int start = -1;
        for (int i = 0; i <= text.length(); i++) {
            boolean numberChar = i < text.length() && (Character.isDigit(text.charAt(i))
                    || (text.charAt(i) == '.' && start >= 0));
            if (numberChar && start < 0) {
                start = i;
            } else if (!numberChar && start >= 0) {
                spannable.setSpan(new RelativeSizeSpan(NUMBER_SIZE), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = -1;
            }
        }
        return spannable;
    }
}
