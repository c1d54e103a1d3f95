package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.framework.NodeFragment;
import com.autonavi.framework.NodeFragmentBundle;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the city picker. It lists the cities of the offline module; the picked city goes
 * back to the opening page as "key_city" and becomes the search city.
 */
public class SwitchCityPresenter extends BasePresenter2<SwitchCityView> {
    private final AutoNodeFragment fragment;

    public SwitchCityPresenter(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        List<OfflineAddressInfo> cities = new ArrayList<OfflineAddressInfo>();
        OfflineModuleService offline = (OfflineModuleService) fragment.getFragmentContainer()
                .getService("module_service_offline");
        if (offline != null && offline.getCityList() != null) {
            for (OfflineAddressInfo city : offline.getCityList()) {
                if (city != null && !TextUtils.isEmpty(city.cityName)) {
                    cities.add(city);
                }
            }
        }
        if (view != null) {
            view.showCities(cities);
        }
    }

    public void pickCity(OfflineAddressInfo city) {
        MapOverlayManager.getInstance().curSearchCity = city;
        NodeFragmentBundle result = new NodeFragmentBundle();
        result.putObject("key_city", city);
        fragment.setResult(NodeFragment.ResultType.OK, result);
        fragment.hideKeyboardAndRemove();
    }
}
