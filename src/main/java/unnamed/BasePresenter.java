package unnamed;

import android.view.MotionEvent;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.gbl.map.glinterface.MapLabelItem;

import java.util.Locale;

/**
 * Presenter of an MVP page that keeps the page it belongs to: the page hands itself in when it
 * creates the presenter (MvpFragment.createPresenter), and the presenter reaches the host
 * context, services and page stack through it. It turns the page's life-cycle calls into the
 * page-style hooks (onCreate, onNewIntent, onFragmentResult, onBackPressed, onLanguageChanged)
 * and has the hooks of the events of the map under the page. Every hook does nothing unless
 * overridden.
 *
 * @param <V> the page's view
 */
public abstract class BasePresenter<V> extends BasePresenter2<V> {

    /** The page that created this presenter. */
    public AutoNodeFragment fragment;

    public BasePresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void init() {
        onCreate();
    }

    /** The presenter and its view are joined. */
    public void onCreate() {
    }

    @Override
    public void onPause() {
        onPause(fragment != null ? fragment.getResultType().ordinal() : 0);
    }

    /** The page went to the background; resultType is the ordinal of the result it has set so far. */
    public void onPause(int resultType) {
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        onNewIntent(bundle);
    }

    /** The page got new arguments. */
    public void onNewIntent(NodeFragmentBundle bundle) {
    }

    @Override
    public void onResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle bundle) {
        onFragmentResult(requestCode, resultType, bundle);
    }

    /** A page opened from here returned its result. */
    public void onFragmentResult(int requestCode, NodeFragment.ResultType resultType, NodeFragmentBundle data) {
    }

    @Override
    public NodeFragment.ON_BACK_TYPE getBackType() {
        return onBackPressed();
    }

    /** How the page handles the back key. */
    public NodeFragment.ON_BACK_TYPE onBackPressed() {
        return NodeFragment.ON_BACK_TYPE.TYPE_NORMAL;
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        onLanguageChanged(locale);
    }

    public void onLanguageChanged(Locale locale) {
    }

    // ---- events of the map under the page

    /** The map view was set up for this page. */
    public void onMapViewInit() {
    }

    public void onMapViewResume() {
    }

    public void onMapViewPause() {
    }

    public void onMapViewDestroy() {
    }

    /** A touch on the map. */
    public void onMapTouchEvent(MotionEvent motionEvent) {
    }

    /** The map centre was drawn at the point (mode: how the centre is shown). */
    public void onMapCenterDraw(GeoPoint point, int mode) {
    }

    /** A move of the map ended with the centre at the point. */
    public void onMoveEnd(GeoPoint point) {
    }

    /** A tap on a label (POI name) of the map. */
    public void onMapLabelClick(MapLabelItem mapLabelItem) {
    }

    /** The zoom level of the map changed (true: closer). */
    public void onMapLevelChange(boolean zoomIn) {
    }
}
