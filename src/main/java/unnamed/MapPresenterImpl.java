package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.util.MapSharePreference;

/**
 * The presenter of a map page: it makes the page's components through the view, passes the page's
 * life cycle on to the view (created, entered, left, destroyed) and keeps the user's map settings
 * (traffic layer, view mode) in the preferences the other map pages read them from.
 */
public abstract class MapPresenterImpl extends BasePresenter2<BaseMapFragment> implements MapPresenter {

    public final AutoNodeFragment fragmentContext;
    protected final MapSharePreference preference = new MapSharePreference(MapSharePreference.SharePreferenceName.SharedPreferences);
    private boolean rangeOnMapShown;

    public MapPresenterImpl(AutoNodeFragment fragmentContext) {
        this.fragmentContext = fragmentContext;
    }

    /** The view as the contract of a map page. */
    @SuppressWarnings("unchecked")
    public final MapViewContract<MapPresenter> getContract() {
        return (MapViewContract<MapPresenter>) (Object) view;
    }

    /** Makes the components of the page: status bar first, then more, scale line, card and overlays. */
    @Override
    public void init() {
        MapViewContract<MapPresenter> contract = getContract();
        contract.createStatusBarComponent(new StatusBarConfig());
        contract.createMoreComponent(new MoreConfig());
        contract.createScaleLineComponent(new ScaleLineConfig());
        contract.createCardComponent();
        contract.createOverlayComponent(new OverlayConfig());
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        view.onViewCreated(rootView, savedInstanceState);
    }

    @Override
    public void onStart() {
        view.onShow();
    }

    @Override
    public void onResume() {
        view.onEnter();
    }

    @Override
    public void onPause() {
        view.onLeave();
    }

    @Override
    public void onStop() {
        view.onMapPaused();
    }

    @Override
    public void onDestroyView() {
        view.onDestroyMap();
    }

    @Override
    public void onReceiveBundle(NodeFragmentBundle bundle) {
        view.onReceiveBundle(bundle);
    }

    @Override
    public void onScreenChanged(CardData oldCard) {
        view.onCardDataChanged(oldCard);
    }

    @Override
    public boolean isTrafficEnabled() {
        return preference.getBooleanValue(MapSharePreference.SharePreferenceKeyEnum.traffic, true);
    }

    public void setTrafficEnabled(boolean enabled) {
        preference.putBooleanValue(MapSharePreference.SharePreferenceKeyEnum.traffic, enabled);
        view.updateTrafficState(enabled);
    }

    /** The view mode the user chose (0 heading up 2D, 1 north up 2D, 2 heading up 3D). */
    public int getMapMode() {
        return preference.getIntValue(MapSharePreference.SharePreferenceKeyEnum.carMode, 0);
    }

    /** The user chose the view mode: it is kept and the map shows it. */
    public void setMapMode(int mode) {
        preference.putIntValue(MapSharePreference.SharePreferenceKeyEnum.carMode, mode);
        setViewMode(mode);
    }

    @Override
    public void setViewMode(int mode) {
        view.setVisualMode(mode, true, false, false, -9999.0f);
    }

    @Override
    public boolean isRangeOnMapShown() {
        return rangeOnMapShown;
    }

    @Override
    public void setRangeOnMapShown(boolean shown) {
        this.rangeOnMapShown = shown;
    }

    @Override
    public boolean isRangeOnMapOn() {
        return rangeOnMapShown;
    }

    @Override
    public void refresh() {
        view.updateTrafficState(isTrafficEnabled());
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getContract().markTouched();
        }
    }
}
