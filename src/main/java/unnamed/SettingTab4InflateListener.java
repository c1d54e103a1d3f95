package unnamed;

import android.support.v4.view.AsyncLayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.autonavi.amapauto.R;

import java.io.File;

/**
 * Tab 4 (other) of the settings page was inflated: it is put last and its rows are bound to the
 * view (clear cache with the cache's size, reset all, about).
 */
public final class SettingTab4InflateListener implements AsyncLayoutInflater.OnInflateFinishedListener {
    final AutoSettingView view;

    public SettingTab4InflateListener(AutoSettingView view) {
        this.view = view;
    }

    @Override
    public void onInflateFinished(View tab, int resid, ViewGroup parent) {
        View tab2 = view.rootView.findViewById(R.id.auto_setting_tab2);
        ViewGroup tabs = (ViewGroup) tab2.getParent();
        tabs.addView(tab);
        view.cleanCacheItem = tab.findViewById(R.id.auto_setting_clean_cache_item);
        view.cleanCacheItem.setOnClickListener(view.otherClickListener);
        view.cacheSizeText = (TextView) tab.findViewById(R.id.auto_setting_clean_cache_tv);
        view.resetItem = tab.findViewById(R.id.auto_setting_reset_item);
        view.resetItem.setOnClickListener(view.otherClickListener);
        view.aboutItem = tab.findViewById(R.id.auto_setting_about_item);
        view.aboutItem.setOnClickListener(view.otherClickListener);
        view.aboutText = (TextView) tab.findViewById(R.id.auto_setting_about_tv);
        long cacheSize = FileSizeUtil.getDirSize(new File(AutoSettingUtil.getCacheDir()));
        view.setCacheSizeText(view.context.getString(R.string.auto_string_setting_clean_cache_hint,
                FileSizeUtil.formatSize(cacheSize)));
    }
}
