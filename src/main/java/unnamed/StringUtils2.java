/*
 * Treats null, empty text and the literal word null, in any letter case, as empty.
 */
package unnamed;

import android.text.TextUtils;

public abstract class StringUtils2 {
    public StringUtils2() {
    }

    public static boolean isEmptyOrNull(String value) {
        return TextUtils.isEmpty(value) || value.equalsIgnoreCase("null");
    }
}
