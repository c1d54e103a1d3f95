package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.autonavi.service.module.basemap.extendpoint.MainMapComponentModel;

/**
 * A component another module added to the main map: its view is put into the page while the page
 * is shown and taken out when it is hidden.
 */
public class ExtendComponentPresenter extends BaseMapComponent {

    public final MainMapComponentModel model;

    public ExtendComponentPresenter(MapViewContract<?> mapView, MainMapComponentModel model) {
        super(mapView, null);
        this.model = model;
    }

    @Override
    public int getType() {
        return model.type;
    }

    @Override
    public void onShow() {
        super.onShow();
        View content = mapView.getContentView();
        if (model.view != null && model.view.getParent() == null && content instanceof ViewGroup) {
            ((ViewGroup) content).addView(model.view);
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if (model.view != null && model.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) model.view.getParent()).removeView(model.view);
        }
    }

    @Override
    public void release() {
        onHide();
    }
}
