package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * View of the city picker: the cities of the offline data in a list; a tap picks one.
 */
public class SwitchCityView implements BaseView<SwitchCityPresenter> {
    private final AutoNodeFragment fragment;
    private SwitchCityPresenter presenter;
    private View rootView;
    private ListView listView;

    public SwitchCityView(AutoNodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setPresenter(SwitchCityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View inflateView() {
        rootView = LayoutInflater.from(fragment.getHostContext()).inflate(R.layout.auto_search_switch_city_fragment, null);
        listView = (ListView) rootView.findViewById(R.id.auto_search_switch_city_list);
        rootView.findViewById(R.id.auto_search_switch_city_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.getHostActivity().onBackPressed();
            }
        });
        return rootView;
    }

    /** Shows the cities; a tap hands the city to the presenter. */
    public void showCities(final List<OfflineAddressInfo> cities) {
        if (listView == null) {
            return;
        }
        List<String> names = new ArrayList<String>();
        for (OfflineAddressInfo city : cities) {
            names.add(city.cityName);
        }
        listView.setAdapter(new ArrayAdapter<String>(fragment.getHostContext(),
                android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (presenter != null) {
                    presenter.pickCity(cities.get(position));
                }
            }
        });
    }

    @Override
    public View restoreView() {
        return rootView != null ? rootView : inflateView();
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public void release() {
    }

    @Override
    public void trackTouch(MotionEvent event) {
    }

    @Override
    public boolean isBackBlocked() {
        return false;
    }

    @Override
    public int getDysmorphismColor() {
        return Integer.MAX_VALUE;
    }
}
