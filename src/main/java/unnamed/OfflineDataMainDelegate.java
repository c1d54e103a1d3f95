package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.amapauto.R;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;

/**
 * The view of the offline data main page: one row per sub-page (offline maps, voices, nearby cities,
 * download manager), the storage path that opens the storage switch, and "零流量更新" in the title
 * bar (the USB / phone choice); a tap opens it through the presenter.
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
        // "零流量更新" at the title bar's end
        TextView zeroTraffic = addItem(context, (LinearLayout) ((ViewGroup) content.getParent()).getChildAt(0), "零流量更新",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter != null) {
                            presenter.openRemoteEntrance();
                        }
                    }
                });
        zeroTraffic.setTextColor(0xFF2A8CF0);
        zeroTraffic.setPadding(dp(context, 48), 0, dp(context, 24), 0);
        addItem(context, content, context.getString(R.string.auto_offline_map_data_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openCityList();
                }
            }
        });
        addItem(context, content, context.getString(R.string.page_offline_voice_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openVoices();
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
        addItem(context, content, context.getString(R.string.auto_offline_manager_storage_path,
                context.getString(R.string.auto_offline_storage_switch_sure), AutoOfflineCityInfo.getCurrentPath()), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.openStorageSwitch();
                }
            }
        });
    }
}
