package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

import java.util.List;

/**
 * The view of the offline data list: one row per city, with whether its data is downloaded.
 */
public class OfflineDataListDelegate extends SimplePageView<Object> implements OfflineDataListContract.OfflineDataListInput {
    private LinearLayout list;

    public OfflineDataListDelegate(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.offline_data_list_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        content.addView(list);
    }

    @Override
    public boolean onKeyBack(int keyCode) {
        return false;
    }

    @Override
    public void showCities(List<OfflineAddressInfo> cities, boolean[] ready) {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        if (cities == null) {
            return;
        }
        Context context = list.getContext();
        for (int i = 0; i < cities.size(); i++) {
            OfflineAddressInfo city = cities.get(i);
            boolean installed = ready != null && i < ready.length && ready[i];
            String state = context.getString(installed ? R.string.offline_city_downloaded : R.string.offline_city_not_downloaded);
            addItem(context, list, city.getName() + "  " + state, null);
        }
    }

    @Override
    public void release() {
        super.release();
        list = null;
    }
}
