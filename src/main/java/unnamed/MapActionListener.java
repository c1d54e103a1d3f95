package unnamed;

import android.view.View;

/**
 * Actions on the map's own controls: a zoom button was clicked, the screen orientation is to be
 * checked.
 */
public interface MapActionListener {
    void checkOrientation();

    void onZoomButtonClick(View view);
}
