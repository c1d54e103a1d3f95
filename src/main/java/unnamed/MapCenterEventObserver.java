package unnamed;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.gbl.base.map.IGMapEventObserver;
import com.autonavi.gbl.map.glinterface.MapLabelItem;
import com.autonavi.service.module.basemap.mainmap.AutoMapCenter;

/**
 * The main map control's move and tap events for a map's centre, as the event handler's
 * moveListener (a map page's centre) or clickListener (the main map's card). The move's start puts
 * the centre in its moving state, each new centre draws the fly line there, and the move's end
 * ends it at the line's end (the centre tells its listeners); a tap on a label or a blank point
 * goes to the card, which makes it the centre. The other events are not the centre's.
 */
public class MapCenterEventObserver implements IGMapEventObserver {
    private final AutoMapCenter center;
    private final CardComponentPresenter card;

    public MapCenterEventObserver(AutoMapCenter center, CardComponentPresenter card) {
        this.center = center;
        this.card = card;
    }

    @Override
    public boolean onMapMoveStart() {
        center.onMapMoveStart();
        return true;
    }

    @Override
    public void onMapCenterChange(int type, int x, int y) {
        center.onMapMoving(new GeoPoint(x, y));
    }

    @Override
    public boolean onMapMoveEnd() {
        center.onMapMoveEnd();
        return true;
    }

    @Override
    public void onMapLabelClick(int type, MapLabelItem item) {
        card.onLabelClick(item);
    }

    @Override
    public void onMapBlankClick(int type, int x, int y) {
        card.onMapClick(new GeoPoint(x, y));
    }

    @Override
    public void onMove(int type, int x, int y) {
    }

    @Override
    public void onFling(int type, float velocityX, float velocityY) {
    }

    @Override
    public void onMoveBegin(int type, int x, int y) {
    }

    @Override
    public void onMoveEnd(int type, int x, int y) {
    }

    @Override
    public void onLongPress(int type, int x, int y) {
    }

    @Override
    public boolean onDoublePress(int type, int x, int y) {
        return false;
    }

    @Override
    public boolean onSinglePress(int type, int x, int y) {
        return false;
    }

    @Override
    public void onMapSizeChange(int type) {
    }

    @Override
    public void onMapAnimationFinished(int type, int result) {
    }

    @Override
    public void onMapLevelChange(int type, boolean adjustLabel) {
    }

    @Override
    public void onMotionFinished(int type, int motionType) {
    }

    @Override
    public void onMotionEvent(int type, int motionEventType, int x, int y) {
    }

    @Override
    public void onOfflineMap(int type, String cityName, int size) {
    }

    @Override
    public void onRealCityAnimateFinish(int type) {
    }

    @Override
    public void onClickFlyLineEnd(boolean isTrafficEvent) {
    }
}
