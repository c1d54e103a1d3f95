package unnamed;

import android.view.View;

/** Told when a row's button of the sync list is pressed (the view carries an ItemTag). */
public interface ItemActionListener {
    /** Returns whether the press was handled. */
    boolean onItemAction(View view);
}
