package unnamed;

import android.os.Bundle;
import android.view.View;

import com.autonavi.common.model.GeoPoint;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.service.api.Locator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Presenter of the nearby cities page: the cities of the offline data ("module_service_offline")
 * sorted by their distance from the current position ("locator_service"), at most MAX_CITIES.
 */
public class OfflineNearbyCityListPresenter extends BasePresenter<OfflineDataListContract.OfflineDataListInput>
        implements OfflineDataListContract.OfflineDataListActions {
    public static final int MAX_CITIES = 10;

    public OfflineNearbyCityListPresenter(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refresh();
    }

    @Override
    public void refresh() {
        if (view == null) {
            return;
        }
        OfflineModuleService service = (OfflineModuleService) fragment.getServiceByName("module_service_offline");
        List<OfflineAddressInfo> cities = new ArrayList<>();
        if (service != null && service.getCityList() != null) {
            cities.addAll(service.getCityList());
        }
        Locator locator = (Locator) fragment.getServiceByName("locator_service");
        final GeoPoint position = locator != null ? locator.getLatestPosition() : null;
        if (position != null) {
            final double lon = position.getLongitude();
            final double lat = position.getLatitude();
            Collections.sort(cities, new Comparator<OfflineAddressInfo>() {
                @Override
                public int compare(OfflineAddressInfo a, OfflineAddressInfo b) {
                    return Double.compare(distance(a, lon, lat), distance(b, lon, lat));
                }
            });
        }
        if (cities.size() > MAX_CITIES) {
            cities = new ArrayList<>(cities.subList(0, MAX_CITIES));
        }
        boolean[] ready = new boolean[cities.size()];
        for (int i = 0; i < ready.length; i++) {
            ready[i] = service.isCityDataReady(cities.get(i).getAdcode());
        }
        view.showCities(cities, ready);
    }

    /** Squared degree distance, with longitude scaled by the cosine of the latitude. */
    static double distance(OfflineAddressInfo city, double lon, double lat) {
        double dx = (city.longitude - lon) * Math.cos(Math.toRadians(lat));
        double dy = city.latitude - lat;
        return dx * dx + dy * dy;
    }
}
