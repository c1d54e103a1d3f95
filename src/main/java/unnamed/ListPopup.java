package unnamed;

import android.widget.ListView;

/**
 * Declares a popup that can be hidden or dismissed, reports whether it is showing, and exposes its
 * ListView.
 */
public abstract interface ListPopup {
   void dismiss();

   void hide();

   boolean isShowing();

   ListView getListView();
}
