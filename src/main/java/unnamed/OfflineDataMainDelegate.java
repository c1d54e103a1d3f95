package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The view of the offline data main page: one row per sub-page (all cities, nearby cities,
 * download manager); a tap opens it through the presenter.
 */
public class OfflineDataMainDelegate extends SimplePageView<OfflineDataMainPresenter> {

    public OfflineDataMainDelegate(AutoNodeFragment fragment) {
        super(fragment);
    }

    @Override
    protected int getTitleRes() {
        return R.string.offline_data_main_title;
    }

    @Override
    protected void buildContent(Context context, LinearLayout content) {
        addItem(context, content, context.getString(R.string.offline_data_main_all_cities), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openCityList();
                }
            }
        });
        addItem(context, content, context.getString(R.string.offline_nearby_cities_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openNearbyCities();
                }
            }
        });
        addItem(context, content, context.getString(R.string.offline_download_manager_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openDownloadManager();
                }
            }
        });
    }
}
