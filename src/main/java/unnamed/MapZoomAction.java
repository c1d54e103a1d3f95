/*
 * Packs a zoom type and a can-zoom flag into a new Intent, tagged with KEY_TYPE 10074, each time
 * createIntent is called.
 */
package unnamed;

import android.content.Intent;

public class MapZoomAction extends TaskBase implements IntentProvider {
    public boolean canZoom;

    public int zoomType;

    public MapZoomAction(int zoomType, boolean canZoom) {
        this.zoomType = zoomType;
        this.canZoom = canZoom;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.putExtra("KEY_TYPE", 10074);
        intent.putExtra("EXTRA_ZOOM_TYPE", this.zoomType);
        intent.putExtra("EXTRA_CAN_ZOOM", this.canZoom);
        return intent;
    }
}
