/*
 * Creates a WindowInsets.Builder seeded from existing insets (the Builder needs API 29).
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsBuilderHelper {
    public static WindowInsets.Builder newBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
