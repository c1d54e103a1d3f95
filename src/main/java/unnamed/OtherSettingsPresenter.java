package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.autonavi.amapauto.R;
import com.autonavi.auto.AutoAboutFragment;
import com.autonavi.framework.fragmentcontainer.AutoNodeFragment;
import com.autonavi.map.feedback.fragment.AutoFeedbackMainFragment;
import com.autonavi.service.api.IModuleUserService;
import com.autonavi.service.inter.IFragmentContainerManager;

import java.io.File;

/**
 * Presenter of the other settings page: input method, language, HUD, voice wake-up, sound effect,
 * feedback, cache, reset, about and exit.
 */
public class OtherSettingsPresenter implements OtherSettingsContract.Presenter {

    private final ServiceRegistry registry;
    private final OtherSettingsContract.SettingsView view;
    private final SettingsStoreApi.SettingsStoreListener store;

    public OtherSettingsPresenter(ServiceRegistry registry, OtherSettingsContract.SettingsView view,
            SettingsStoreApi.SettingsStoreListener store) {
        this.registry = registry;
        this.view = view;
        this.store = store;
    }

    private Context context() {
        return registry != null ? registry.getApplicationContext() : AppContextHolder2.context;
    }

    private IModuleUserService userService() {
        return registry != null ? (IModuleUserService) registry.getService("module_service_user") : null;
    }

    /** The folder of the cached map tiles and downloads that "clear cache" empties. */
    private File cacheDir() {
        Context context = context();
        return context != null ? context.getCacheDir() : null;
    }

    @Override
    public void refresh() {
        view.setAutoInputOpen(store.isTypewritingOn());
        view.setHudOpen(store.isHudOn());
        view.setLanguageItemVisible(true);
        view.setLanguage(store.getLanguage());
        view.setExitAppVisibility(View.VISIBLE);
        view.initVoiceWakeupItem();
        view.setVoiceWakeupOpen(store.isVoiceWakeupOn());
        view.setEffectOpen(store.isEffectOn());
        view.updateVersion(R.string.auto_string_setting_about_app_hint, versionName());
        updateCacheSize();
    }

    private String versionName() {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void updateCacheSize() {
        view.updateCacheSize(R.string.auto_string_setting_clean_cache_hint,
                FileSizeUtil.formatSize(FileSizeUtil.getDirSize(cacheDir())));
    }

    @Override
    public void onAutoInputChanged(boolean open) {
        store.setTypewriting(open);
        view.setAutoInputOpen(open);
    }

    @Override
    public void onLanguageSelected(int languageType) {
        store.setLanguage(languageType);
    }

    @Override
    public void onHudChanged(boolean open) {
        store.setHud(open);
        view.setHudOpen(open);
    }

    @Override
    public void onHudIntroduceClick() {
        Logger.debug("OtherSettingsPresenter", "onHudIntroduceClick", new Object[0]);
    }

    @Override
    public void onVoiceWakeupChanged(boolean open) {
        store.setVoiceWakeup(open);
        view.setVoiceWakeupOpen(open);
    }

    @Override
    public void onEffectChanged(boolean open) {
        store.setEffect(open);
        view.setEffectOpen(open);
    }

    @Override
    public void onFeedbackClick() {
        AutoNodeFragment.openFragment(AutoFeedbackMainFragment.class, null);
    }

    @Override
    public void onClearCacheClick() {
        final File dir = cacheDir();
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                deleteContents(dir);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateCacheSize();
                    }
                });
            }
        });
    }

    private static void deleteContents(File dir) {
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }

    @Override
    public void onResetClick() {
        IModuleUserService service = userService();
        if (service != null) {
            service.resetAllSettings();
        } else {
            store.resetAll(null);
        }
        refresh();
    }

    @Override
    public void onAboutClick() {
        AutoNodeFragment.openFragment(AutoAboutFragment.class, null);
    }

    @Override
    public void onExitAppClick() {
        IFragmentContainerManager manager = registry != null
                ? (IFragmentContainerManager) registry.getService("fragment_manager_service") : null;
        AutoNodeFragment top = manager != null ? manager.getTopFragment() : null;
        AutoActivity activity = top != null ? top.getFragmentContainer() : null;
        if (activity != null) {
            activity.exitApp(true);
        }
    }
}
