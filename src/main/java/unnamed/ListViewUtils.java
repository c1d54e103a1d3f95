/*
 * Scrolls a ListView's content by the given pixel distance using scrollListBy.
 */
package unnamed;

import android.widget.ListView;

public abstract class ListViewUtils {
    public static void scrollBy(ListView listView, int distance) {
        listView.scrollListBy(distance);
    }
}
