package unnamed;

import android.view.View;

/**
 * Told when one of the map's control buttons (zoom in / zoom out) was clicked.
 */
public interface OnMapClickListener {
    void onViewClick(View view);
}
