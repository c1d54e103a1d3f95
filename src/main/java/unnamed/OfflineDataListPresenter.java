package unnamed;

import android.os.Bundle;
import android.view.View;

import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the offline data list: reads the cities of the offline module service
 * ("module_service_offline") and whether each one's data is installed.
 */
public class OfflineDataListPresenter extends BasePresenter<OfflineDataListContract.OfflineDataListInput>
        implements OfflineDataListContract.OfflineDataListActions {

    public OfflineDataListPresenter(AutoNodeFragment fragment) {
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
        List<OfflineAddressInfo> cities = service != null ? service.getCityList() : null;
        if (cities == null) {
            cities = new ArrayList<>();
        }
        boolean[] ready = new boolean[cities.size()];
        for (int i = 0; i < ready.length; i++) {
            ready[i] = service.isCityDataReady(cities.get(i).getAdcode());
        }
        view.showCities(cities, ready);
    }
}
